package uk.co.elvorix.network

import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.elvorix.service.auth.AuthNetworkService
import uk.co.elvorix.service.content.ContentNetworkService
import uk.co.elvorix.service.groups.GroupsNetworkService
import uk.co.elvorix.service.push.PushNetworkService
import uk.co.elvorix.service.video.VideoNetworkService
import uk.co.elvorix.storage.user.UserStorage

/**
 * This Hilt module is installed in the singleton component: the server, the network client and
 * the Retrofit-backed services built on it.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    /**
     * ProductionServer, unless the system property [BASE_URL_PROPERTY] names another base URL
     * (for instance a backend on this machine); that server keeps ProductionServer's credentials.
     */
    @Provides
    @Singleton
    fun providesServer(): Server {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY)
        if (baseUrl.isNullOrEmpty()) {
            return ProductionServer
        }
        return object : Server {
            override val baseUrl = baseUrl
            override val apiCredentials = ProductionServer.apiCredentials
        }
    }

    @Provides
    @Singleton
    fun providesNetworkClient(
        @ApplicationContext context: Context,
        server: Server,
        userStorage: UserStorage,
        gson: Gson,
    ): NetworkClient = NetworkClient(context, server, userStorage, gson)

    @Provides
    @Singleton
    fun providesAuthNetworkService(client: NetworkClient): AuthNetworkService = AuthNetworkService(client)

    @Provides
    @Singleton
    fun providesContentNetworkService(client: NetworkClient): ContentNetworkService = ContentNetworkService(client)

    @Provides
    @Singleton
    fun providesGroupsNetworkService(client: NetworkClient): GroupsNetworkService = GroupsNetworkService(client)

    @Provides
    @Singleton
    fun providesPushNetworkService(client: NetworkClient): PushNetworkService = PushNetworkService(client)

    @Provides
    @Singleton
    fun providesVideoNetworkService(client: NetworkClient): VideoNetworkService = VideoNetworkService(client)

    companion object {
        /** Java system property that points the app at another API base URL. */
        const val BASE_URL_PROPERTY = "elvorix.server.baseUrl"
    }
}
