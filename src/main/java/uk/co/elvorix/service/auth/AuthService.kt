/*
 * Declares the three auth endpoints as Retrofit suspend calls. Each returns the raw Response, so
 * callers read status codes and error bodies themselves instead of catching HTTP exceptions.
 */
package uk.co.elvorix.service.auth

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uk.co.elvorix.service.auth.request.ApiLoginRequest
import uk.co.elvorix.service.auth.request.ApiPasswordResetRequest
import uk.co.elvorix.service.auth.response.ApiLoginResponse

interface AuthService {

    /**
     * The path is relative and resolves against the Retrofit base URL. The header value is sent
     * exactly as passed, so the caller must format the credentials.
     */
    @POST("login")
    suspend fun login(
        @Header("Authorization") basicAuth: String,
        @Body loginRequest: ApiLoginRequest
    ): Response<ApiLoginResponse>

    @POST("password/reset")
    suspend fun resetPassword(
        @Header("Authorization") basicAuth: String,
        @Body request: ApiPasswordResetRequest
    ): Response<ResponseBody>

    /**
     * This call declares neither an Authorization header nor a request body.
     */
    @POST("logout")
    suspend fun logout(): Response<ResponseBody>
}
