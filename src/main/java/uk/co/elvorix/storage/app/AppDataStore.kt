/*
 * Builds the preferences DataStore that holds app-wide settings and hands it to the
 * AbstractDataStore base. The data lives in the file named "app", and file work runs on the IO
 * dispatcher.
 */
package uk.co.elvorix.storage.app

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import uk.co.elvorix.utils.datastore.AbstractDataStore

class AppDataStore
/**
 * If the file is corrupt, the handler replaces its contents with empty preferences, so reads fall
 * back to defaults rather than failing. The scope is never cancelled here, so it lasts as long as
 * the process.
 */
@Inject constructor(context: Context) :
    AbstractDataStore(
        dataStore = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile(name = "app") },
            scope = CoroutineScope(Dispatchers.IO)
        )
    )
