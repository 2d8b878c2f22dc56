/*
 * Schedules and shows two daily check-in reminders, a morning one at 08:00 and an evening one at
 * 19:30 local time. Each reminder is a one-shot broadcast alarm aimed at NotificationReceiver. The
 * companion object builds the alarm's pending intent from the reminder type, so cancelling and
 * rescheduling rebuild the same intent to remove or replace it. syncDataAndNotify syncs programme
 * data, decides whether to post a notification that opens the check-in screen, and in both of its
 * branches arms the same reminder again for its next occurrence, which keeps the alarms repeating
 * daily.
 */
package uk.co.elvorix.managers.reminders

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber
import uk.co.elvorix.managers.BaseManager
import uk.co.elvorix.managers.SuccessResult
import uk.co.elvorix.managers.content.ProgrammeManager
import uk.co.elvorix.model.LocalDateWrapper
import uk.co.elvorix.notifications.NotificationReceiver
import uk.co.elvorix.pro.R
import uk.co.elvorix.storage.app.AppStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.ui.main.MainActivity
import uk.co.elvorix.utils.isAtLeastT

@Singleton
class DailyRemindersManager @Inject constructor(
    private val context: Context,
    private val appStorage: AppStorage,
    private val programmeManager: ProgrammeManager,
    private val userStorage: UserStorage,
) : BaseManager() {

    /**
     * Obtained once at construction, so all scheduling and cancelling go through this one
     * instance.
     */
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // type: 1 = morning reminder, 2 = evening reminder
    private suspend fun scheduleReminder(type: Int) = withContext(Dispatchers.Main) {
        val now = OffsetDateTime.now()
        val reminderTime = if (type == 1) {
            LocalTime.of(8, 0)
        } else {
            LocalTime.of(19, 30)
        }

        // Combines today's date with the reminder time and the current offset. For example, if now
        // is 09:15, a type 1 reminder gives today at 08:00.
        val time = LocalDateTime.of(
            now.year, now.month, now.dayOfMonth,
            reminderTime.hour, reminderTime.minute, /* seconds */ 0, /* nanoOfSecond */ 0
        ).atOffset(now.offset)

        // A time already passed today moves to tomorrow, so 08:00 with now at 09:15 becomes
        // tomorrow at 08:00. If now equals the time exactly, isAfter is false and the alarm is set
        // for now.
        val targetTime = if (now.isAfter(time)) time.plusDays(1) else time

        // Uses the same action and request code as cancelDailyRemindersNotifications, so
        // FLAG_CANCEL_CURRENT replaces any earlier alarm of this type.
        val pi = createPendingIntent(context, type)

        val requiresExactAlarm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        // On Android 12 and later, exact alarms need a grant the user can withhold. Without it,
        // the inexact setAndAllowWhileIdle is used, which the system may defer, instead of calling
        // the exact setter.
        if (requiresExactAlarm) {
            when (alarmManager.canScheduleExactAlarms()) {
                true -> alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, targetTime.toInstant().toEpochMilli(), pi
                )

                false -> alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, targetTime.toInstant().toEpochMilli(), pi
                )
            }
        } else {
            // Below Android 12, exact alarms need no separate grant.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, targetTime.toInstant().toEpochMilli(), pi
            )
        }
    }


    suspend fun cancelDailyRemindersNotifications() = withContext(Dispatchers.Main) {
        // Alarms match on the intent's action and component plus the request code, so a freshly
        // built intent for each type removes that type's scheduled alarm.
        alarmManager.cancel(createPendingIntent(context, 1))
        alarmManager.cancel(createPendingIntent(context, 2))
    }

    suspend fun rescheduleDailyRemindersIfEnabled() = withContext(Dispatchers.IO) {
        // notifications are rescheduled only if:
        //
        // 1) they are already enabled, and
        // 2) the user is logged in (an access token is stored)
        val notificationsEnabled = appStorage
            .isNotificationsEnabled()
            .first()

        if (!notificationsEnabled) return@withContext

        // firstOrNull lets a flow that completes without emitting count as logged out.
        val token = userStorage
            .observeToken()
            .firstOrNull()

        if (token.isNullOrBlank()) return@withContext

        rescheduleDailyRemindersNotifications()
    }

    suspend fun rescheduleDailyRemindersNotifications() = withContext(Dispatchers.Main) {
        // Both types are cleared before being armed again, so no older alarm survives alongside
        // the new ones.
        cancelDailyRemindersNotifications()
        scheduleReminder(1)
        scheduleReminder(2)
    }

    suspend fun syncDataAndNotify(type: Int) = withContext(Dispatchers.IO) {
        // The date is captured once, so the check-in test and the notification's extras use the
        // same day.
        val now = LocalDate.now()

        val syncResult = programmeManager.syncProgrammeData()

        // only do the notification check if data sync was successful
        val shouldNotify = if (syncResult !is SuccessResult) {
            // notify anyway if the sync failed
            true
        } else {
            // Notifies only when the stored snapshot date is today and the part matching the type
            // is not filled, where a null check-in counts as unfilled. For example, type 2 with a
            // snapshot from today and isEveningPartFilled false notifies, while a snapshot from
            // yesterday does not.
            val lastCheckInDate = userStorage.observeSnapshotDate().first()
            val toDoToday = userStorage.observeCheckIn().first()

            (lastCheckInDate?.isEqual(now) ?: false) && (
                    ((type == 1) && toDoToday?.isMorningPartFilled != true) ||
                            (type == 2 && toDoToday?.isEveningPartFilled != true)
                    )
        }

        // No notification is needed, but the alarm is still re-armed for the next day.
        if (!shouldNotify) {
            withContext(Dispatchers.Main) { scheduleReminder(type) }
            return@withContext
        }

        withContext(Dispatchers.Main) {
            showNotification(now, type)
            scheduleReminder(type)
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun showNotification(date: LocalDate, type: Int) {
        Timber.d("showNotification()")

        // On Android 13 and later, posting needs the runtime notification permission. Without it,
        // this returns before building anything.
        if (isAtLeastT() &&
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.w("Notification permission disabled")
            return
        }

        // Create an explicit intent for an Activity in your app
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The extras carry a navigation action id and a bundle holding the wrapped date.
            putExtra("navigation_target_id", R.id.action_dashboardFragment_to_checkInFragment)
            putExtra(
                "navigation_args", bundleOf(
                    "date" to LocalDateWrapper(
                        date
                    )
                )
            )
        }

        // Uses a fixed request code of 11. FLAG_IMMUTABLE is added only on Android 12 and later,
        // where pending intents must declare mutability.
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(
            context,
            11,
            intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val (title, text) = when (type) {
            1 -> context.getString(R.string.notification_morning_title) to
                    context.getString(R.string.notification_morning_text)

            2 -> context.getString(R.string.notification_evening_title) to
                    context.getString(R.string.notification_evening_text)

            else -> TODO("Unsupported notification type")
        }

        pendingIntent ?: return

        // Posts on the "daily_reminder" channel, which must already exist on Android 8 and later
        // for the notification to appear.
        val notification = NotificationCompat.Builder(context, "daily_reminder")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setColor(ContextCompat.getColor(context, R.color.rnt_blue_600))
            .setAutoCancel(true)
            .setShowWhen(false) // hide the timestamp
            .build()

        // The notification id is type + 1, giving 2 for the morning and 3 for the evening. A
        // repeat of the same type replaces its earlier notification.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager?

        notificationManager?.notify(type + 1, notification)
    }

    companion object {
        /**
         * Type 1 maps to the morning action with request code 41, and type 2 to the evening action
         * with request code 42.
         */
        private fun createPendingIntent(context: Context, type: Int): PendingIntent {
            val intent = Intent(context, NotificationReceiver::class.java)

            val (action, requestCode) = when (type) {
                1 -> "uk.co.elvorix.pro.action_morning_notification" to 41
                2 -> "uk.co.elvorix.pro.action_evening_notification" to 42

                else -> {
                    ("" to -1)
                }
            }

            intent.action = action
            // The explicit component makes the broadcast go only to NotificationReceiver in this
            // package.
            intent.component = ComponentName(context.packageName, NotificationReceiver::class.java.name)

            return PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
