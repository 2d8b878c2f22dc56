/*
 * Handles a tap on disabled reminders by checking permissions in order: a missing exact-alarm
 * permission opens the alarms dialog, then a missing notification permission triggers a request,
 * and only when both pass are notifications enabled.
 */
package uk.co.elvorix.ui.programme

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import uk.co.elvorix.App
import uk.co.elvorix.utils.isAtLeastT

internal class RemindersDisabledClick(
    private val viewModel: ProgrammeViewModel
) : () -> Unit {
    override fun invoke() {
        // Below Android 12 (S) exact alarms need no check, so this stays false.
        val cannotSetNotifications = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            !viewModel.dailyRemindersManager.alarmManager.canScheduleExactAlarms()
        } else {
            false
        }

        if (cannotSetNotifications) {
            viewModel.alarmsPermissionDialog.emit(Unit)
        } else {
            if (isAtLeastT()
                && viewModel.getApplication<App>().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                viewModel.notificationPermissionRequest.emit(Unit)
            } else {
                viewModel.setNotificationsEnabled(true)
            }
        }
    }
}
