package uk.co.elvorix.service

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the singleton component. It declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ServiceModule()
