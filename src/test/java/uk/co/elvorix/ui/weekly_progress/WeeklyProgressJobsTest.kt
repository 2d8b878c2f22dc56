/*
 * Drives the weekly progress tab on a fixed phone-sized screen. Check-ins are first written into
 * the backend's state as if made on another device; then the tab is opened and the list is
 * scrolled or its menus are used. Results are read both on screen and from what the backend
 * stored. inList tells rows inside the RecyclerView apart from the sticky header drawn over it,
 * and menuItem selects a popup-menu row through its ListView's item click.
 */
package uk.co.elvorix.ui.weekly_progress

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.AbsListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R

/**
 * A fixed 393 × 851 dp screen at xhdpi, so the weeks that get laid out and the place where the
 * sticky header falls do not depend on Robolectric's default size.
 */
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class WeeklyProgressJobsTest : AppHarness() {
    private val today = LocalDate.now()

    private fun recycler() = views().filterIsInstance<RecyclerView>().first { it.id == R.id.recycler }

    private fun inList(v: View) = generateSequence(v.parent) { it.parent }.any { it is RecyclerView }

    /** Taps the item of the popup menu shown. */
    private fun menuItem(text: String) {
        val item = view(text)
        val list = generateSequence(item) { it.parent as? View }.first { it is AbsListView } as AbsListView
        // The row is the ancestor whose parent is the list itself, which is what
        // getPositionForView expects.
        val row = generateSequence(item) { it.parent as? View }.first { it.parent === list }
        val at = list.getPositionForView(row)
        list.performItemClick(row, at, list.getItemIdAtPosition(at))
        settle()
    }

    /** A check-in the stand-in holds already, as made on another device. */
    private fun checkIn(date: LocalDate, answers: String) = backend.state().getAsJsonObject("checkins").add(date.toString(),
        JsonParser.parseString("""{"date":"$date",$answers,"updated_at":"${Instant.now()}"}"""))

    private fun openProgress() {
        click(view(R.id.weeklyProgressFragment))
        // Waits for a week number inside the list, not one in a header, then lets the rest settle.
        waitUntil("the weeks") { views().any { it.id == R.id.week_no && inList(it) } }
        settle()
    }

    @Test
    fun theTabSyncsEveryPageAndListsTheWeeksWithStickyHeaders() {
        // A 20-week course in its 15th week: the weeks come in two pages of the stand-in.
        val course = backend.state().getAsJsonObject("course")
        course.getAsJsonArray("phases")[2].asJsonObject.addProperty("weeks", 12)
        // The start is 101 days ago, so floorDiv(101, 7) + 1 gives week 15. With 12 weeks per
        // backend page, weeks 15 down to 1 fill two pages.
        val start = today.minusWeeks(14).minusDays(3)
        course.addProperty("start_date", start.toString())
        // Week 1's check-in has one true and one false daily answer, which gives 50 % adherence,
        // and its weight gives an average of 70.0 kg.
        checkIn(start.plusDays(1), """"weight":70.0,"nutrition_plan_followed":true,"adequate_sleep":false""")
        checkIn(today, """"weight":72.0""")
        loggedIn()
        openProgress()
        view("Week 15")

        val list = recycler()
        // The oldest week, from the second page, with the sticky header showing it.
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(list.adapter!!.itemCount - 1, 0)
        settle()
        // Draws the list once into an off-screen bitmap, so whatever it renders while drawing,
        // such as the sticky header checked next, exists.
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        // Views outside the recycler are the sticky header's.
        val sticky = views().filter { !inList(it) }
        assertEquals("Week 1", sticky.first { it.id == R.id.week_no }.let(::textOf))
        assertEquals("50.0 %", sticky.first { it.id == R.id.adherence }.let(::textOf))
        val texts = screenTexts()
        assert("70.0 kg" in texts) { texts.toString() }
        assert("70 kg" in texts) { texts.toString() }
        // Weeks without any check-in are left out of the list.
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun aPastDayAndAPastWeekAreEditedFromTheirMenus() {
        checkIn(today, """"adequate_sleep":true""")
        loggedIn()
        openProgress()
        // The day before today, through its row's menu.
        val day = today.minusDays(1)
        // The full weekday name in the default locale, with its first letter upper-cased, as the
        // row labels show it.
        val dayName = day.format(DateTimeFormatter.ofPattern("EEEE")).replaceFirstChar { it.uppercase() }
        // The row's more button sits two parents above the weekday label.
        val row = view(dayName).parent.parent as View
        click(row.findViewById<View>(R.id.more))
        menuItem("Edit check-in")
        // The editor's title in UK form; '' is a literal apostrophe and YY is the two-digit
        // week-based year.
        view(day.format(DateTimeFormatter.ofPattern("EEEE d MMMM ''YY", Locale.UK)))
        type(view(R.id.edit_text), "77.5")
        click("Save")
        waitUntil("the list to show the new weight") { find("77.5 kg") != null }
        assertEquals(77.5, backend.state().getAsJsonObject("checkins").getAsJsonObject(day.toString())["weight"].asDouble, 0.0)

        // The week, read-only: ratings and the waist only, no photos or success page.
        click(views().first { it.id == R.id.more && inList(it) && (it.parent as View).findViewById<View>(R.id.week_no) != null })
        menuItem("Edit check-in")
        click(view("4"))
        // Five Skip taps pass the remaining rating pages, with 600 ms pumped after each.
        repeat(5) { click(views().first { textOf(it) == "Skip" && it.isShown }); pump(600) }
        view("Complete")
        // The last shown edit_text takes the waist, 81.
        type(views().last { it.id == R.id.edit_text && it.isShown }, "81")
        click("Complete")
        waitUntil("the check-in to close") { find("Complete") == null }
        assertNull(find("Progress photos"))
        // The week's answers are the one stored check-in that has satiety.
        val week = backend.state().getAsJsonObject("checkins").entrySet().single { it.value.asJsonObject.has("satiety") }.value.asJsonObject
        assertEquals(listOf(4, 81), listOf(week["satiety"].asInt, week["waist"].asInt))
        waitUntil("the list to show the week's ratings") { find("81 cm") != null }
    }
}
