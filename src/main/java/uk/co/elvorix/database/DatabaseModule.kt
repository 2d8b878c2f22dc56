package uk.co.elvorix.database

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger module for database providers.
 */
@InstallIn(SingletonComponent::class)
@Module
class DatabaseModule {

}
