package uk.co.elvorix

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component but declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule
