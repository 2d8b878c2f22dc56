package uk.co.elvorix.network

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * This Hilt module is installed in the singleton component and declares no bindings itself.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule
