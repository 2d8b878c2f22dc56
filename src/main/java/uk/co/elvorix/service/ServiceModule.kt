/*
 * Callers inject only the interface types. Hilt therefore has to be able to build each network
 * class itself, through an injectable constructor or another binding.
 */
package uk.co.elvorix.service

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.elvorix.service.auth.AuthNetworkService
import uk.co.elvorix.service.auth.AuthService
import uk.co.elvorix.service.content.ContentNetworkService
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.service.groups.GroupsNetworkService
import uk.co.elvorix.service.groups.GroupsService
import uk.co.elvorix.service.push.PushNetworkService
import uk.co.elvorix.service.push.PushService
import uk.co.elvorix.service.video.VideoNetworkService
import uk.co.elvorix.service.video.VideoService

/**
 * Hilt module installed in the singleton component. It binds each service interface to its
 * network implementation.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ServiceModule() {
    @Binds
    abstract fun bindsContentService(service: ContentNetworkService): ContentService

    @Binds
    abstract fun bindsGroupsService(service: GroupsNetworkService): GroupsService

    @Binds
    abstract fun bindsAuthService(service: AuthNetworkService): AuthService

    @Binds
    abstract fun bindsPushService(service: PushNetworkService): PushService

    @Binds
    abstract fun bindsVideoService(service: VideoNetworkService): VideoService
}
