/*
 * Sends the auth calls over the network. It builds a Retrofit implementation of AuthService from
 * the shared client and forwards each override to it unchanged, so callers can swap it for the
 * stub behind the same interface.
 */
package uk.co.elvorix.service.auth

import javax.inject.Singleton

import uk.co.elvorix.network.NetworkClient
import uk.co.elvorix.service.auth.request.ApiLoginRequest
import uk.co.elvorix.service.auth.request.ApiPasswordResetRequest

@Singleton
class AuthNetworkService(
    client: NetworkClient
) : AuthService {

    /**
     * Retrofit builds this proxy once per instance from AuthService's annotations, so the paths,
     * headers and bodies are all defined there.
     */
    private val api: AuthService =
        client.retrofit.create(AuthService::class.java)

    override suspend fun login(basicAuth: String, request: ApiLoginRequest) =
        api.login(basicAuth, request)

    override suspend fun resetPassword(basicAuth: String, request: ApiPasswordResetRequest) =
        api.resetPassword(basicAuth, request)

    override suspend fun logout() =
        api.logout()
}
