package uk.co.elvorix.ui.checkin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.elvorix.model.LocalDateWrapper

public data class CheckInFragmentArgs(
  public val date: LocalDateWrapper? = null,
  public val weekNo: Int = -1,
  public val isPastData: Boolean = false,
) : NavArgs {
  /** The check-in date, as CheckInFragment reads it. */
  public val checkInDate: LocalDateWrapper? get() = date

  /**
   * Set for past data (opened from weekly progress): a Sunday date then opens its daily check-in
   * rather than the week's, and the flow has no photos or success page.
   */
  public val isDailyCheckIn: Boolean get() = isPastData

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CheckInFragmentArgs {
      // Sets the class loader so the Parcelable or Serializable "date" value can be rebuilt with
      // this app's classes.
      bundle.setClassLoader(CheckInFragmentArgs::class.java.classLoader)
      val __date : LocalDateWrapper?
      if (bundle.containsKey("date")) {
        // "date" is read only when LocalDateWrapper is Parcelable or Serializable; otherwise it
        // throws instead of casting an unsupported type.
        if (Parcelable::class.java.isAssignableFrom(LocalDateWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDateWrapper::class.java)) {
          __date = bundle.get("date") as LocalDateWrapper?
        } else {
          throw UnsupportedOperationException(LocalDateWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __date = null
      }
      val __weekNo : Int
      if (bundle.containsKey("weekNo")) {
        __weekNo = bundle.getInt("weekNo")
      } else {
        // A missing "weekNo" gives -1, matching the constructor default.
        __weekNo = -1
      }
      val __isPastData : Boolean
      if (bundle.containsKey("isPastData")) {
        __isPastData = bundle.getBoolean("isPastData")
      } else {
        __isPastData = false
      }
      return CheckInFragmentArgs(__date, __weekNo, __isPastData)
    }
  }
}
