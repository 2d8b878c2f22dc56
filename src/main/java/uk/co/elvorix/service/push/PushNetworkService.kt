/*
 * Implements PushService by forwarding each call unchanged to a Retrofit proxy built from that
 * interface. Routes and headers therefore come from its annotations, and results come back as raw
 * Response objects for callers to inspect.
 */
package uk.co.elvorix.service.push

import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Response

import uk.co.elvorix.network.NetworkClient
import uk.co.elvorix.service.content.ApiData
import uk.co.elvorix.service.content.ApiDataResponse

@Singleton
class PushNetworkService(client: NetworkClient) : PushService {

    /**
     * Built from the shared client's Retrofit, so it inherits that instance's base URL and
     * converters.
     */
    private val service = client.retrofit.create(PushService::class.java)

    /**
     * The authorization string is sent verbatim as the Authorization header, so the caller
     * supplies the full value.
     */
    override suspend fun registerDevice(
        authorization: String,
        request: ApiRegisterDeviceRequest
    ): Response<ApiDataResponse<ApiData<ApiDeviceAttributes>>> {
        return service.registerDevice(
            authorization,
            request
        )
    }

    override suspend fun updateDevice(
        id: Int,
        request: ApiRegisterDeviceRequest
    ): Response<ApiDataResponse<ApiData<ApiDeviceAttributes>>> {
        return service.updateDevice(
            id,
            request
        )
    }

    override suspend fun deleteDevice(id: Int): Response<ResponseBody> {
        return service.deleteDevice(id)
    }
}
