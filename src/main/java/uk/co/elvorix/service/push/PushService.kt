/*
 * Retrofit contract for device registration: POST devices creates a record, PATCH devices/{id}
 * updates it and DELETE devices/{id} removes it. Each of these calls carries Cache-Control:
 * no-cache.
 */
package uk.co.elvorix.service.push

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse

interface PushService {
    /**
     * Only this call takes an explicit Authorization header, and its value is passed through as
     * given.
     */
    @Headers("Cache-Control: no-cache")
    @POST("devices")
    suspend fun registerDevice(
        @Header("Authorization") authorization: String,
        @Body request: ApiRegisterDeviceRequest
    ): Response<ApiDataResponse<ApiData<ApiDeviceAttributes>>>

    /**
     * The Int id fills the path segment, and it has the same type as the id field in the returned
     * ApiDeviceAttributes.
     */
    @Headers("Cache-Control: no-cache")
    @PATCH("devices/{id}")
    suspend fun updateDevice(
        @Path("id") id:Int,
        @Body request: ApiRegisterDeviceRequest
    ): Response<ApiDataResponse<ApiData<ApiDeviceAttributes>>>

    @DELETE("devices/{id}")
    @Headers("Cache-Control: no-cache")
    suspend fun deleteDevice(
        @Path("id") id:Int,
    ): Response<ResponseBody>
}
