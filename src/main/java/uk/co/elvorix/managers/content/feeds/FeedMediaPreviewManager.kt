/*
 * Resolves a thumbnail preview for a feed post's video and keeps it in FeedPreviewsStorage.
 * getPreview first looks up storage by post id. On a miss it builds a FeedMediaPreviewItem from
 * the post's video ids and asks it for a thumbnail link. It then either fetches JSON metadata over
 * OkHttp to pull out a thumbnail URL, or loads the link itself through Glide. Both paths report a
 * BaseResult through suspendCoroutine, and the caller's cacheResult flag decides whether the
 * outcome is written back to storage.
 */
package uk.co.elvorix.managers.content.feeds

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.ErrorResult
import uk.co.elvorix.managers.NetworkErrorResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.SuccessResultWithPayload
import uk.co.elvorix.model.groups.FeedMediaPreviewItem
import uk.co.elvorix.model.groups.PostItem
import uk.co.elvorix.network.NetworkClient
import uk.co.elvorix.storage.groups.feed_previews.FeedPreviewsStorage

/**
 * Held as a single injected instance, so every caller shares the same storage and network client;
 * the Context is used only for the Glide load.
 */
@Singleton
class FeedMediaPreviewManager @Inject constructor(
    private val context: Context,
    private val networkClient: NetworkClient,
    private val feedPreviewsStorage: FeedPreviewsStorage
) : BaseManager() {

    /**
     * Returns the preview for a post with a video id, or null when it has none or no thumbnail
     * payload was produced. With cacheResult false nothing is written to storage, but a stored
     * preview is still returned. Runs on Dispatchers.Default because both fetch paths block the
     * calling thread.
     */
    suspend fun getPreview(postItem: PostItem, cacheResult: Boolean): FeedMediaPreviewItem? =
        withContext(Dispatchers.Default) {
            if (postItem.hasVideoId) {

                // A stored entry is returned even if its thumbnailImageUrl is null, so a cached
                // placeholder stops later fetches for that post.
                val cachedResult = feedPreviewsStorage.findPreview(postItem.id)

                if (cachedResult != null) {
                    return@withContext cachedResult
                } else {
                    val result = withContext(Dispatchers.Default) {
                        var returnResult: BaseResult? = null

                        if (postItem.hasVideoId) {
                            // thumbnailImageUrl starts null and is filled in only on success, via
                            // copy, which leaves the id fields unchanged.
                            val previewItem = FeedMediaPreviewItem(
                                postId = postItem.id,
                                vimeoId = postItem.vimeoId,
                                googleDriveId = postItem.googleDriveId,
                                youtubeId = postItem.youtubeId,
                                thumbnailImageUrl = null
                            )

                            // The link is derived by FeedMediaPreviewItem from its id fields and
                            // may be null, in which case the Glide branch below is taken.
                            val videoThumbnailDownloadLink =
                                previewItem.videoThumbnailDownloadLink

                            // Turns the blocking OkHttp and Glide calls below into a single
                            // BaseResult, namely whatever value is passed to resume.
                            returnResult = suspendCoroutine {
                                // A ".json" link returns metadata holding the thumbnail URL
                                if (videoThumbnailDownloadLink != null && videoThumbnailDownloadLink.endsWith(
                                        ".json"
                                    )
                                ) {
                                    try {
                                        // execute() blocks until the response arrives, so this
                                        // must stay off the main thread.
                                        val response: Response = networkClient.okHttpClient.newCall(
                                            Request.Builder().url(videoThumbnailDownloadLink)
                                                .build()
                                        ).execute()

                                        if (response.isSuccessful) {
                                            val body = response.body
                                            if (body != null) {
                                                val jsonArray =
                                                    Gson().fromJson(
                                                        body.charStream(),
                                                        JsonArray::class.java
                                                    )

                                                // Expects an array whose first object has a string
                                                // thumbnail_large field; an empty array or a missing
                                                // field throws into the catch below and becomes an
                                                // ErrorResult. This name shadows the outer link, so
                                                // the copy stores the extracted URL, not the .json
                                                // address.
                                                val videoThumbnailDownloadLink =
                                                    jsonArray[0].asJsonObject.get("thumbnail_large").asJsonPrimitive.asString

                                                it.resume(
                                                    SuccessResultWithPayload(
                                                        previewItem.copy(thumbnailImageUrl = videoThumbnailDownloadLink)
                                                    )
                                                )
                                            } else {
                                                it.resume(ErrorResult())
                                            }
                                        } else {
                                            // A non-2xx status keeps its HTTP code, for example a
                                            // 404 becomes ErrorResult(code = 404).
                                            it.resume(ErrorResult(code = response.code))
                                        }

                                    } catch (t: Throwable) {
                                        // Only DNS, timeout and connection failures count as
                                        // network errors; parse failures and anything else become
                                        // an ErrorResult carrying the throwable.
                                        if (t is UnknownHostException || t is SocketTimeoutException || t is ConnectException) {
                                            it.resume(NetworkErrorResult())
                                        } else {
                                            it.resume(ErrorResult(error = t))
                                        }
                                    }
                                } else {
                                    try {
                                        // For a non-.json link the URL is itself the thumbnail,
                                        // and loading it checks that it yields an image before it
                                        // is reported. submit().get() blocks until the load
                                        // finishes.
                                        Glide.with(context)
                                            .load(videoThumbnailDownloadLink)
                                            .listener(object : RequestListener<Drawable> {
                                                override fun onLoadFailed(
                                                    e: GlideException?,
                                                    model: Any?,
                                                    target: Target<Drawable>,
                                                    isFirstResource: Boolean
                                                ): Boolean {
                                                    // Returning true marks the failure as handled by
                                                    // this listener; no result is passed to resume here.
                                                    return true
                                                }

                                                override fun onResourceReady(
                                                    resource: Drawable,
                                                    model: Any,
                                                    target: Target<Drawable>?,
                                                    dataSource: DataSource,
                                                    isFirstResource: Boolean
                                                ): Boolean {
                                                    // The URL reported is the link that was loaded;
                                                    // nothing is read from the drawable itself.
                                                    it.resume(
                                                        SuccessResultWithPayload(
                                                            previewItem.copy(
                                                                thumbnailImageUrl = videoThumbnailDownloadLink
                                                            )
                                                        )
                                                    )
                                                    return true
                                                }
                                            }).submit().get()

                                    } catch (t: Throwable) {
                                        it.resume(ErrorResult(error = t))
                                    }
                                }
                            }
                        }

                        // Stays null only when the inner hasVideoId check is false; SuccessResult
                        // has no payload, so the caller then returns null.
                        if (returnResult == null) {
                            returnResult = SuccessResult()
                        }

                        return@withContext returnResult
                    }

                    var payload: FeedMediaPreviewItem? = null

                    // Only a payload of the expected type is returned and cached; every other
                    // result leaves payload null.
                    if (result is SuccessResultWithPayload<*>) {
                        if (result.payload is FeedMediaPreviewItem) {
                            payload = result.payload

                            if (cacheResult) {
                                feedPreviewsStorage.insert(payload)
                            }
                        }
                    } else if (!result.isError && result is ErrorResult) {
                        // Store an item without thumbnail unless the image load itself failed
                        if (result.error !is GlideException) {
                            // The placeholder holds the post's ids with a null thumbnail, under
                            // the same post id that findPreview is queried with, so later calls
                            // return it from storage.
                            if (cacheResult) {
                                feedPreviewsStorage.insert(
                                    FeedMediaPreviewItem(
                                        postId = postItem.id,
                                        vimeoId = postItem.vimeoId,
                                        googleDriveId = postItem.googleDriveId,
                                        youtubeId = postItem.youtubeId,
                                        thumbnailImageUrl = null
                                    )
                                )
                            }
                        }
                    }

                    // Null here means no thumbnail payload was produced, even if a placeholder was
                    // just cached.
                    return@withContext payload
                }
            }

            // Posts without any video id never touch storage or the network.
            return@withContext null
        }
}
