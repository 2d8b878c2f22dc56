/*
 * Drives reminder alarms, reminder work and push notifications through the running app under
 * Robolectric, checking the AlarmManager and NotificationManager shadows and the backend's JSON
 * state. Before each test, an FCM token is installed and WorkManager is replaced by one built from
 * the app's own configuration over an in-memory database with a direct executor. Notification
 * posting and exact alarms are also allowed before each test, and after each test the WorkManager
 * delegate is cleared. Reminder alarms are told apart by their PendingIntent action, so MORNING
 * and EVENING must match what the app schedules. Push messages are built as Firebase
 * RemoteMessages and handed to an FcmService created through Robolectric.
 */
package uk.co.elvorix.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.navigation.findNavController
import android.os.Bundle
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executor
import org.junit.After
import org.robolectric.Robolectric
import uk.co.elvorix.App
import uk.co.elvorix.network.NetworkModule
import uk.co.elvorix.notifications.fcm.FcmService
import java.time.LocalTime
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import standin.FcmTokenStandIn
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R

/**
 * Every test starts from loggedIn, directly or through remindersOn, because the reminder and
 * device paths under test run after login.
 */
class RemindersAndPushTest : AppHarness() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read shadows the AlarmManager of whichever application RuntimeEnvironment
     * holds at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun tokenPermissionsAndWork() {
        // Installs "fcm-token-1", the token the device registration tests later expect to find on
        // the backend.
        FcmTokenStandIn.install(app, "fcm-token-1")
        // WorkManager as the app configures it, on an in-memory database that this test's app owns.
        val configuration = (app as App).workManagerConfiguration
        // Executor(Runnable::run) runs each task on the calling thread, so work executes
        // synchronously instead of on background threads.
        val tasks = WorkManagerTaskExecutor(Executor(Runnable::run))
        // The final true asks for an in-memory database, so no enqueued work survives from one
        // test to the next.
        val database = WorkDatabase.create(app, tasks.serialTaskExecutor, configuration.clock, true)
        // Setting the delegate makes WorkManager.getInstance return this instance until dropWork
        // clears it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, tasks, database))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Exact alarms are allowed by default; the boot test turns this off to check the inexact
        // fallback.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** The reminder alarms set, by action. */
    private fun reminders() = alarms.scheduledAlarms.associateBy { shadowOf(it.operation).savedIntent.action }

    /** The next 08:00 or 19:30 from now, as the alarm's time. */
    private fun next(time: LocalTime): Long {
        val now = ZonedDateTime.now()
        // Seconds and nanos are zeroed to match the alarm's whole-minute time. If that time has
        // already passed today, the next day is used: at 09:00, next(08:00) gives tomorrow at
        // 08:00 and next(19:30) gives today at 19:30.
        val today = now.with(time).withSecond(0).withNano(0)
        return (if (now.isAfter(today)) today.plusDays(1) else today).toInstant().toEpochMilli()
    }

    private fun remindersOn() {
        loggedIn()
        click("Turn on")
        // Two map entries means both the morning and the evening alarm are set.
        waitUntil("the two reminder alarms") { reminders().size == 2 }
    }

    private fun posted(title: String): Notification? =
        notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    @Test
    fun turningRemindersOnSetsTheMorningAndEveningAlarmsAndLoggingOutCancelsThem() {
        remindersOn()
        // reminders() keys alarms by their PendingIntent action, so a second alarm with the same
        // action would replace the first in the map.
        val morning = reminders()[MORNING]!!
        val evening = reminders()[EVENING]!!
        assertEquals(next(LocalTime.of(8, 0)), morning.triggerAtMs)
        assertEquals(next(LocalTime.of(19, 30)), evening.triggerAtMs)
        // Both alarms must wake the device at a real-time clock value, be exact, and target
        // NotificationReceiver.
        for (alarm in listOf(morning, evening)) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)
            assertEquals(NotificationReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        }
        assertNull(find("Turn on"))

        click(view(R.id.action_button))
        click(view(R.id.button_logout))
        waitUntil("the login screen") { find(R.id.login_button) != null }
        // Logout must cancel both alarms, not only end the session.
        waitUntil("the alarms to be cancelled") { reminders().isEmpty() }
    }

    @Test
    fun theMorningReminderPostsANotificationWhoseTapOpensTodaysCheckInAboveTheDashboard() {
        remindersOn()
        // Firing the alarm delivers its PendingIntent; only the morning notification may appear,
        // on the daily_reminder channel.
        alarms.fireAlarm(reminders()[MORNING]!!)
        waitUntil("the morning notification") { posted("Good morning") != null }
        val notification = posted("Good morning")!!
        assertEquals("daily_reminder", notification.channelId)
        assertEquals("Time for your morning check-in.", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNull(posted("Good evening"))
        // The fired alarm is set again for the next morning.
        waitUntil("the morning alarm again") { reminders()[MORNING] != null }

        // Tapped while the app runs (onNewIntent), and from a cold start: today's check-in, above the dashboard.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The notification's saved content intent is replayed into the running activity, then used
        // again for a cold restart.
        newIntent(tap)
        assertCheckInOfTodayAboveTheDashboard()
        restart(tap)
        assertCheckInOfTodayAboveTheDashboard()
    }

    private fun assertCheckInOfTodayAboveTheDashboard() {
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // Today's check-in must be the current destination, with the dashboard directly beneath it
        // on the back stack.
        assertEquals(R.id.checkInFragment, nav.currentDestination!!.id)
        assertEquals(R.id.dashboardFragment, nav.previousBackStackEntry!!.destination.id)
        // The page title is today's date formatted as weekday, day, month name, an apostrophe and
        // a two-digit year.
        view(LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE d MMMM ''yy", Locale.UK)))
        view("Did you sleep 8 hours?")
    }

    /** Waits until every reminder work enqueued so far has finished. */
    private fun awaitWork() = waitUntil("the reminder work") {
        // Work is found by the NotificationWorker class-name tag, and the condition holds only
        // when every such item is finished; with nothing enqueued, all() is true at once.
        WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get().all { it.state.isFinished }
    }

    @Test
    fun aReminderIsShownOnlyWhenItsPartOfTodaysCheckInIsEmptyOrTheProgrammeCannotBeSynced() {
        remindersOn()
        val today = LocalDate.now().toString()
        // Today's stored check-in already answers nutrition_plan_followed, so the evening reminder
        // must stay silent while the morning part is still unanswered.
        backend.state().getAsJsonObject("checkins").add(today, JsonObject().apply {
            addProperty("date", today)
            addProperty("nutrition_plan_followed", true)
        })
        alarms.fireAlarm(reminders()[EVENING]!!)
        // The fired alarm leaves the shadow at once, and it must be set again once the work has
        // finished without posting anything.
        assertNull(reminders()[EVENING])
        awaitWork()
        assertNull(posted("Good evening"))
        assertTrue(reminders()[EVENING] != null)

        // The morning part is still empty.
        alarms.fireAlarm(reminders()[MORNING]!!)
        waitUntil("the morning notification") { posted("Good morning") != null }

        // When the programme can't be synced, the reminder is shown anyway.
        backend.setMaintenance(true)
        // With the backend in maintenance the check-in can't be fetched, so the evening reminder
        // is posted even though its part is answered.
        alarms.fireAlarm(reminders()[EVENING]!!)
        waitUntil("the evening notification") { posted("Good evening") != null }
        waitUntil("the evening alarm again") { reminders()[EVENING] != null }
    }

    @Test
    fun bootQuickbootAndTimezoneChangesSetTheRemindersAgainInexactWithoutExactAlarmAccess() {
        remindersOn()
        // From here alarms can only be inexact, so rescheduling must fall back to a heuristic
        // window.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON", Intent.ACTION_TIMEZONE_CHANGED)) {
            // Every alarm is cancelled first, so the wait below only passes once the broadcast has
            // set them again.
            alarms.scheduledAlarms.forEach { alarmManager.cancel(it.operation) }
            app.sendBroadcast(Intent(action))
            waitUntil("the reminders after $action") { reminders().size == 2 }
            assertEquals(next(LocalTime.of(8, 0)), reminders()[MORNING]!!.triggerAtMs)
            assertEquals(next(LocalTime.of(19, 30)), reminders()[EVENING]!!.triggerAtMs)
            // The trigger times are the same as before, but every alarm now uses WINDOW_HEURISTIC
            // instead of WINDOW_EXACT.
            assertTrue(reminders().values.all { it.windowLengthMs == ShadowAlarmManager.WINDOW_HEURISTIC })
        }

        // Logged out, a boot sets none.
        click(view(R.id.action_button))
        click(view(R.id.button_logout))
        waitUntil("the alarms to be cancelled") { reminders().isEmpty() }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Waiting for any reminder work before checking means an alarm set late would still be
        // caught.
        awaitWork()
        assertTrue(reminders().isEmpty())
    }

    private fun devices() = backend.state().getAsJsonArray("devices").map { it.asJsonObject }

    /**
     * A fresh FcmService is created through Robolectric's service lifecycle so its callbacks can
     * be called directly.
     */
    private fun fcmService() = Robolectric.buildService(FcmService::class.java).create().get()

    @Test
    fun theDeviceIsRegisteredAfterLoginUpdatedWithANewTokenAndDeletedAtLogout() {
        loggedIn()
        waitUntil("the device to be registered") { devices().size == 1 }
        val device = devices().single()
        assertEquals("fcm-token-1", device["fcm_token"].asString)
        // The device is bound to the id of the logged-in account.
        assertEquals(backend.state().getAsJsonObject("account")["id"].asString, device["user_id"].asString)

        awaitStoredDevice()
        // A new token must update the existing device, keeping its id, rather than register a
        // second device.
        fcmService().onNewToken("fcm-token-2")
        waitUntil("the device's new token") { devices().single()["fcm_token"].asString == "fcm-token-2" }
        assertEquals(device["id"], devices().single()["id"])

        click(view(R.id.action_button))
        click(view(R.id.button_logout))
        waitUntil("the login screen") { find(R.id.login_button) != null }
        assertTrue(devices().isEmpty())
        // Logout removes the device from the backend and must record exactly one deletion on
        // FcmTokenStandIn.Iid.
        assertEquals(1, FcmTokenStandIn.Iid.deletions)
    }

    @Test
    fun aTokenThatChangedWhileTheAppWasClosedUpdatesTheDeviceAndAKnownTokenIsNotAddedAgain() {
        loggedIn()
        waitUntil("the device to be registered") { devices().size == 1 }
        awaitStoredDevice()
        // The current token is changed before the restart, so the app meets a token different from
        // the one registered.
        FcmTokenStandIn.Iid.current = "fcm-token-3"
        restart()
        waitUntil("the device's new token") { devices().single()["fcm_token"].asString == "fcm-token-3" }

        // Another install already registered this token (406): nothing is added.
        click(view(R.id.action_button))
        click(view(R.id.button_logout))
        waitUntil("the login screen") { find(R.id.login_button) != null }
        FcmTokenStandIn.Iid.current = "fcm-token-4"
        // A device with this token already exists under another user id, so registering after
        // login must add nothing and leave only device 77.
        backend.state().getAsJsonArray("devices").add(JsonObject().apply {
            addProperty("id", 77); addProperty("fcm_token", "fcm-token-4"); addProperty("user_id", "2")
        })
        restart()
        loggedIn()
        settle()
        // Devices are read only after settle, so a late registration attempt would show up in the
        // list.
        assertEquals(listOf("77"), devices().map { it["id"].asString })
    }

    /** A message as Firebase delivers it: the data payload, a JSON object holding "data". */
    private fun message(id: String, vararg data: Pair<String, Any>) = RemoteMessage(Bundle().apply {
        putString("google.message_id", id)
        // The whole object is passed as the "payload" string extra, next to the message id.
        putString("payload", JsonObject().apply {
            add("data", JsonObject().apply {
                // Numbers are added as JSON numbers and everything else as strings, so
                // cohort_post_id 7 arrives as 7, not "7".
                data.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
            })
        }.toString())
    })

    private fun mediaUrl(key: String): String {
        val blob = backend.state().getAsJsonObject("blobs").getAsJsonObject(key)
        // The base URL minus its api/v1/ suffix, followed by the Active Storage blob path, points
        // the app back at the same backend for the image.
        return System.getProperty(NetworkModule.BASE_URL_PROPERTY)!!.removeSuffix("api/v1/") +
            "rails/active_storage/blobs/$key/${blob["filename"].asString}"
    }

    @Test
    fun pushMessagesBecomeNotificationsOnTheirChannelsWhoseTapOpensThePost() {
        loggedIn()
        // The media entry under this key names a blob, whose URL serves as both the comment's
        // avatar and the like's picture.
        val avatar = mediaUrl(backend.state().getAsJsonObject("media")["thumb:101"].asString)
        val service = fcmService()
        service.onMessageReceived(message("m1", "type" to "comment", "title" to "Morgan Hale",
            "body" to "Nice depth on that squat!", "cohort_post_id" to 7, "comment_id" to 9,
            "sender_name" to "Morgan Hale", "sender_avatar_url" to avatar))
        // A comment goes on the feed_comments channel in messaging style, with the avatar as large
        // icon and the body as its only message.
        waitUntil("the comment notification") { notifications.allNotifications.any { it.channelId == "feed_comments" } }
        val comment = notifications.allNotifications.single { it.channelId == "feed_comments" }
        assertTrue(comment.getLargeIcon() != null)
        val texts = comment.extras.getParcelableArray(Notification.EXTRA_MESSAGES)!!
            .map { (it as Bundle).getCharSequence("text").toString() }
        assertEquals(listOf("Nice depth on that squat!"), texts)

        service.onMessageReceived(message("m2", "type" to "like", "title" to "Priya Shah liked your post",
            "group_post_id" to 8, "image_url" to avatar))
        waitUntil("the like notification") { notifications.allNotifications.any { it.channelId == "feed_likes" } }
        val like = notifications.allNotifications.single { it.channelId == "feed_likes" }
        // A title alone becomes the text.
        assertEquals("Priya Shah liked your post", like.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The picture may sit under either extra key, so both are accepted.
        assertTrue(like.extras.containsKey(Notification.EXTRA_PICTURE) || like.extras.containsKey("android.pictureIcon"))

        // Unknown types and payloads without data are dropped.
        service.onMessageReceived(message("m3", "type" to "follow", "title" to "x", "body" to "y"))
        // A payload of {} has no data object.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("payload", "{}") }))
        settle()
        // Still two notifications: neither the unknown follow type nor the empty payload posted
        // anything.
        assertEquals(2, notifications.allNotifications.size)

        // A picture that can't be loaded is left out; the notification still shows.
        service.onMessageReceived(message("m4", "type" to "like", "title" to "Sam Lee liked your post",
            "group_post_id" to 10, "image_url" to avatar.substringBefore("/blobs/") + "/blobs/missing/missing.jpg"))
        // The missing blob path makes the picture fail to load, yet the like is still posted,
        // bringing the count to three.
        waitUntil("the like without its picture") { notifications.allNotifications.size == 3 }

        // The last saved intent is the one delivered on tap. A cold start with it must open the
        // post detail, with the numeric ids 7 and 9 passed as strings.
        val tap = shadowOf(comment.contentIntent).savedIntents.last()
        restart(tap)
        val nav = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.postDetailFragment, nav.currentDestination!!.id)
        assertEquals("7", nav.currentBackStackEntry!!.arguments!!.getString("cohortPostId"))
        assertEquals("9", nav.currentBackStackEntry!!.arguments!!.getString("commentId"))
    }

    @After
    fun dropWork() = WorkManagerImpl.setDelegate(null)

    private companion object {
        // Actions of the reminder alarms' intents, used as the keys of reminders().
        const val MORNING = "uk.co.elvorix.pro.action_morning_notification"
        const val EVENING = "uk.co.elvorix.pro.action_evening_notification"
    }
}
