/*
 * Navigation directions for the root graph's global actions to the check-in screen and the photo
 * picker sheet. Each data class pairs a fixed actionId with an arguments Bundle built fresh on
 * each read. The companion offers a factory only for the photo picker; the check-in direction is
 * made through its constructor.
 */
package uk.co.elvorix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.elvorix.model.LocalDateWrapper
import uk.co.elvorix.model.PhotoType
import uk.co.elvorix.pro.R

class NavGraphDirections private constructor() {
    /**
     * Built with no arguments, the bundle carries date null, weekNo 0 and isPastData false.
     */
    data class ActionGlobalCheckInFragment(
        val date: LocalDateWrapper? = null,
        val weekNo: Int = 0,
        val isPastData: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_checkInFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // date may be null, and it is stored as null under "date". If LocalDateWrapper is
                // neither Parcelable nor Serializable, no "date" key is written and nothing
                // throws.
                if (Parcelable::class.java.isAssignableFrom(LocalDateWrapper::class.java)) {
                    result.putParcelable("date", this.date as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalDateWrapper::class.java)) {
                    result.putSerializable("date", this.date as Serializable?)
                }
                result.putInt("weekNo", this.weekNo)
                result.putBoolean("isPastData", this.isPastData)
                return result
            }
    }

    data class ActionGlobalPhotoPickerSheetFragment(
        val photoType: PhotoType
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_photoPickerSheetFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same order as for date, but here a type that is neither Parcelable nor
                // Serializable throws instead of skipping the key.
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
