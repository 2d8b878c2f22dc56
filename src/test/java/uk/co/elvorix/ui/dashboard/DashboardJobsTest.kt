/*
 * Checks the dashboard shell in Robolectric against the backend's JSON state. It covers tab
 * switching and toolbar titles, and the cards shown instead of the tabs for paused, not yet
 * started, ended and onboarding accounts. It also covers the programme feed, weight and waist
 * logging with their graphs, and the reminders card's permission steps. Each test edits state
 * before loggedIn, then reads titles, view visibility and started intents. nextStarted pops the
 * application's queue, so each call sees the next start, while programmeFragment reaches the
 * programme screen's view model through the nested fragment managers.
 */
package uk.co.elvorix.ui.dashboard

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.JsonArray
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.programme.ProgrammeFragment
import uk.co.elvorix.ui.programme.ProgrammeViewModel

class DashboardJobsTest : AppHarness() {
    /**
     * Getters, so each access reads the current application and the current account object.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val account get() = backend.state().getAsJsonObject("account")

    private fun title() = (view(R.id.toolbar) as MaterialToolbar).title.toString()
    /**
     * Removes the start it returns, so consecutive calls see successive intents.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Walks the activity's first fragment, then the DashboardFragment, then the nav_host_dashboard
     * host, then the ProgrammeFragment. The !! and first() throw if any step is absent, so this
     * works only once the programme tab has loaded.
     */
    private fun programmeFragment(): ProgrammeFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<DashboardFragment>().first()
            .childFragmentManager.findFragmentById(R.id.nav_host_dashboard)!!.childFragmentManager.fragments
            .filterIsInstance<ProgrammeFragment>().first()

    @Test
    fun shellSwitchesTabsWithTitlesInitialsAndActivityDot() {
        val now = java.time.Instant.now()
        // The last visit is an hour back and the seeded activity is stamped now, so the activity
        // counts as unseen.
        backend.state().getAsJsonObject("last_visits").addProperty("activities", now.minusSeconds(3600).toString())
        backend.state().getAsJsonArray("activities").add(com.google.gson.JsonParser.parseString(
            """{"id":"900","title":"Morgan commented on your post","body":null,"redacted":false,"author_id":"2","created_at":"$now"}"""))
        loggedIn()
        // The programme tab's title is the current course week.
        assertEquals("Week 3", title())
        assertEquals("AR", (view(R.id.initials_text) as android.widget.TextView).text.toString())
        // With initials shown, the avatar image is GONE.
        assertEquals(View.GONE, view(R.id.toolbar).findViewById<View>(R.id.avatar_image).visibility)
        click(view(R.id.trainingFragment))
        waitUntil("the training title") { title() == "Training" }
        click(view(R.id.weeklyProgressFragment))
        waitUntil("the progress title") { title() == "Progress" }
        click(view(R.id.cohortFragment))
        // The cohort button exists only on the community tab; it is checked again after leaving.
        view(R.id.cohort_button)
        // An activity newer than the last visit to the activities lights the dot.
        view(R.id.activity_notifications_badge)
        click(view(R.id.programmeFragment))
        waitUntil("the programme title") { title() == "Week 3" }
        assertNull(find(R.id.cohort_button))
    }

    @Test
    fun noCohortOrGroupHidesCohortTab() {
        val state = backend.state()
        // Empties the member lists of the cohort and of every group.
        state.getAsJsonObject("cohort").add("member_ids", JsonArray())
        state.getAsJsonArray("groups").forEach { it.asJsonObject.add("member_ids", JsonArray()) }
        loggedIn()
        // Waiting for a tab first ensures the navigation bar is built before the cohort tab's
        // absence is asserted.
        view(R.id.trainingFragment)
        assertNull(find(R.id.cohortFragment))
    }

    @Test
    fun pausedAccountShowsOnHoldCardAndContactUsOpensMail() {
        account.addProperty("state", "paused")
        loggedIn()
        view("Your account is on hold")
        assertEquals("On hold", title())
        // The tabs are made INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.nav_host_dashboard).visibility)
        click("Contact us")
        val mail = nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
    }

    @Test
    fun courseNotStartedShowsCountdown() {
        // A start 12 days ahead gives tens digit 1 and ones digit 2. A two-digit count has no
        // hundreds view.
        backend.state().getAsJsonObject("course").addProperty("start_date", LocalDate.now().plusDays(12).toString())
        loggedIn()
        view("Your course starts in 12 days")
        assertEquals("1", (view(R.id.countdown_tens) as android.widget.TextView).text.toString())
        assertEquals("2", (view(R.id.countdown_ones) as android.widget.TextView).text.toString())
        assertNull(find(R.id.countdown_hundreds))
        assertEquals("Welcome", title())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
    }

    @Test
    fun endedCourseShowsNoCourseCard() {
        // A start 200 days back counts as an ended course.
        backend.state().getAsJsonObject("course").addProperty("start_date", LocalDate.now().minusDays(200).toString())
        loggedIn()
        view("No active course")
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.nav_host_dashboard).visibility)
    }

    @Test
    fun onboardingShowsCompleteWhichOpensWebSite() {
        installBrowser()
        account.addProperty("status", "onboarding")
        loggedIn()
        view("Almost there")
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        click("Complete")
        // The Complete button starts the site's contact page in the browser installed above.
        assertEquals("https://www.elvorix.co.uk/contact", nextStarted()!!.dataString)
    }

    @Test
    fun feedShowsCoachingCallAndTodayAndRefetchesAfterMidnight() {
        loggedIn()
        feedView("Coaching call: building the habit")
        val today = LocalDate.now()
        // Pattern with UK names: day name, day of month, month name, then an apostrophe and the
        // two-digit year. The doubled quote is a literal apostrophe.
        feedView(today.format(java.time.format.DateTimeFormatter.ofPattern("EEEE d MMMM ''yy", java.util.Locale.UK)))
        // A check-in made elsewhere (on the web, say) shows once the day is fetched again, as at midnight.
        backend.state().getAsJsonObject("checkins").add(today.toString(), com.google.gson.JsonParser.parseString(
            """{"date":"$today","nutrition_plan_followed":true,"updated_at":"${java.time.Instant.now()}"}"""))
        // Changing the view model's selected date forces the day to be fetched again. The new
        // check-in is already in state by then.
        ViewModelProvider(programmeFragment())[ProgrammeViewModel::class.java].selectedDate.value = today.minusDays(1)
        feedView("Followed the nutrition plan")
    }

    @Test
    fun logTodayWeightSendsCheckInAndGraphShowsIt() {
        loggedIn()
        feedView("Weight")
        click(feedView("Log today"))
        view("Type your weight (kg)")
        // The last EditText on screen is the dialog's input.
        type(views().filterIsInstance<android.widget.EditText>().last(), "81.5")
        click("OK")
        val today = LocalDate.now().toString()
        waitUntil("the check-in") { backend.state().getAsJsonObject("checkins").getAsJsonObject(today) != null }
        assertEquals(81.5, backend.state().getAsJsonObject("checkins").getAsJsonObject(today)["weight"].asDouble, 0.001)
        // True when any line chart's first dataset has a point at x equal to the day's epoch day
        // and y equal to value. The charts plot days as epoch days.
        fun shown(day: LocalDate, value: Float) = views().filterIsInstance<LineChart>().any { c ->
            c.data?.dataSets?.first()?.entries?.map { it.x to it.y }?.contains(day.toEpochDay().toFloat() to value) == true
        }
        waitUntil("the graph to show 81.5") { shown(LocalDate.now(), 81.5f) }

        // Waist is logged once a week: its point is this week's Monday.
        val graphs = views().filterIsInstance<androidx.viewpager2.widget.ViewPager2>().single()
        // Page 1 of the pager is the waist graph.
        graphs.currentItem = 1
        val page = generateSequence(view("Waist")) { it.parent as? View }.first { it.findViewById<View>(R.id.log_today_button) != null }
        click(page.findViewById<View>(R.id.log_today_button))
        view("Type your waist (cm)")
        type(views().filterIsInstance<android.widget.EditText>().last(), "88")
        click("OK")
        // The page is set again on each poll, in case a rebind moved the pager. with(MONDAY) gives
        // this week's Monday, or today when today is Monday.
        waitUntil("the waist graph to show 88 on Monday") { graphs.currentItem = 1; shown(LocalDate.now().with(DayOfWeek.MONDAY), 88f) }

        // The 3-month graph puts the month's mean on its 15th.
        graphs.currentItem = 0
        settle()
        click(view(R.id.graph_scale_expand))
        // With one weight point this month, the month's mean is 81.5, so the expanded graph shows
        // 81.5 on the 15th.
        waitUntil("the 3-month graph") { shown(LocalDate.now().withDayOfMonth(15), 81.5f) }
    }

    @Test
    fun logTodayOnTheWorkoutsGraphOpensTheTrainingTab() {
        loggedIn()
        feedView("Weight")
        val graphs = views().filterIsInstance<androidx.viewpager2.widget.ViewPager2>().single()
        // The last page holds the workouts graph.
        graphs.currentItem = graphs.adapter!!.itemCount - 1
        val page = generateSequence(view("Workouts")) { it.parent as? View }.first { it.findViewById<View>(R.id.log_today_button) != null }
        // Backend answers are delayed by 1000 ms from here on.
        backend.latencyMs = 1000 // see TrainingJobsTest.trainingTab
        click(page.findViewById<View>(R.id.log_today_button))
        waitUntil("the training title") { title() == "Training" }
        view("Back Squat")
    }

    @Test
    fun remindersCardAsksForPermissionsAndStaysWhenRefused() {
        loggedIn()
        // With exact alarms not allowed, the first tap only opens the system settings for this
        // package.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        click(feedView("Turn on"))
        val alarms = nextStarted()!!
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, alarms.action)
        assertEquals("package:uk.co.elvorix.pro", alarms.dataString)
        // Exact alarms now allowed; POST_NOTIFICATIONS is still not granted, so this tap is
        // refused.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        click(feedView("Turn on"))
        settle()
        // The notification permission is refused: the card stays.
        assertNotNull(feedView("Turn on reminders"))
        // Once the permission is granted, the next tap completes and the card goes.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        click(feedView("Turn on"))
        waitUntil("the reminders card to go") { find("Turn on reminders") == null }
    }
}
