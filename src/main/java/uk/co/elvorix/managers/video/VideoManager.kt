/*
 * Fetches Vimeo playback metadata for an exercise's video and caches it as a VideoItem. It
 * refetches only when no cached item exists, the item has no expiry, or its expiry has passed.
 * fetchVideoForExercise runs on the IO dispatcher and chooses the video id inside a database
 * transaction. It then calls the video service with a Basic auth header and passes the response to
 * handleVimeoResponse, which reads the link expiry and stores the item.
 */
package uk.co.elvorix.managers.video

import androidx.room.withTransaction
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.AppErrorResult
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.BaseResult
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.model.VideoItem
import uk.co.elvorix.model.VideoSource
import uk.co.elvorix.network.NetworkClient
import uk.co.elvorix.service.video.ApiGetVimeoVideoResponse
import uk.co.elvorix.service.video.VideoService
import uk.co.elvorix.storage.training.exercise_item.ExerciseItemStorage
import uk.co.elvorix.storage.video.VideoItemStorage
import uk.co.elvorix.utils.isSuccessfulWithBody
import uk.co.elvorix.utils.isUnauthorized

@Singleton
class VideoManager @Inject constructor(
    private val videoService: VideoService,
    private val videoItemStorage: VideoItemStorage,
    private val database: AppDatabase,
    private val exerciseItemStorage: ExerciseItemStorage,
    networkClient: NetworkClient
) : BaseManager() {
    /**
     * Built once when this singleton is constructed, from the network client's server credentials.
     */
    private val authHeader = "Basic ${networkClient.server.credentials()}"

    /**
     * Returned when there is nothing to fetch: either the cached item is still valid or no video
     * id could be found.
     */
    class VideoUpToDateResult : SuccessResult()

    private fun handleVimeoResponse(
        vimeoVideoId: String,
        response: Response<ApiGetVimeoVideoResponse>
    ): BaseResult {
        return if (response.isSuccessfulWithBody()) {
            val body = response.body()!!
            val play = body.play
            val hls = play?.get("hls")
            val dash = play?.get("dash")

            var expirationTime: ZonedDateTime? = null
            // The HLS entry takes priority, so the DASH expiry is read only when "hls" is not a
            // JSON object; an HLS object without a string expiry leaves expiresAt null, which
            // makes the next call refetch.
            when {
                hls is JsonObject -> {
                    val expValue: JsonElement? = hls.get("link_expiration_time")
                    if (expValue is JsonPrimitive && expValue.asJsonPrimitive.isString) {
                        // A malformed timestamp throws here, and the caller's runCatching turns
                        // that into an error result.
                        expirationTime = ZonedDateTime.parse(expValue.asJsonPrimitive.asString)
                    }
                }

                dash is JsonObject -> {
                    val expValue: JsonElement? = dash.get("link_expiration_time")
                    if (expValue is JsonPrimitive && expValue.asJsonPrimitive.isString) {
                        expirationTime = ZonedDateTime.parse(expValue.asJsonPrimitive.asString)
                    }
                }
            }

            // The whole play object, possibly null, is kept as metadata alongside the parsed
            // expiry.
            val videoItem = VideoItem(
                id = vimeoVideoId,
                source = VideoSource.vimeo,
                metadata = play,
                expiresAt = expirationTime
            )

            videoItemStorage.insert(videoItem)

            SuccessResult()
        } else if (response.isUnauthorized()) {
            UnauthorizedError()
        } else AppErrorResult()
    }

    /*
    potentially 3 responses expected
    1. error (404, unauthorized) in the case of error, nothing left to do
    2. no video id, nothing to do
    3. successful, then just fetch and add the video item
    */
    suspend fun fetchVideoForExercise(exerciseId: Int): BaseResult {
        return withContext(Dispatchers.IO) {
            // Exceptions from the database, the network call or parsing are mapped through
            // toErrorResult instead of propagating.
            runCatching {
                val vimeoVideoId = database.withTransaction {
                    val videoItem  = videoItemStorage.getItemById(exerciseId)
                    // For example, with expiresAt at 10:00 and now at 10:05, isAfter is true and
                    // the video is fetched again.
                    if(videoItem == null || videoItem.expiresAt == null || ZonedDateTime.now().isAfter(videoItem.expiresAt)) {
                        //video item not found or expired, good to be fetched
                        // return the video id
                        videoItem?.id ?: exerciseItemStorage.getById(exerciseId)?.vimeoVideo
                    }else{
                        // video item found, nothing to do
                        null
                    }
                }
                // A null id covers both a still-valid cache and an exercise with no vimeoVideo.
                if(vimeoVideoId.isNullOrBlank()) return@runCatching VideoUpToDateResult()
                val response = videoService.fetchVimeoVideo(authHeader, vimeoVideoId)
                handleVimeoResponse(vimeoVideoId, response)
            }.getOrElse { it.toErrorResult() }
        }


    }
}
