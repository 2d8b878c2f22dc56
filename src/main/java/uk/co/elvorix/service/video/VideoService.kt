/*
 * Retrofit contract for the video lookup: a GET on video/vimeo that sends the token verbatim as
 * the Authorization header and the id as a query parameter.
 */
package uk.co.elvorix.service.video

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface VideoService {
    @GET("video/vimeo")
    suspend fun fetchVimeoVideo(
        @Header("Authorization") accessToken: String,
        @Query("id") id: String,
    ): Response<ApiGetVimeoVideoResponse>
}
