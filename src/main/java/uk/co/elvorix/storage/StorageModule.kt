package uk.co.elvorix.storage

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt installs this in the singleton component, so its bindings live app-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
class StorageModule
