/*
 * Imitates the auth backend offline with fixed delays and canned answers behind the AuthService
 * interface, so flows can run without a server. Each call suspends first and then answers only
 * from hard-coded inputs. The Authorization argument is ignored in every method.
 */
package uk.co.elvorix.service.auth

import kotlinx.coroutines.delay

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

import uk.co.elvorix.service.auth.request.ApiLoginRequest
import uk.co.elvorix.service.auth.request.ApiPasswordResetRequest
import uk.co.elvorix.service.auth.response.ApiLoginResponse

import kotlin.random.Random
import kotlin.random.nextULong

class AuthStubService : AuthService {

    override suspend fun login(
        basicAuth: String,
        request: ApiLoginRequest
    ): Response<ApiLoginResponse> {
        delay(2500)
        // Only this one username and password pair succeeds. Any other input returns 401 with an
        // empty error body.
        return if (request.username == "admin@stub.example" && request.password == "admin") {
            // createdAtSeconds is the current epoch second.
            Response.success(
                ApiLoginResponse(
                    // Fake token: unsigned random number seeded with the current time
                    token = Random(System.currentTimeMillis()).nextULong().toString(),
                    type = "bearer",
                    scope = "scope",
                    createdAtSeconds = System.currentTimeMillis() / 1000
                )
            )
        } else {
            Response.error(401, "".toResponseBody(null))
        }
    }

    override suspend fun resetPassword(
        basicAuth: String,
        request: ApiPasswordResetRequest
    ): Response<ResponseBody> {
        delay(500)
        return if (request.email == "admin@stub.example") {
            // A successful status with a null body, so callers must not expect any content.
            Response.success(null)
        } else {
            // Any other email gets 404, with the plain text message readable through errorBody().
            Response.error(404, "Email not found".toResponseBody(null))
        }
    }

    override suspend fun logout(): Response<ResponseBody> {
        // Logout always succeeds after the delay, with no body.
        delay(500)
        return Response.success(null)
    }
}
