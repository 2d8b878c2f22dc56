/*
 * Holds the workout screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each key in turn: workoutId and date are required and throw IllegalArgumentException when
 * absent, while slotId falls back to -1.
 */
package uk.co.elvorix.ui.workout

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic
import uk.co.elvorix.model.LocalDateWrapper

data class WorkoutFragmentArgs (
    val workoutId: Int,
    val date: LocalDateWrapper,
    val slotId: Int = -1
) : NavArgs{
    @SuppressLint("RestrictedApi")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutFragmentArgs {
            // The class loader must be set so a parcelled or serialized LocalDateWrapper can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(WorkoutFragmentArgs::class.java.classLoader)
            val __workoutId : Int
            if (bundle.containsKey("workoutId")) {
                __workoutId = bundle.getInt("workoutId")
            } else {
                throw IllegalArgumentException("Required argument \"workoutId\" is missing" +
                        " and does not have an android:defaultValue")
            }
            val __date : uk.co.elvorix.model.LocalDateWrapper?
            if (bundle.containsKey("date")) {
                // The date is accepted only when LocalDateWrapper is Parcelable or Serializable;
                // otherwise reading fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(uk.co.elvorix.model.LocalDateWrapper::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(uk.co.elvorix.model.LocalDateWrapper::class.java)) {
                    __date = bundle.get("date") as uk.co.elvorix.model.LocalDateWrapper?
                } else {
                    throw UnsupportedOperationException(
                        uk.co.elvorix.model.LocalDateWrapper::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present but holding null still fails, since date is non-null.
                if (__date == null) {
                    throw IllegalArgumentException(
                        "Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val __slotId : kotlin.Int
            if (bundle.containsKey("slotId")) {
                    __slotId = bundle.getInt("slotId")
            } else {
                    // For example, a bundle with only workoutId 3 and a date yields slotId -1.
                    __slotId = -1
            }
            return WorkoutFragmentArgs(__workoutId, __date, __slotId)
        }
    }
}
