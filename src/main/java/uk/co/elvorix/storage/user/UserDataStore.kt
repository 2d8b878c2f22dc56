package uk.co.elvorix.storage.user

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import uk.co.elvorix.utils.datastore.SecureDataStore
import uk.co.elvorix.utils.datastore.SecurityUtils

/**
 * A DataStore instance used for to manage user information.
 */
class UserDataStore @Inject constructor(context: Context, utils: SecurityUtils, gson: Gson)
    : SecureDataStore(
    dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() }),
        migrations = listOf(),
        scope = CoroutineScope(Dispatchers.IO),
        produceFile = { context.preferencesDataStoreFile("user") }
    ),
    securityUtils = utils,
    gson = gson
)
