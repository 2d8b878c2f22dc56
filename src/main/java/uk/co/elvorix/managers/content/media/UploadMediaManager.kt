/*
 * Takes a content URI and turns it into an uploaded media item. It copies the content into the
 * app's files dir. A video must pass a 120 s and 800 MB check and is then transcoded to H.264/AAC
 * with a fixed output height; an image is decoded no larger than 4000x4000 and re-encoded as PNG
 * or JPEG. An MD5 checksum and the blob details are sent through the groups service, and the file
 * itself is then PUT to the direct-upload URL that service returns. The shared progress flow is
 * reset to 5 at the start of each call, and only the network interceptor's listener moves it,
 * within 5 to 95.
 */
package uk.co.elvorix.managers.content.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.VideoSize
import androidx.media3.effect.Presentation
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Composition
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import timber.log.Timber
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.SuccessResultWithPayload
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.groups.ApiUploadMediaRequest
import uk.co.elvorix.service.groups.ApiUploadMediaRequestBlob
import uk.co.elvorix.service.groups.ApiUploadMediaResponse
import uk.co.elvorix.service.groups.GroupsService
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

/**
 * One instance holds the progress flow and HTTP client, so every call to processAndUploadMedia
 * shares them.
 */
@Singleton
class UploadMediaManager @Inject constructor(
    private val context: Context, private val groupsService: GroupsService
) : BaseManager() {

    /**
     * Thrown by processVideo and mapped in processAndUploadMedia to the
     * error_video_duration_exceeded string resource.
     */
    class VideoDurationExceededException(message: String) : RuntimeException(message)
    /**
     * Thrown by processVideo and mapped to the error_file_size_exceeded string resource.
     */
    class MaxFileSizeExceededException(message: String) : RuntimeException(message)

    /**
     * Upload percentage, kept between 5 and 95 by progressListener; nothing here sets it to 100.
     */
    private val progressFlow = MutableStateFlow(5L)
    val progress = progressFlow.asStateFlow()

    private val contentResolver = context.contentResolver

    /**
     * Runs the whole pipeline on the IO dispatcher. It stops early with ReadMetadata when the
     * resolver has no MIME type, UnsupportedFormat for other types, TranscodeFile for any throw
     * while copying or transcoding, and ReadFile when nothing was copied or the checksum fails.
     */
    suspend fun processAndUploadMedia(uri: Uri): BaseResult = withContext(Dispatchers.IO) {
        progressFlow.value = 5L
        val contentType = contentResolver.getType(uri)
            ?: return@withContext MediaProcessingError.ReadMetadata.instance
        // A substring test, so "video/quicktime" or "image/heic" pass and "application/pdf" is
        // rejected.
        if (!contentType.contains("video") && !contentType.contains("image")) {
            return@withContext MediaProcessingError.UnsupportedFormat.instance
        }
        // Any throwable, including Glide decode and Transformer ExportException, ends up as
        // TranscodeFile with the general message unless it is one of the two limit exceptions.
        val resultFile = try {
            copyMediaToFile(uri, contentType)
                ?: return@withContext MediaProcessingError.ReadFile.instance
        } catch (e: Throwable) {
            Timber.e(e, "Failed to transcode media")
            val errorCode = when (e) {
                is MaxFileSizeExceededException -> R.string.error_file_size_exceeded
                is VideoDurationExceededException -> R.string.error_video_duration_exceeded
                else -> R.string.error_general_message
            }
            return@withContext MediaProcessingError.TranscodeFile(errorCode)
        }
        // Computed on the processed file, so it matches the bytes later PUT to the direct-upload
        // URL.
        val base64MD5 = md5Base64(resultFile)
            ?: return@withContext MediaProcessingError.ReadFile.instance
        // Name and size describe the processed file, which kept the source's display name.
        val apiUploadMediaRequestBlob = ApiUploadMediaRequestBlob(
            fileName = resultFile.name,
            // What copyMediaToFile wrote: MP4 for videos, PNG or JPEG for images.
            contentType = if (contentType.contains("video")) "video/mp4" else if (isPngFile(resultFile)) "image/png" else "image/jpeg",
            byteSize = resultFile.length(),
            checksum = base64MD5,

            )
        val request = ApiUploadMediaRequest(apiUploadMediaRequestBlob)
        uploadMedia(request, resultFile)
    }

    /*
    Copies the content behind the URI into the app's files dir under its display name.
    Videos are then checked against the duration and size limits and transcoded,
    images are downscaled and re-encoded in place.
    Returns null when the name can't be read, nothing was copied or the type is neither.
     */
    private suspend fun copyMediaToFile(uri: Uri, contentType: String): File? {
        // keep only the last path segment so the name can't point outside the files dir
        val fileName = readDisplayName(uri)?.let { File(it).name } ?: return null

        // The copy overwrites any existing file of the same name in filesDir; a null stream or
        // zero bytes copied makes the method return null.
        val copyFile = contentResolver.openInputStream(uri)?.use {
            val newFile = File(context.filesDir, fileName)
            val size = FileOutputStream(newFile).use { fout ->
                it.copyTo(fout)
            }
            if (size > 0) newFile else null
        } ?: return null

        if (contentType.contains("video")) {
            return withContext(Dispatchers.IO) {
                // Metadata is read from the original URI, while transcoding works on the local
                // copy.
                processVideo(uri, copyFile)
            }
        } else if (contentType.contains("image")) {
            // Decided before decoding, from the display name's extension only, so "photo.PNG" does
            // not match and is re-encoded as JPEG.
            val isPng = isPngFile(copyFile)

            // Caps the decode at 4000x4000 while keeping the aspect ratio; for example, 6000x3000
            // is decoded at 4000x2000, and smaller images are left at their size.
            val customTarget = Glide
                .with(context)
                .asDrawable()
                .load(copyFile)
                .override(4000, 4000)
                .optionalCenterInside()
                .submit()

            // Blocks the calling thread until Glide finishes; here that thread comes from the IO
            // dispatcher set by processAndUploadMedia.
            val drawable = customTarget.get()

            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight

            // A BitmapDrawable's bitmap is reused as-is when it already has the intrinsic size.
            val scaledBitmap = if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")

                // Bitmap#createScaledBitmap() can return the same bitmap
                if (width == bitmap.width && height == bitmap.height) bitmap else {
                    Bitmap.createScaledBitmap(
                        bitmap, width, height, true
                    )
                }
            } else {
                // Any other drawable type is rendered onto a fresh ARGB_8888 bitmap of its
                // intrinsic size.
                val canvasBounds = drawable.bounds
                val left = canvasBounds.left
                val top = canvasBounds.top
                val right = canvasBounds.right
                val bottom = canvasBounds.bottom

                val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(newBitmap)

                // draw at intrinsic size, then restore the drawable's original bounds
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
                drawable.setBounds(left, top, right, bottom)
                newBitmap
            }

            // Encoded to a sibling ".copy" file first, so the copy is not overwritten while it is
            // still being read.
            val resultFile = File(copyFile.parent, copyFile.name + ".copy")
            // Quality 90 affects JPEG only; PNG output is lossless and ignores it.
            FileOutputStream(resultFile).use { fileOut ->
                if (isPng) scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOut)
                else scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOut)
            }

            // Delete and then rename, so the result keeps the display name that the blob's
            // fileName and isPngFile rely on.
            copyFile.delete()
            resultFile.renameTo(copyFile)

            return copyFile
        }
        // Reached only for types that processAndUploadMedia has already rejected.
        return null
    }

    /**
     * Reads DISPLAY_NAME from the first row. A null cursor gives null, and an empty cursor or
     * missing column makes getString throw, which is logged and also gives null.
     */
    private fun readDisplayName(uri: Uri): String? {
        try {
            return contentResolver.query(uri, null, null, null, null)
                ?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.moveToFirst()
                    cursor.getString(nameIndex)
                }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to read metadata")
        }
        return null
    }

    /**
     * Hashes the file in 8 KiB chunks; the 16-byte digest encodes to 24 Base64 characters, ending
     * in "==".
     */
    @OptIn(ExperimentalEncodingApi::class)
    private fun md5Base64(file: File): String? {
        val messageDigest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e, "Failed to initialize MD5 algorithm")
            return null
        }

        try {
            file.inputStream().use { input ->
                val buffer = ByteArray(8 * 1024)
                var bytesRead = input.read(buffer)
                // read returns -1 at end of stream, which ends the loop.
                while (bytesRead > 0) {
                    messageDigest.update(buffer, 0, bytesRead)
                    bytesRead = input.read(buffer)
                }
            }

            return Base64.encode(messageDigest.digest())
        } catch (e: Throwable) {
            Timber.e(e, "Failed to read file")
            return null
        }
    }

    /**
     * Registers the blob with the groups service, then hands the response to handleUploadResponse;
     * any throw is mapped by the base manager's toErrorResult.
     */
    private suspend fun uploadMedia(
        request: ApiUploadMediaRequest, file: File
    ): BaseResult {
        return withContext(Dispatchers.IO) {
            try {
                val uploadMediaResponse = groupsService.uploadMedia(request)
                handleUploadResponse(uploadMediaResponse, file)
            } catch (t: Throwable) {
                Timber.e(t, "Upload error")
                toErrorResult(t)
            }
        }
    }

    private suspend fun processVideo(uri: Uri, src: File): File {
        val durationMetadaRetriever = MediaMetadataRetriever()
        durationMetadaRetriever.setDataSource(context, uri)
        // A missing duration becomes 0, which passes the limit below.
        val durationMillis: Long =
            durationMetadaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: 0
        durationMetadaRetriever.release()

        // The limit is in milliseconds: 120000 passes and 120500 (120.5 s) is rejected.
        if (durationMillis > 120000L) {
            throw VideoDurationExceededException("Max video duration 120 s")
        }

        // Checked on the copied file in decimal bytes, so 800,000,001 bytes is rejected.
        if (src.length() > 800000000L) {
            throw MaxFileSizeExceededException("Max file size 800 MB")
        }

        // A second retriever reads the dimensions; missing values become 0.
        val intrinsicSizeRetriever = MediaMetadataRetriever()
        intrinsicSizeRetriever.setDataSource(context, uri)
        val width =
            intrinsicSizeRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toInt() ?: 0
        val height =
            intrinsicSizeRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toInt() ?: 0
        intrinsicSizeRetriever.release()
        val size = VideoSize(width, height)

        // The Transformer is built and started on the main thread, and its listener callbacks
        // arrive on that same thread.
        return withContext(Dispatchers.Main) {
            processVideoLocalTranscode(src, size)
        }
    }

    private suspend fun processVideoLocalTranscode(sourceFile: File, videoSize: VideoSize): File {
        // Used to move the file rename in onCompleted off the main thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        // Output goes to a sibling ".copy" file and replaces the source only after a successful
        // export.
        val dest = File(sourceFile.parent, sourceFile.name + ".copy")

        // Output is H.264 video with AAC audio at a requested 8 Mbps video bitrate.
        val transformer = Transformer.Builder(context)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .setEncoderFactory(
                DefaultEncoderFactory.Builder(context)
                    .setRequestedVideoEncoderSettings(
                        VideoEncoderSettings.Builder().setBitrate(8_000_000).build()
                    ).build()
            )
            .build()

        val mediaItem = MediaItem.Builder()
            .setUri(sourceFile.toUri())
            .build()
        // Only the height is fixed, at 1920 when height > width and 1080 otherwise. The width is
        // left unset to follow the input's aspect ratio. Unknown sizes (0x0) take the 1080 branch.
        val scaleEffect: Presentation = if (videoSize.width < videoSize.height) {
            // For example, a 1080x1920 portrait clip keeps a height of 1920.
            Presentation.createForHeight(
                1920
            )
        } else {
            // For example, a 3840x2160 clip is scaled to 1920x1080.
            Presentation.createForHeight(
                1080
            )
        }
        // No audio processors; the scale is the only video effect.
        val editedItem = EditedMediaItem.Builder(mediaItem)
            .setEffects(Effects(listOf(), listOf(scaleEffect))).build()

        // Suspends until exactly one listener callback resumes it: success returns the source
        // File, now holding the transcoded bytes, and failure rethrows the ExportException to
        // processAndUploadMedia.
        return suspendCoroutine { cont ->
            val listener = object : Transformer.Listener {
                override fun onCompleted(composition: Composition, result: ExportResult) {
                    // Deletes, renames and resumes on the IO scope, so the coroutine continues off
                    // the main thread.
                    coroutineScope.launch {
                        sourceFile.delete()
                        dest.renameTo(sourceFile)
                        cont.resume(sourceFile)
                    }
                }

                override fun onError(
                    composition: Composition, result: ExportResult, exception: ExportException
                ) {
                    cont.resumeWithException(exception)
                }
            }
            transformer.addListener(listener)
            transformer.start(editedItem, dest.absolutePath)
        }
    }

    /**
     * Case-sensitive extension check on the name only; the contents are not inspected.
     */
    fun isPngFile(file: File) = file.name.endsWith(".png")

    /**
     * After a successful registration with a body, the file is PUT synchronously through
     * httpClient, so the progress interceptor sees it. A failed PUT gives Upload, a 401
     * registration gives UnauthorizedError, and any other failure gives AppErrorResult.
     */
    private fun handleUploadResponse(
        it: retrofit2.Response<ApiUploadMediaResponse>, file: File
    ): BaseResult {
        if (it.isSuccessfulWithBody()) {
            val uploadMediaResponse = it.body()!!
            val directUpload = uploadMediaResponse.directUpload
            try {
                val headersBuilder = Headers.Builder()
                // Headers from the registration response are copied as-is onto the PUT.
                directUpload.headers.forEach { header ->
                    headersBuilder.add(header.key, header.value)
                }
                val headers = headersBuilder.build()

                val request =
                    Request.Builder().put(file.asRequestBody(uploadMediaResponse.contentType.toMediaType()))
                        .headers(headers).url(directUpload.url).build()

                // Blocking call; callers reach it from the IO dispatcher.
                val uploadMediaApiResponse = httpClient.newCall(request).execute()
                uploadMediaApiResponse.use {
                    if (it.isSuccessful) {
                        // The local copy is removed only after a successful PUT.
                        file.delete()
                        // The server's contentType picks the slot: "video/mp4" gives
                        // MediaInfo(null, signedId).
                        val mediaInfo = MediaInfo(
                            if (uploadMediaResponse.contentType.contains("image")) uploadMediaResponse.signedId else null,
                            if (uploadMediaResponse.contentType.contains("video")) uploadMediaResponse.signedId else null
                        )
                        return SuccessResultWithPayload(mediaInfo)
                    } else return MediaProcessingError.Upload.instance
                }
            } catch (t: Throwable) {
                Timber.e(t, "Error uploading media")
                return toErrorResult(t)
            }

        } else return when {
            it.isUnauthorized() -> UnauthorizedError()
            else -> AppErrorResult()
        }
    }

    /**
     * Holds at most one id, in the slot matching the uploaded type.
     */
    data class MediaInfo(val imageId: String?, val videoId: String?)

    /**
     * Wraps another request body and reports the bytes written so far. Both lateinit fields must
     * be set before OkHttp calls it, which the interceptor does.
     */
    internal class CountingRequestBody : RequestBody() {
        lateinit var delegate: RequestBody
        lateinit var listener: ProgressListener

        override fun contentLength(): Long {
            return try {
                // OkHttp treats -1 as an unknown length.
                delegate.contentLength()
            } catch (e: IOException) {
                e.printStackTrace()
                -1
            }
        }

        override fun contentType(): MediaType? {
            return delegate.contentType()
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // A new counting sink for every writeTo, so a repeated write counts again from zero.
            val countingSink = CountingSink(sink)
            val bufferedSink = countingSink.buffer()
            delegate.writeTo(bufferedSink)
            // The flush pushes bytes still held in the okio buffer through the counting sink
            // before writeTo returns.
            bufferedSink.flush()
        }

        interface ProgressListener {
            fun onProgress(bytesWritten: Long, totalBytes: Long)
        }

        /**
         * An inner class, so it can reach the outer body's listener and contentLength.
         */
        inner class CountingSink(delegate: BufferedSink) : ForwardingSink(delegate) {
            private var bytesWritten: Long = 0
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                // Reported after every chunk, with the total looked up again each time.
                listener.onProgress(bytesWritten, contentLength())
            }
        }
    }

    private val progressListener = object : CountingRequestBody.ProgressListener {
        override fun onProgress(bytesWritten: Long, totalBytes: Long) {
            // For example, 250 of 1000 bytes gives 25, while 10 of 1000 gives 1 and is raised to
            // 5. An unknown total of -1 gives a negative ratio, which also becomes 5.
            if (bytesWritten == totalBytes) progressFlow.value = 95L
            else progressFlow.value = max(5L, min((bytesWritten.toDouble() / totalBytes * 100).toLong(), 95L))
        }
    }

    /**
     * A write timeout of 0 means no timeout, so large PUTs are not cut off. The interceptor runs
     * only on this client, which is used for the direct upload.
     */
    private val httpClient = OkHttpClient.Builder().writeTimeout(0, TimeUnit.HOURS).addNetworkInterceptor { chain ->
            val originalRequest = chain.request()
            // Requests without a body are passed through without counting.
            if (originalRequest.body == null) return@addNetworkInterceptor chain.proceed(
                originalRequest
            )
            val progressRequest = originalRequest.newBuilder().method(originalRequest.method,
                    CountingRequestBody().apply {
                        delegate = originalRequest.body!!
                        listener = progressListener
                    }).build()
            return@addNetworkInterceptor chain.proceed(progressRequest)
        }.build()

    /**
     * Results returned by processAndUploadMedia; the instance objects are reused, and only
     * TranscodeFile carries data.
     */
    sealed class MediaProcessingError : ErrorResult() {
        class ReadMetadata : ErrorResult() {
            companion object {
                val instance = ReadMetadata()
            }
        }

        class UnsupportedFormat : ErrorResult() {
            companion object {
                val instance = UnsupportedFormat()
            }
        }

        // errorCode holds an R.string resource id, not a numeric code.
        class TranscodeFile(val errorCode: Int) : ErrorResult()

        class ReadFile : ErrorResult() {
            companion object {
                val instance = ReadFile()
            }
        }

        class Upload : ErrorResult() {
            companion object {
                val instance = Upload()
            }
        }
    }
}
