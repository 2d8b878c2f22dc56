/*
 * Popup-menu listeners for the weekly progress screen, one for a day row and one for a week
 * header. Each handles only the edit check-in item. Both navigate with the activity's main
 * NavController to the past check-in destination, passing either a date or a week number.
 */
package uk.co.elvorix.ui.weekly_progress

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.findNavController
import java.time.LocalDate
import uk.co.elvorix.model.LocalDateWrapper
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.dashboard.DashboardFragmentDirections

/**
 * Day row menu: "edit" opens the past check-in of [date] on the main navigation graph.
 */
class DayOptionsClickListener(
    private val fragment: WeeklyProgressFragment,
    private val date: LocalDate,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false leaves every other menu item unhandled.
        if (item.itemId != R.id.edit_check_in) return false
        // The week argument is -1 here, while the week listener passes a null date, so each call
        // gives one real argument and leaves the other at -1 or null. requireActivity throws if
        // the fragment is detached.
        fragment.requireActivity().findNavController(R.id.nav_host_fragment).navigate(
            DashboardFragmentDirections.actionDashboardFragmentToPastCheckIn(LocalDateWrapper(date), -1)
        )
        // Reports the click as consumed.
        return true
    }
}

/**
 * Week header menu: "edit" opens the past weekly check-in of week [position] (the week number).
 */
class WeekOptionsClickListener(
    private val position: Int,
    private val fragment: WeeklyProgressFragment,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.edit_check_in) return false
        fragment.requireActivity().findNavController(R.id.nav_host_fragment).navigate(
            DashboardFragmentDirections.actionDashboardFragmentToPastCheckIn(null, position)
        )
        return true
    }
}
