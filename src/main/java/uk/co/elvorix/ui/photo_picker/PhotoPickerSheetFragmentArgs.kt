/*
 * Reads the required photoType navigation argument from a Bundle into a typed holder, and throws
 * if the key is missing or its value is null.
 */
package uk.co.elvorix.ui.photo_picker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.elvorix.model.PhotoType

data class PhotoPickerSheetFragmentArgs(
    val photoType: PhotoType,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PhotoPickerSheetFragmentArgs {
            // The class loader is set before any read so that a Parcelable value can be rebuilt
            // using the app's classes.
            bundle.classLoader = PhotoPickerSheetFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("photoType")) {
                throw IllegalArgumentException("Required argument \"photoType\" is missing and does not have an android:defaultValue")
            }
            val __photoType =
                when {
                    // Both branches read the same key with the same cast, so the check only
                    // decides whether PhotoType is a readable type; any other type throws.
                    Parcelable::class.java.isAssignableFrom(PhotoType::class.java) -> bundle.get("photoType") as PhotoType?
                    Serializable::class.java.isAssignableFrom(PhotoType::class.java) -> bundle.get("photoType") as PhotoType?
                    else ->
                        throw UnsupportedOperationException(
                            PhotoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                }
            // A key stored with a null value passes the containsKey check, so null has to be
            // rejected here.
            if (__photoType == null) throw IllegalArgumentException("Argument \"photoType\" is marked as non-null but was passed a null value.")
            return PhotoPickerSheetFragmentArgs(__photoType)
        }
    }
}
