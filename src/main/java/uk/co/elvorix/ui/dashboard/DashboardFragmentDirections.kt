/*
 * Builds the NavDirections for the dashboard's outgoing navigation actions. Each public factory in
 * the companion returns a private data class that holds its action id and argument values and
 * builds a new Bundle from them on every read of arguments, so callers only ever see
 * NavDirections.
 */
package uk.co.elvorix.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.elvorix.model.LocalDateWrapper
import uk.co.elvorix.pro.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class DashboardFragmentDirections private constructor() {
  private data class ActionDashboardFragmentToWorkoutFragment(
    public val workoutId: Int,
    public val `date`: LocalDateWrapper,
    public val slotId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dashboardFragment_to_workoutFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("workoutId", this.workoutId)
        // The class check gives the same answer on every call, so the date always takes the same
        // branch; a LocalDateWrapper that is neither Parcelable nor Serializable makes this getter
        // throw.
        if (Parcelable::class.java.isAssignableFrom(LocalDateWrapper::class.java)) {
          result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDateWrapper::class.java)) {
          result.putSerializable("date", this.date as Serializable)
        } else {
          throw UnsupportedOperationException(LocalDateWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("slotId", this.slotId)
        return result
      }
  }

  private data class ActionDashboardFragmentToCheckInFragment(
    public val `date`: LocalDateWrapper?,
    public val weekNo: Int,
    public val isPastData: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dashboardFragment_to_checkInFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // With no third branch, a date type that is neither Parcelable nor Serializable leaves the
        // date key out instead of throwing; a null date is stored as null under the key.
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

  private data class ActionDashboardFragmentToPostComposerFragment(
    public val groupId: String?,
    public val showMediaPicker: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_dashboardFragment_to_postComposerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null groupId is stored as a null string under the groupId key.
        result.putString("groupId", this.groupId)
        result.putBoolean("showMediaPicker", this.showMediaPicker)
        return result
      }
  }

  public companion object {
    /**
     * The third argument, planId, is stored as slotId and lands in the bundle under the slotId
     * key.
     */
    public fun actionToWorkout(
      workoutId: Int,
      `date`: LocalDateWrapper,
      planId: Int
    ): NavDirections = ActionDashboardFragmentToWorkoutFragment(workoutId, date, planId)

    /**
     * Both check-in factories build the same class and differ only in isPastData, which is true
     * here and false in actionToCheckIn.
     */
    public fun actionDashboardFragmentToPastCheckIn(`date`: LocalDateWrapper?, weekNo: Int):
        NavDirections = ActionDashboardFragmentToCheckInFragment(date, weekNo, true)

    public fun actionToCheckIn(`date`: LocalDateWrapper?, weekNo: Int):
        NavDirections = ActionDashboardFragmentToCheckInFragment(date, weekNo, false)

    public fun actionToPostComposer(groupId: String?, showMediaPicker: Boolean):
        NavDirections = ActionDashboardFragmentToPostComposerFragment(groupId, showMediaPicker)
  }
}
