/*
 * Navigation directions for the dashboard graph's global action to the photo picker sheet. The
 * companion factory builds an ActionGlobalPhotoPickerSheetFragment, whose actionId names the
 * action and whose arguments carry photoType under the key "photoType".
 */
package uk.co.elvorix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.elvorix.model.PhotoType
import uk.co.elvorix.pro.R

class NavGraphDashboardDirections private constructor() {
    data class ActionGlobalPhotoPickerSheetFragment(
        val photoType: PhotoType
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_photoPickerSheetFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type that is both goes through
                // putParcelable. A type that is neither throws on every read of arguments.
                if (Parcelable::class.java.isAssignableFrom(PhotoType::class.java)) {
                    result.putParcelable("photoType", this.photoType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PhotoType::class.java)) {
                    result.putSerializable("photoType", this.photoType as Serializable)
                } else {
                    throw UnsupportedOperationException(PhotoType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionGlobalPhotoPickerSheetFragment(photoType: PhotoType): NavDirections =
            ActionGlobalPhotoPickerSheetFragment(photoType)
    }
}
