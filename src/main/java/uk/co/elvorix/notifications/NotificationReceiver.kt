/*
 * Turns each broadcast this receiver gets into a one-off background job for NotificationWorker,
 * passing only the broadcast's action string as its input.
 */
package uk.co.elvorix.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Zero initial delay and Constraints.NONE mean the job waits on neither time nor device
        // conditions.
        val workRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setInputData(
                workDataOf("action" to intent.action)
            )
            .setInitialDelay(0, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.NONE)
            .build()

        WorkManager.getInstance(context).enqueue(listOf(workRequest))
    }
}
