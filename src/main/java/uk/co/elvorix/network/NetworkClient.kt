/*
 * Builds the app's single OkHttp client and the Retrofit instance on top of it, both fixed at
 * construction. Application interceptors add auth and client headers. Network interceptors log,
 * feed Flipper and record maintenance mode. Responses are cached on disk under the app cache
 * directory. The header interceptors read server and userStorage back through this instance; these
 * are constructor properties and are already set when init passes this.
 */
package uk.co.elvorix.network

import android.content.Context
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.elvorix.storage.user.UserStorage

@Singleton
class NetworkClient(
    appContext: Context,
    val server: Server,
    val userStorage: UserStorage,
    gson: Gson,
) {
    val retrofit: Retrofit
    val okHttpClient: OkHttpClient
    /**
     * Directory backing the HTTP disk cache, capped at DISK_CACHE_SIZE.
     */
    val httpCacheDir = File(appContext.cacheDir, "okhttp")

    init {
        val builder = OkHttpClient.Builder()

        // The two-minute limits apply separately to connecting, to each read and to each write.
        builder.connectTimeout(120, TimeUnit.SECONDS)
        builder.readTimeout(120, TimeUnit.SECONDS)
        builder.writeTimeout(120, TimeUnit.SECONDS)

        // Basic request logging; the logger discards all messages
        val logging = HttpLoggingInterceptor { _ -> }
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // As network interceptors, logging, Flipper and the maintenance check only see calls that
        // reach the network, not responses served from the cache.
        builder.addNetworkInterceptor(logging)

        // Add facebook flipper for network debugging
        val networkFlipperPlugin = NetworkFlipperPlugin()
        builder.addNetworkInterceptor(FlipperOkhttpInterceptor(networkFlipperPlugin))

        // Store maintenance mode (HTTP 503) from responses of the API server
        builder.addNetworkInterceptor(
            Interceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                // Only API-server responses update the flag: a 503 turns maintenance mode on and
                // any other code turns it off. runBlocking holds the response until storage has
                // been updated.
                if (request.url.toString().contains(server.baseUrl)) {
                    runBlocking {
                        userStorage.setMaintenanceMode(response.code == 503)
                    }
                }
                response
            },
        )

        // Application interceptors run in the order added, so the token step (mode 0) comes before
        // the version headers (mode 1). Both run for every call, even one answered from the cache.
        builder.addInterceptor(ClientHeaderInterceptor(this, 0))
        builder.addInterceptor(ClientHeaderInterceptor(this, 1))

        builder.cache(Cache(httpCacheDir, DISK_CACHE_SIZE))
        okHttpClient = builder.build()

        // toHttpUrl throws if baseUrl is not a valid http or https URL, and Retrofit requires the
        // base URL to end with a slash.
        retrofit = Retrofit.Builder()
            .baseUrl(server.baseUrl.toHttpUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    companion object {
        /**
         * 200 × 1024 × 1024 = 209,715,200 bytes.
         */
        private const val DISK_CACHE_SIZE = 200L * 1024 * 1024
    }
}
