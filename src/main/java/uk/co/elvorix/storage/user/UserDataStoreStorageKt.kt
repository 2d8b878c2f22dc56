/*
 * Maps each PhotoType to the Preferences key under which UserDataStoreStorage saves its photo. The
 * mapping is offered both as an extension function and as an extension property, and both return
 * the same three keys.
 */
@file:JvmName("UserDataStoreStorageKt")

package uk.co.elvorix.storage.user

import androidx.datastore.preferences.core.Preferences
import uk.co.elvorix.model.PhotoType

// Preferences key under which the photo of this type is stored.
fun PhotoType.photoTypeKey(): Preferences.Key<String> {
    return when (this) {
        PhotoType.FRONT -> {
            UserDataStoreStorage.photoFrontKey
        }
        PhotoType.SIDE -> {
            UserDataStoreStorage.photoSideKey
        }
        PhotoType.BACK -> {
            UserDataStoreStorage.photoBackKey
        }
    }
}

/**
 * Both whens list every enum constant with no else branch, so adding a PhotoType fails to compile
 * until both mappings are updated.
 */
val PhotoType.photoTypeKey: Preferences.Key<String>
    get() = when (this) {
        PhotoType.FRONT -> UserDataStoreStorage.photoFrontKey
        PhotoType.SIDE -> UserDataStoreStorage.photoSideKey
        PhotoType.BACK -> UserDataStoreStorage.photoBackKey
    }
