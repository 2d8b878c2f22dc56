/*
 * Checks two bottom sheets of the cohort screen against tweaked backend state: the group members
 * sheet and the activities sheet. The members sheet must order and filter people, and the
 * activities sheet must stamp a visit and open the post. shownIn collects the visible texts under
 * views with a given id so a sheet's list can be read without knowing its adapter.
 */
package uk.co.elvorix.ui.cohort.activities

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R

/**
 * A fixed phone-sized screen, so the sheets lay out their lists at a known size.
 */
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class CohortSheetsJobsTest : AppHarness() {

    private fun shownIn(id: Int, ofId: Int): List<String> {
        // under returns the view itself followed by all its descendants, depth first. Texts are
        // kept only when they are shown and textOf yields one.
        fun under(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { under(v.getChildAt(it)) } else emptyList()
        return views().filter { it.id == id }.flatMap(::under).filter { it.id == ofId && it.isShown }.mapNotNull(::textOf)
    }

    @Test
    fun membersSheetListsTheOwnerFirstThenMembersByFirstNameWithoutSuspendedOnes() {
        val state = backend.state()
        val group = state.getAsJsonArray("groups")[0].asJsonObject
        // The owner becomes member "3" and member "4" joins. One more member is suspended, so the
        // sheet should show exactly three names.
        group.addProperty("owner_id", "3")
        group.getAsJsonArray("member_ids").add(JsonPrimitive("4"))
        state.getAsJsonArray("members")[2].asJsonObject.addProperty("state", "suspended") // Tom
        loggedIn()
        click(view(R.id.cohortFragment))
        click("Early Risers")
        settle()
        click(view(R.id.cohort_menu_button))
        waitUntil("the members") { shownIn(R.id.recycler, R.id.name).size == 3 }
        assertEquals(listOf("Priya", "Alex", "Morgan"), shownIn(R.id.recycler, R.id.name))
        // Only the owner's row carries the star.
        assertEquals(1, views().count { it.id == R.id.star })
    }

    @Test
    fun activitiesSheetShowsSyncedActivitiesMarksAllReadAndOpensAPost() {
        val state = backend.state()
        // The activity is an hour old and the stored visit two hours old, so it counts as unread
        // and the badge appears.
        val t = Instant.now().minusSeconds(3600)
        state.getAsJsonObject("last_visits").addProperty("activities", t.minusSeconds(3600).toString())
        state.getAsJsonArray("posts").add(JsonObject().apply {
            addProperty("entry_id", "600"); addProperty("post_id", "601"); addProperty("author_id", "2"); addProperty("body", "Deload week starts Monday")
            addProperty("created_at", t.toString()); addProperty("updated_at", t.toString()); add("liked_by", JsonArray())
        })
        state.getAsJsonArray("activities").add(JsonObject().apply {
            addProperty("id", "700"); addProperty("title", "Morgan Hale posted in Spring Cohort"); addProperty("body", "Deload week starts Monday")
            addProperty("redacted", false); addProperty("cohort_id", "20"); addProperty("cohort_post_id", "600")
            addProperty("author_id", "2"); addProperty("author_initials", "MH"); addProperty("created_at", t.toString())
        })
        loggedIn()
        click(view(R.id.cohortFragment))
        view(R.id.activity_notifications_badge)

        click(view(R.id.cohort_button))
        view("Morgan Hale posted in Spring Cohort")
        awaitQuietBackend() // the sheet's sync stores the server's older last visit once its list shows
        val before = state.getAsJsonObject("last_visits")["activities"].asString
        click(view(R.id.button_read_all))
        waitUntil("the dot cleared") { find(R.id.activity_notifications_badge) == null }
        assertNotEquals(before, state.getAsJsonObject("last_visits")["activities"].asString)
        // Read all writes a new visit stamp later than the activity, and the badge disappears.
        assertTrue(Instant.parse(state.getAsJsonObject("last_visits")["activities"].asString).isAfter(t))

        // Tapping the activity opens its post, with a comment field, in place of the sheet.
        click("Morgan Hale posted in Spring Cohort")
        view(R.id.mention_et)
        view("Deload week starts Monday")
        assertNull(find(R.id.button_read_all))
    }
}
