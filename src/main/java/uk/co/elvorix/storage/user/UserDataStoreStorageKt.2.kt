package uk.co.elvorix.storage.user

import androidx.datastore.preferences.core.Preferences
import uk.co.elvorix.model.PhotoType

/**
 * Each photo type has its own key. The when has no else branch, so a new PhotoType will not
 * compile until it is mapped here.
 */
val PhotoType.photoTypeKey: Preferences.Key<String>
    get() = when (this) {
        PhotoType.FRONT -> UserDataStoreStorage.photoFrontKey
        PhotoType.SIDE -> UserDataStoreStorage.photoSideKey
        PhotoType.BACK -> UserDataStoreStorage.photoBackKey
    }
