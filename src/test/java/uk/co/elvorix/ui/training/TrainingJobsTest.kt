/*
 * Exercises the training tab end to end. Backend state is seeded or altered through
 * backend.state(), the tab is opened, and the results are checked in three places: on screen, in
 * the app's own SQLite file (read with rows) and in what the backend stored. Past logs come from
 * seedLog and are reached through pickDate, which types a date into the Material date picker.
 * Workouts are run through the exercise pager with page and logExercise, and loggedSets flattens
 * the single stored log for comparison. Most tests begin with trainingTab, which logs in and waits
 * for the plan to load.
 */
package uk.co.elvorix.ui.training

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.ui.PlayerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment

class TrainingJobsTest : AppHarness() {
    /**
     * Monday of the current week, then 35 days back. On a Thursday, for example, with first moves
     * back three days to Monday, so the result is always a Monday five weeks before this week's.
     */
    private val mondayFiveWeeksAgo = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(5)

    private fun trainingTab() {
        loggedIn()
        // The tab's fetch is stored after its lists start observing Room: Room 2.6 misses a write
        // committed while a new observer's triggers are being set up.
        backend.latencyMs = 1000
        click(view(R.id.trainingFragment))
        view("Back Squat")
        // Reset only after Back Squat shows, so the slow fetch has landed and later requests
        // answer at once.
        backend.latencyMs = 0
    }

    /**
     * Recurses into each fragment's child manager, so fragments nested inside hosts such as the
     * exercise pager are included, each parent before its children.
     */
    private fun fragments(fm: FragmentManager = (activity as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Opens the app's database file directly (flags 0 means read-write) and returns each row as a
     * map from column to string. The where text is pasted into the SQL as it stands, and its
     * default of 1 matches every row.
     */
    private fun rows(table: String, where: String = "1"): List<Map<String, String?>> =
        android.database.sqlite.SQLiteDatabase.openDatabase(activity.getDatabasePath("app_database").path, null, 0).use { db ->
            db.rawQuery("SELECT * FROM $table WHERE $where", null).use { c ->
                generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndex(it)) } else null }.toList()
            }
        }

    /** A finished Workout A (4 × 5 squats, 3 × 10 pull-ups) held by the backend for [date]. */
    private fun seedLog(date: LocalDate) {
        // A null weight is stored as JSON null, which is what the pull-up records use.
        fun rec(id: Int, pos: Int, reps: Int, weight: Int?) =
            JsonObject().apply { addProperty("id", id); addProperty("position", pos); addProperty("reps", reps); addProperty("weight", weight) }
        fun set(id: Int, slot: Int, ex: Int, recs: List<JsonObject>) = JsonObject().apply {
            addProperty("id", id); addProperty("slot_id", slot); addProperty("exercise_id", ex)
            add("records", JsonArray().apply { recs.forEach(::add) })
        }
        backend.state().getAsJsonArray("training_logs").add(JsonObject().apply {
            addProperty("id", 900); addProperty("date", date.toString()); addProperty("workout_id", 11)
            add("sets", JsonArray().apply {
                // Slot 301 with exercise 101 gets four records of 5 reps at 100 (ids 911 to 914).
                // Slot 302 with exercise 104 gets three records of 10 reps with no weight (ids 921
                // to 923).
                add(set(901, 301, 101, (1..4).map { rec(910 + it, it, 5, 100) }))
                add(set(902, 302, 104, (1..3).map { rec(920 + it, it, 10, null) }))
            })
        })
    }

    /** Picks [date] in the date picker through its text input. */
    private fun pickDate(date: LocalDate) {
        // The picker opens by tapping the selected date, which shows today in the medium localized
        // style.
        click(view(LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))))
        // Switches the Material date picker from its calendar to its text field.
        click(view(com.google.android.material.R.id.mtrl_picker_header_toggle))
        // The text field takes the locale's short pattern with a two-digit day and month and a
        // four-digit year, so each run of d, M and y is widened; for example, M/d/yy becomes
        // MM/dd/yyyy.
        val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toPattern()
            .replace(Regex("d+"), "dd").replace(Regex("M+"), "MM").replace(Regex("y+"), "yyyy")
        val field = views().filterIsInstance<EditText>().first()
        type(field, date.format(DateTimeFormatter.ofPattern(pattern)))
        click(view("OK"))
        settle()
    }

    @Test
    fun trainingTabShowsTheSelectedWorkoutAndAPastDateLoadsThatWeeksLogs() {
        seedLog(mondayFiveWeeksAgo)
        trainingTab()
        assertTrue(screenTexts().containsAll(listOf("Workout A", "[Switch]", "Back Squat", "Pull-up", "[Start workout]")))
        // Before the past date is picked, the five-week-old log has not reached the local table.
        assertTrue(rows("training_log").isEmpty())

        pickDate(mondayFiveWeeksAgo)
        // Waits for the seeded log's squat sets to be drawn before reading all the texts.
        view("4 × 5 reps")
        assertTrue(screenTexts().containsAll(listOf("Workout A", "[Done]", "3 × 10 reps")))
    }

    @Test
    fun blankSlatesShowWhenThereIsNoPlanOrItIsNotReviewed() {
        // The plan is still there, but the profile is marked as not reviewed.
        backend.state().getAsJsonObject("account").getAsJsonObject("profile").addProperty("reviewed", false)
        loggedIn()
        click(view(R.id.trainingFragment))
        view("Your plan is being prepared")
        assertNull(find("Back Squat"))
    }

    @Test
    fun noAssignedPlanShowsItsBlankSlate() {
        // The plan's id becomes JSON null, and the backend's dashboard passes it on as
        // training_plan_id.
        backend.state().getAsJsonObject("training_plan").getAsJsonObject("plan").add("id", null)
        loggedIn()
        click(view(R.id.trainingFragment))
        view("No training plan assigned")
        assertNull(find("Back Squat"))
    }

    @Test
    fun switchPopupListsTheWorkoutsWithTicksAndSelectsTheChosenOne() {
        seedLog(mondayFiveWeeksAgo)
        trainingTab()
        // The day after the seeded Monday falls in the same week, so Workout A counts as completed
        // there, while the tab shows a different exercise, Bench Press, for this day.
        pickDate(mondayFiveWeeksAgo.plusDays(1))
        view("Bench Press")
        click("Switch")
        val completed = view("Completed on " + mondayFiveWeeksAgo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)))
        // Climbs from a label to the nearest ancestor that holds a completed icon, and returns the
        // drawable resource id that Robolectric's shadow recorded for the icon.
        val tick = { v: View ->
            val row = generateSequence(v) { it.parent as? View }.first { it.findViewById<View>(R.id.completed) != null }
            shadowOf(row.findViewById<ImageView>(R.id.completed).drawable).createdFromResId
        }
        assertEquals(R.drawable.ic_round_check_circle, tick(completed))
        assertEquals(R.drawable.ic_round_radio_button_unchecked, tick(views().last { textOf(it) == "Workout B" }))

        click("Workout A")
        view("Back Squat")
        // Choosing Workout A leaves its id, 11, as the only selected row in the local
        // training_workout table.
        assertEquals(listOf("11"), rows("training_workout", "tw_is_selected = 1").map { it["tw_id"] })
    }

    @Test
    fun startWorkoutNeedsTheNetworkElseShowsTheOfflineDialog() {
        trainingTab()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's ConnectivityManager shadow now reports the default network as inactive.
        shadowOf(cm).setDefaultNetworkActive(false)
        click("Start workout")
        // Dismisses the offline dialog; the workout pager must not have opened.
        click(view("OK"))
        assertNull(find(R.id.pager))

        shadowOf(cm).setDefaultNetworkActive(true)
        click("Start workout")
        view(R.id.pager)
        view("4 sets")
        // The first page is the squat slot of today's workout, with 4 sets and 180 seconds of
        // rest.
        assertTrue(screenTexts().containsAll(listOf(LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)), "Back Squat", "180s rest")))
    }

    /** The exercise page on screen. */
    private fun page() = fragments().filterIsInstance<ExerciseDetailFragment>().first { it.isResumed }

    @Test
    fun exerciseDetailShowsTheExerciseAndPlaysItsCachedVideo() {
        trainingTab()
        click("Start workout")
        view("Brace and unrack the bar")
        assertTrue(screenTexts().containsAll(listOf("Barbell on upper back, sit down between the heels.", "4 sets", "5–8 Reps", "180s rest", "Descend to parallel and drive up")))
        // Exactly one video row must be cached, the squat's; its stored HLS link must be the URI
        // the player was given.
        val cached = rows("video_item").single()
        assertEquals("76979871", cached["v_id"])
        val link = com.google.gson.JsonParser.parseString(cached["v_metadata"]).asJsonObject.getAsJsonObject("hls")["link"].asString
        // The backend sets link_expiration_time one hour ahead, so the cached expiry must still be
        // in the future.
        assertTrue(ZonedDateTime.parse(cached["v_expires_at"]).isAfter(ZonedDateTime.now()))
        val player = page().player
        assertEquals(link, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertNotNull(page().binding.ivLock.drawable)

        val playerView = view(R.id.player_view) as PlayerView
        click(playerView.findViewById(androidx.media3.ui.R.id.exo_fullscreen))
        // The player's fullscreen button asks the activity for landscape in the user's chosen
        // direction.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)
    }

    /** Starts the exercise on screen, fills each set (a human pace: the rows rebind between edits), and completes it. */
    private fun logExercise(weight: String?, reps: String, note: String? = null) {
        // The first tap on the action button starts the exercise and shows its set rows; the tap
        // at the end completes it.
        click(page().binding.actionButton)
        val sets = page().binding.recordedSetsRecycler
        // childCount counts only the rows attached to the recycler, so only rows laid out on
        // screen are filled. The settle after each field lets the rows rebind before the next
        // edit.
        for (i in 0 until sets.childCount) {
            if (weight != null) { type(sets.getChildAt(i).findViewById(R.id.weight_edit), weight); settle() }
            type(sets.getChildAt(i).findViewById(R.id.reps_edit), reps)
            settle()
        }
        if (note != null) type(page().binding.notesInput, note)
        click(page().binding.actionButton)
        settle()
    }

    /**
     * Reads the one training log the backend holds (single fails on none or on several) as pairs
     * of slot id and its (reps, weight) records. A JSON null weight becomes 0.0, so three sets of
     * ten pull-ups compare as 10 to 0.0.
     */
    private fun loggedSets(): List<Pair<Int, List<Pair<Int, Double>>>> =
        backend.state().getAsJsonArray("training_logs").single().asJsonObject.getAsJsonArray("sets").map { set ->
            val s = set.asJsonObject
            s["slot_id"].asInt to s.getAsJsonArray("records").map { r ->
                r.asJsonObject["reps"].asInt to r.asJsonObject["weight"].let { if (it.isJsonNull) 0.0 else it.asDouble }
            }
        }

    @Test
    fun loggingAWorkoutSendsTheNotesAndTheLogAndTheTabShowsItDone() {
        trainingTab()
        click("Start workout")
        view("Brace and unrack the bar")
        logExercise("62.5", "5", note = "Felt strong")
        view("Pull the chest to the bar")
        logExercise(null, "10")

        view("4 × 5 reps")
        assertTrue(screenTexts().containsAll(listOf("Workout A", "[Done]", "3 × 10 reps")))
        val log = backend.state().getAsJsonArray("training_logs").single().asJsonObject
        assertEquals(LocalDate.now().toString(), log["date"].asString)
        assertEquals(11, log["workout_id"].asInt)
        // Squats give four records of 5 at 62.5; pull-ups give three records of 10 with no weight.
        assertEquals(listOf(301 to List(4) { 5 to 62.5 }, 302 to List(3) { 10 to 0.0 }), loggedSets())
        // Notes are stored under the exercise id, 101 for Back Squat, not under the slot id.
        assertEquals("Felt strong", backend.state().getAsJsonObject("exercise_notes").getAsJsonObject("101")["note"].asString)
    }

    @Test
    fun aFailedSendOffersCancelDiscardAndRetry() {
        trainingTab()
        val workouts = backend.state().getAsJsonObject("training_plan").getAsJsonArray("workouts")
        click("Start workout")
        view("Brace and unrack the bar")
        logExercise("100", "5")
        // The backend no longer knows the workout: the send fails.
        val workoutA = workouts.remove(0)
        logExercise(null, "10")
        view("Discard sets")
        // Cancel keeps the workout open: the pager is still there.
        click("Cancel")
        assertNotNull(find(R.id.pager))

        // Tapping complete again re-sends the log and shows the failure dialog once more; this
        // time it is answered with Retry after the workout is restored.
        click(page().binding.actionButton)
        val retry = view("Retry")
        workouts.add(workoutA)
        click(retry)
        view("4 × 5 reps")
        // The failed send stored nothing, because the backend checks the workout before it adds a
        // log, so this single log holds both slots.
        assertEquals(listOf(301, 302), loggedSets().map { it.first })
    }

    @Test
    fun tappingAnExerciseOpensTheWorkoutOnItsSlot() {
        trainingTab()
        click("Pull-up")
        view("Pull the chest to the bar")
        // Tapping Pull-up opens the pager on slot 302, which is passed in the fragment's
        // arguments.
        assertEquals(302, page().requireArguments().getInt(ExerciseDetailFragment.SLOT_ID))
    }
}
