/*
 * Runs the job queued by NotificationReceiver. It reads the broadcast action from the input data
 * and asks DailyRemindersManager either to reschedule reminders or to sync data and notify.
 */
package uk.co.elvorix.notifications

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber
import uk.co.elvorix.managers.reminders.DailyRemindersManager

@HiltWorker
class NotificationWorker @AssistedInject constructor(
	@Assisted context: Context,
	@Assisted params: WorkerParameters,
	private val dailyRemindersManager: DailyRemindersManager,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        if (Timber.treeCount > 0) {
            Timber.i("doWork")
        }

        // A missing or non-string action ends the job as a success, so WorkManager does not retry
        // it.
        val action = inputData.keyValueMap["action"] as? String ?: return ListenableWorker.Result.success()

	    // Handle different actions
	    when (action) {
		    "android.intent.action.BOOT_COMPLETED",
		    "android.intent.action.QUICKBOOT_POWERON",
		    "android.intent.action.TIMEZONE_CHANGED" ->
			    dailyRemindersManager.rescheduleDailyRemindersIfEnabled()

			"uk.co.elvorix.pro.action_morning_notification" ->
				dailyRemindersManager.syncDataAndNotify(1)

			"uk.co.elvorix.pro.action_evening_notification" ->
				dailyRemindersManager.syncDataAndNotify(2)
	    }

        // Unknown actions fall through the when and, like the handled ones, report success.
        return ListenableWorker.Result.success()
    }

    companion object
}
