/*
 * Decorates each outgoing request in one of two ways, chosen by mode. Mode 0 attaches a Bearer
 * token read from user storage and long-lived cache rules for Active Storage assets. Any other
 * mode adds app version and platform headers, plus matching query parameters on API-server URLs.
 * NetworkClient installs a mode 0 instance ahead of a mode 1 instance, so a request passes through
 * both in that order.
 */
package uk.co.elvorix.network

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class ClientHeaderInterceptor(private val client: NetworkClient, private val mode: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Every mode other than 0 takes the header branch below.
        return if (mode == 0) {
            val original = chain.request()

            // Proceed with call if authorization header specified
            val authHeader = original.header("Authorization")
            // An Authorization header set by the caller wins: the request goes on unchanged, with
            // no token and no cache rules, though the mode 1 instance still adds its headers.
            if (!authHeader.isNullOrEmpty()) {
                return chain.proceed(original)
            }
            // runBlocking bridges the suspending flow into OkHttp's synchronous chain, blocking
            // this call's thread until observeToken emits its first value.
            val accessToken = runBlocking {
                client.userStorage.observeToken().first()
            }
            val request = original.newBuilder()

            // Cache assets retrieved via Active Storage for long time period.
            if (original.url.encodedPath.contains("/rails/active_storage/")) {
                // 730 days is about two years; maxStale also lets the cache serve these assets
                // after they expire.
                val cacheControl = CacheControl.Builder()
                    .maxAge(730, TimeUnit.DAYS)
                    .maxStale(730, TimeUnit.DAYS)
                    .immutable()
                    .build()
                request.cacheControl(cacheControl)
            }

            // Add authorization header
            request.header("Authorization", "Bearer $accessToken")

            // Continue with the call
            chain.proceed(request.build())
        } else {
            // Add http header params
            val builder = chain.request().newBuilder()
            // These headers go on every request, whatever its host.
            builder.header("App-Version", "1.4.4")
            builder.header("App-Version-Code", 103144300.toString())
            builder.header("App-Platform", "Android")

            // If URL is of the API server then add request params
            if (chain.request().url.toString().contains(client.server.baseUrl)) {
                builder.url(
                    chain.request().url.newBuilder()
                        .setQueryParameter("platform", "android")
                        .setQueryParameter("app_version", "1.4.4")
                        .setQueryParameter("app_build", 103144300.toString())
                        .build()
                )
            }

            // Continue with request
            chain.proceed(builder.build())
        }
    }
}
