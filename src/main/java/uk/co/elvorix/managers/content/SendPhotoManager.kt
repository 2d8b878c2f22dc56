/*
 * Uploads one stored photo of a given PhotoType to the content service as a multipart request.
 * sendPhoto reads the stored ApiPhoto, pairs the form fields from buildPhotoFields with an
 * optional file part from createPhotoPart, and passes the service response to ProgrammeManager.
 * createPhotoPart decodes the local file with Glide, shrinks it through scaleBitmap and
 * scaledDimensions so that neither side exceeds 2500 pixels, and writes a JPEG into the app cache
 * directory. The blocking decode and file work runs under Dispatchers.IO, which sendPhoto sets up.
 */
package uk.co.elvorix.managers.content

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri

import androidx.core.net.toFile

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.File
import java.time.LocalDate

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.model.PhotoType
import uk.co.elvorix.service.content.ApiPhoto
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.storage.user.UserStorage

@Singleton
class SendPhotoManager @Inject constructor(
    private val contentService: ContentService,
    private val userStorage: UserStorage,
    private val programmeManager: ProgrammeManager,
    private val appContext: Context
) : BaseManager() {

    /**
     * Only the first value the photo flow emits is used. If no photo is stored, or decoding fails,
     * the upload still goes out with the date and type fields and an empty file array. Any
     * Throwable that reaches this level is turned into the toErrorResult value instead of
     * propagating.
     */
    suspend fun sendPhoto(type: PhotoType): BaseResult = withContext(Dispatchers.IO) {
        try {
            val photo = userStorage.observePhoto(type).first()
            val fields = buildPhotoFields(type)
            val files = createPhotoPart(type, photo)?.let { arrayOf(it) } ?: emptyArray()

            val response = contentService.uploadPhoto(fields, files)
            programmeManager.handleResponse(response, false)
        } catch (t: Throwable) {
            t.toErrorResult()
        }
    }

    private fun createPhotoPart(type: PhotoType, photo: ApiPhoto?): MultipartBody.Part? {
        val photoFile = if (photo == null) {
            null
        } else {
            // toFile accepts only file-scheme URIs. Because this call sits outside the inner try,
            // its exception lands in sendPhoto's catch rather than producing a null part.
            val srcFile = Uri.parse(photo.localUri).toFile()

            try {
                // submit().get() blocks until Glide finishes decoding, so this relies on running
                // on the IO dispatcher. dontTransform and the NONE disk strategy keep the decoded
                // pixels as loaded and leave no cached copy.
                var srcBitmap = Glide.with(appContext).asBitmap()
                    .load(srcFile)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get()
                // The name depends only on the type, so each upload of a type overwrites that
                // type's previous cache file.
                val dstFile = File(appContext.cacheDir, "upload_${type}.jpg")
                fun saveBitmap(bitmap: Bitmap) {
                    dstFile.outputStream().buffered().use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
                        if (Timber.treeCount > 0) Timber.d("Bitmap transformed successfuly")
                    }
                }

                if (srcBitmap.isRecycled) {
                    srcBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
                }

                val transformed = scaleBitmap(srcBitmap)

                // This writes a JPEG at quality 80 to a separate cache file, leaving the source
                // untouched, and that cache file is then uploaded.
                saveBitmap(transformed)

                if (!srcBitmap.isRecycled) {
                    srcBitmap.recycle()
                }
                // When scaleBitmap returned its input unchanged, transformed is the same object
                // recycled just above, and this check prevents a second recycle.
                if (!transformed.isRecycled) {
                    transformed.recycle()
                }

                srcFile.takeIf { !it.equals(srcFile) }
                    ?.also { src ->
                        try {
                            src.delete()
                        } catch (e: Throwable) {
                            if (Timber.treeCount > 0) Timber.e(
                                e,
                                "Failed to delete source file $src"
                            )
                        }
                    }

                dstFile
            } catch (e: Exception) {
                if (Timber.treeCount > 0) Timber.e(
                    e,
                    "Cannot transformed bitmap"
                )
                null
            }
        }
        // asRequestBody is called without a media type, so the part carries none. The file name is
        // the type, an underscore and the millisecond clock, so it differs between uploads.
        return photoFile?.let { file ->
            val time = System.currentTimeMillis()
            MultipartBody.Part.createFormData(
                "photo[image]",
                "${type}_${time}.jpg",
                file.asRequestBody(),
            )
        }
    }

    private fun buildPhotoFields(type: PhotoType): Map<String, RequestBody> {
        // LocalDate.toString gives the ISO year-month-day form in the device's default time zone.
        val date = LocalDate.now().toString().toRequestBody()
        val ftype = type.toString().lowercase().toRequestBody()
        return mapOf(
            Pair("photo[date]", date),
            Pair("photo[type]", ftype)
        )
    }

    @Suppress("NAME_SHADOWING")
    private fun scaledDimensions(wide: Int, short: Int): Pair<Int, Int> {
        val scale = 2500.0
        var wide = floor((short / wide.toDouble()) * scale).roundToInt()
        var short = scale.toInt()
        if (wide > short) {
            val scale = scale / wide.toDouble()
            short = scale.times(short).let(::floor).roundToInt()
            wide = scale.times(wide).let(::floor).roundToInt()
        }
        return Pair(short, wide)
    }

    @Suppress("LocalVariableName")
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        // Bitmaps with both sides at most 2500 come back as the same instance rather than a copy.
        val tooLarge = !(bitmap.width <= 2500 && bitmap.height <= 2500)
        if (!tooLarge) {
            return bitmap
        }

        // For portrait images the computed (long, short) pair is swapped back to (width, height)
        val scaledDims = if (bitmap.width > bitmap.height) {
            scaledDimensions(bitmap.width, bitmap.height)
        } else {
            scaledDimensions(bitmap.height, bitmap.width).let { Pair(it.second, it.first) }
        }

        val dstWidth = scaledDims.first
        val dstHeight = scaledDims.second

        // These ratios use integer division. For 5000 by 3000 the target is 2500 by 1500, both
        // ratios are 2, and iterations is floor(sqrt 2) = 1, so one halving to 2500 by 1500 comes
        // before the final draw. For 10000 by 6000 the ratios are 4, which gives two halvings.
        val widthRatio = bitmap.width / dstWidth
        val heightRatio = bitmap.height / dstHeight
        val scaleRatio = min(widthRatio, heightRatio)
        val iterations = floor(sqrt(scaleRatio.toDouble())).roundToInt()

        if (Timber.treeCount > 0) Timber.d("IMAGE_RESIZE_NUM $iterations")

        var w = bitmap.width
        var h = bitmap.height
        var currentBitmap = bitmap
        var newBitmap: Bitmap

        for (i in 0 until iterations) {
            w /= 2
            h /= 2
            newBitmap = Bitmap.createScaledBitmap(currentBitmap, w, h, true)
            // The first pass skips recycling because currentBitmap is still the caller's input.
            // createScaledBitmap can return its source when the size is unchanged, so an identical
            // result is not recycled.
            if (i != 0 && newBitmap != currentBitmap) {
                currentBitmap.recycle()
            }
            currentBitmap = newBitmap
        }

        // resize:
        val outputBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap)
        val rect = Rect(0, 0, dstWidth, dstHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true

        // A null source rectangle stretches the whole intermediate bitmap into the target size,
        // and bitmap filtering smooths this last step.
        canvas.drawBitmap(currentBitmap, null, rect, paint)
        canvas.save()

        // The input stays with the caller, which recycles it, so only the last intermediate bitmap
        // is freed here.
        if (currentBitmap != bitmap && currentBitmap != outputBitmap && !currentBitmap.isRecycled) {
            currentBitmap.recycle()
        }

        return outputBitmap
    }
}
