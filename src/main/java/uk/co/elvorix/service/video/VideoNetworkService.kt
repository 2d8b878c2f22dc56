/*
 * Implements VideoService by forwarding each call to a Retrofit proxy of that same interface. The
 * proxy is built once, at construction, from the shared client's Retrofit instance.
 */
package uk.co.elvorix.service.video

import javax.inject.Singleton
import retrofit2.Response
import uk.co.elvorix.network.NetworkClient

@Singleton
class VideoNetworkService(
    client: NetworkClient
) : VideoService {

    private val videoService: VideoService

    init {
        videoService = client.retrofit.create(VideoService::class.java)
    }

    /**
     * The raw Retrofit Response is passed through unchecked, so HTTP error codes reach the caller
     * as an unsuccessful response rather than an exception.
     */
    override suspend fun fetchVimeoVideo(accessToken: String, videoId: String): Response<ApiGetVimeoVideoResponse> {
        return videoService.fetchVimeoVideo(accessToken, videoId)
    }

}
