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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import org.robolectric.Shadows.shadowOf
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailFragment

class TrainingJobsTest : AppHarness() {
    private val mondayFiveWeeksAgo = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(5)

    private fun trainingTab() {
        loggedIn()
        click(view(R.id.trainingFragment))
        view("Back Squat")
    }

    private fun fragments(fm: FragmentManager = (activity as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun rows(table: String, where: String = "1"): List<Map<String, String?>> =
        android.database.sqlite.SQLiteDatabase.openDatabase(activity.getDatabasePath("app_database").path, null, 0).use { db ->
            db.rawQuery("SELECT * FROM $table WHERE $where", null).use { c ->
                generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndex(it)) } else null }.toList()
            }
        }

    /** A finished Workout A (4 × 5 squats, 3 × 10 pull-ups) held by the backend for [date]. */
    private fun seedLog(date: LocalDate) {
        fun rec(id: Int, pos: Int, reps: Int, weight: Int?) =
            JsonObject().apply { addProperty("id", id); addProperty("position", pos); addProperty("reps", reps); addProperty("weight", weight) }
        fun set(id: Int, slot: Int, ex: Int, recs: List<JsonObject>) = JsonObject().apply {
            addProperty("id", id); addProperty("slot_id", slot); addProperty("exercise_id", ex)
            add("records", JsonArray().apply { recs.forEach(::add) })
        }
        backend.state().getAsJsonArray("training_logs").add(JsonObject().apply {
            addProperty("id", 900); addProperty("date", date.toString()); addProperty("workout_id", 11)
            add("sets", JsonArray().apply {
                add(set(901, 301, 101, (1..4).map { rec(910 + it, it, 5, 100) }))
                add(set(902, 302, 104, (1..3).map { rec(920 + it, it, 10, null) }))
            })
        })
    }

    /** Picks [date] in the date picker through its text input. */
    private fun pickDate(date: LocalDate) {
        click(view(LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))))
        click(view(com.google.android.material.R.id.mtrl_picker_header_toggle))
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
        assertTrue(rows("training_log").isEmpty())

        pickDate(mondayFiveWeeksAgo)
        view("4 × 5 reps")
        assertTrue(screenTexts().containsAll(listOf("Workout A", "[Done]", "3 × 10 reps")))
    }

    @Test
    fun blankSlatesShowWhenThereIsNoPlanOrItIsNotReviewed() {
        backend.state().getAsJsonObject("account").getAsJsonObject("profile").addProperty("reviewed", false)
        loggedIn()
        click(view(R.id.trainingFragment))
        view("Your plan is being prepared")
        assertNull(find("Back Squat"))
    }

    @Test
    fun noAssignedPlanShowsItsBlankSlate() {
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
        pickDate(mondayFiveWeeksAgo.plusDays(1))
        view("Bench Press")
        click("Switch")
        val completed = view("Completed on " + mondayFiveWeeksAgo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)))
        val tick = { v: View ->
            val row = generateSequence(v) { it.parent as? View }.first { it.findViewById<View>(R.id.completed) != null }
            shadowOf(row.findViewById<ImageView>(R.id.completed).drawable).createdFromResId
        }
        assertEquals(R.drawable.ic_round_check_circle, tick(completed))
        assertEquals(R.drawable.ic_round_radio_button_unchecked, tick(views().last { textOf(it) == "Workout B" }))

        click("Workout A")
        view("Back Squat")
        assertEquals(listOf("11"), rows("training_workout", "tw_is_selected = 1").map { it["tw_id"] })
    }

    @Test
    fun startWorkoutNeedsTheNetworkElseShowsTheOfflineDialog() {
        trainingTab()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        click("Pull-up")
        click(view("OK"))
        assertNull(find(R.id.pager))

        shadowOf(cm).setDefaultNetworkActive(true)
        click("Pull-up")
        view(R.id.pager)
        view("3 sets")
        assertTrue(screenTexts().containsAll(listOf(LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)), "90s rest")))
    }

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        trainingTab()
        click("Start workout")
        view("Start exercise")
        settle()
        val f = fragments().filterIsInstance<ExerciseDetailFragment>().first()
        val vm = f.exerciseDetailViewModel
        var r: Any? = null
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { r = vm.exerciseDetailItem.first() }
        waitUntil { r != null }
        try { f.bindExerciseDetailItem(r as uk.co.elvorix.ui.workout.exercise_detail.ExerciseDetailViewModel.ExerciseDetailItem) } catch (e: Throwable) { println("==EXC"); e.printStackTrace(System.out) }
        println("==8 " + screenTexts())
    }
}
