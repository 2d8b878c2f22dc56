/*
 * Exercises the cohort tab's feeds against backend state seeded per test. seedPost and seedComment
 * append JSON entries with ids from a shared counter. The tab is then opened and rows are found by
 * scrolling the RecyclerView until their text appears. Popup menus are driven with menuItem and
 * dialog buttons with top. Each check compares what the rows show (author, age, counts, unread
 * marker, media, previews) with the backend's recorded requests and the state it was left in.
 */
package uk.co.elvorix.ui.cohort

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R

class CohortJobsTest : AppHarness() {
    /**
     * Shared counter for seeded ids. Each post takes two numbers (entry id, then post id) and each
     * comment takes one, so the first post gets entry "500" and post "501".
     */
    private var seq = 500

    /** Seeds a post in the stand-in, [minutesAgo] old, in the cohort or in [groupId]; returns its entry id. */
    private fun seedPost(author: String, body: String, minutesAgo: Long, groupId: String? = null, link: String? = null,
                         image: String? = null, likedBy: List<String> = emptyList()): String {
        // created_at is [minutesAgo] minutes before now as an ISO instant. For example, 90 gives
        // 5400 seconds back, which the feed prints as "about an hour ago".
        val at = Instant.now().minusSeconds(minutesAgo * 60).toString()
        val entry = (seq++).toString()
        backend.state().getAsJsonArray("posts").add(JsonObject().apply {
            // A null [groupId], link or image is stored as JSON null. With no group the post
            // belongs to the cohort feed.
            addProperty("entry_id", entry); addProperty("post_id", (seq++).toString()); addProperty("group_id", groupId)
            addProperty("author_id", author); addProperty("body", body); addProperty("link", link); addProperty("image", image)
            add("video", null); addProperty("created_at", at); addProperty("updated_at", at); add("deleted_at", null)
            add("liked_by", JsonArray().apply { likedBy.forEach(::add) })
        })
        return entry
    }

    private fun seedComment(entry: String, author: String, body: String) {
        // Comments are always one minute old and top level, with no group and no parent.
        val at = Instant.now().minusSeconds(60).toString()
        backend.state().getAsJsonArray("comments").add(JsonObject().apply {
            addProperty("id", (seq++).toString()); addProperty("entry_id", entry); add("group_id", null); add("parent_id", null)
            addProperty("author_id", author); addProperty("body", body); addProperty("created_at", at); addProperty("updated_at", at)
            add("deleted_at", null)
        })
    }

    /**
     * Looks the post up by entry id. first throws if no post has that id.
     */
    private fun post(entry: String): JsonObject =
        backend.state().getAsJsonArray("posts").map { it.asJsonObject }.first { it["entry_id"].asString == entry }

    private fun openCohortTab() {
        loggedIn()
        click(view(R.id.cohortFragment))
        settle()
    }

    /** The feed row (a post, its header included) that shows [text], scrolling through the feed as a user does. */
    private fun row(text: String): View {
        val list = view(R.id.secondary_list) as RecyclerView
        waitUntil("\"$text\" in the feed") {
            // Each poll that misses scrolls half a screen down, or jumps back to the top at the
            // bottom. Repeated polls therefore cycle through the whole feed. false.also returns
            // false after the scroll, so waiting continues.
            find(text) != null || false.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        }
        var v = view(text)
        // Climbs from the matched text to the direct child of the list, which is the whole row.
        while ((v.parent as View).id != R.id.secondary_list) v = v.parent as View
        return v
    }

    /** Taps the item of the popup menu shown that reads [text]. */
    private fun menuItem(text: String) {
        // A popup menu item cannot be clicked like a plain view. The code climbs to the child of
        // the AbsListView and fires the list's item click with its position and id. first throws
        // if the text is not inside a list.
        val item = generateSequence(view(text)) { it.parent as? View }.first { it.parent is AbsListView }
        val menu = item.parent as AbsListView
        val position = menu.getPositionForView(item)
        menu.performItemClick(item, position, menu.getItemIdAtPosition(position))
        settle()
    }

    /** The topmost view reading [text] (a dialog's button over the feed, say). */
    private fun top(text: String) = view(text).let { views().last { textOf(it) == text } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The unread marker is a start compound drawable on the date text. Without it, slot 0 is null.
     */
    private fun View.unread() = findViewById<TextView>(R.id.postDateTime).compoundDrawablesRelative[0] != null

    /**
     * The badge lives in the tab title's parent. isShown also requires every ancestor to be
     * visible.
     */
    private fun tabUnread(title: String) = (view(title).parent as View).findViewById<View>(R.id.unread_badge).isShown

    @Test
    fun cohortAndGroupTabsListTheirSyncedFeedsAndSwitchingSendsTheLastVisitOfTheTabLeft() {
        // Two likers and one comment give the counts "2" and "1" that are checked below.
        val welcome = seedPost("2", "Welcome **everyone** to the cohort", 90, likedBy = listOf("3", "4"))
        seedComment(welcome, "3", "Glad to be here")
        // Two days plus i minutes old, so the fillers are the oldest posts and "Filler post 12" is
        // the very last.
        for (i in 1..12) seedPost("3", "Filler post $i", 60L * 24 * 2 + i) // a second page of the feed
        val hash = "LEHV6nWB2yk8pyo0adR*.7kCMdnj"
        seedPost("4", "Gym selfie", 3, image = backend.putFile("selfie.png", "image/png", png(), hash))
        seedPost("3", "Early session done", 5, groupId = "30")
        backend.holdFiles(true)
        openCohortTab()

        // Tabs: the cohort ("Coach") and the group, both with unread posts
        assertTrue(tabUnread("Coach") && tabUnread("Early Risers"))
        val welcomeRow = row("Welcome everyone to the cohort") // Markdown rendered
        assertEquals("Morgan Hale", welcomeRow.text(R.id.author_name))
        assertEquals("about an hour ago", welcomeRow.text(R.id.postDateTime))
        assertEquals("2", welcomeRow.text(R.id.like_button_text))
        assertEquals("1", welcomeRow.text(R.id.comment_button_text))
        assertTrue(welcomeRow.unread())
        // The group post does not appear in the cohort feed.
        assertFalse(find("Early session done") != null)

        // The picture waits; its blur-hash placeholder shows meanwhile, then the picture
        val thumbnail = row("Gym selfie").findViewById<ImageView>(R.id.media_thumbnail)
        // The placeholder bitmap is 32 wide and 24 high. The real picture is the 16×16 PNG from
        // png(), so a width other than 32 at 311 means it has replaced the placeholder.
        waitUntil("the blur-hash placeholder") { (thumbnail.drawable as? BitmapDrawable)?.bitmap?.width == 32 }
        assertEquals(24, (thumbnail.drawable as BitmapDrawable).bitmap.height)
        backend.holdFiles(false)
        waitUntil("the picture") { (thumbnail.drawable as? BitmapDrawable)?.bitmap?.width != 32 }

        // All pages were synced: the oldest post (page 2) is listed at the end
        val list = view(R.id.secondary_list) as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        assertNotNull(find("Filler post 12"))

        // Switching tabs stamps the visit of the tab left (and of the tab entered), and lists the group feed
        list.scrollToPosition(0)
        settle()
        // Cleared so the checks that follow see only the requests caused by switching tabs.
        backend.requests.clear()
        click("Early Risers")
        waitUntil("the group feed") { find("Early session done") != null }
        assertNull(find("Welcome everyone to the cohort"))
        assertEquals("Priya Shah", row("Early session done").text(R.id.author_name))
        // Leaving the cohort tab posts its visit stamp, and the backend stores it under
        // last_visits.
        assertTrue(backend.requests.any { it.startsWith("POST /api/v1/cohort/last_visit?timestamp=") })
        assertNotNull(backend.state()["last_visits"].asJsonObject["cohort"])

        // Back on the cohort tab a new post arrives, fetched since the last sync
        seedPost("2", "Fresh from the coach", 0)
        backend.requests.clear()
        click("Coach")
        waitUntil("the new cohort post") { find("Fresh from the coach") != null }
        // The return to the cohort tab fetches incrementally with since= rather than reloading
        // everything. Leaving the group stamps group 30's visit.
        assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("GET /api/v1/cohort/feed?since=") })
        assertTrue(backend.requests.any { it.startsWith("POST /api/v1/groups/30/last_visit?timestamp=") })
    }

    @Test
    fun linkedVimeoDriveAndYoutubeVideosGetAPreviewCardWithTheirThumbnail() {
        seedPost("2", "Squat form", 10, link = "https://vimeo.com/76979871")
        seedPost("2", "Warm-up", 11, link = "https://drive.google.com/file/d/1AbCdEf/view")
        seedPost("2", "Mobility", 12, link = "https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        seedPost("2", "Gone video", 13, link = "https://vimeo.com/11111111")
        openCohortTab()

        for (text in listOf("Squat form", "Warm-up", "Mobility")) {
            val card = row(text)
            waitUntil("the preview of $text") { card.findViewById<View>(R.id.media).isShown }
            assertTrue(card.findViewById<View>(R.id.play_button).isShown)
            assertFalse(card.findViewById<View>(R.id.link).isShown)
        }
        // Preview fetches go through the backend's /previews/ path with the original host kept in
        // the path. Vimeo needs two steps: the video JSON, then the thumbnail.
        val previews = backend.requests.filter { it.startsWith("GET /previews/") }
        assertTrue(previews.toString(), previews.contains("GET /previews/vimeo.com/api/v2/video/76979871.json"))
        assertTrue(previews.contains("GET /previews/i.vimeocdn.com/video/76979871.png"))
        assertTrue(previews.contains("GET /previews/drive.google.com/thumbnail?id=1AbCdEf"))
        assertTrue(previews.contains("GET /previews/img.youtube.com/vi/dQw4w9WgXcQ/maxresdefault.jpg"))
        // A video whose thumbnail can't be had keeps its plain link
        val gone = row("Gone video")
        // With no thumbnail, the plain link stays visible and the media card is hidden.
        assertTrue(gone.findViewById<View>(R.id.link).isShown)
        assertFalse(gone.findViewById<View>(R.id.media).isShown)
    }

    @Test
    fun likeMarkAsReadReportAndRemoveOwnPost() {
        val theirs = seedPost("2", "Deadlift PR today", 20)
        val mine = seedPost("1", "My first week", 30)
        openCohortTab()

        // Like, then unlike
        click(row("Deadlift PR today").findViewById(R.id.like_card))
        waitUntil("the like") { row("Deadlift PR today").text(R.id.like_button_text) == "1" }
        // The backend must record exactly one liker, "1", the id of the logged-in user in these
        // tests.
        waitUntil("the like sent") { post(theirs)["liked_by"].asJsonArray.toString() == "[\"1\"]" }
        click(row("Deadlift PR today").findViewById(R.id.like_card))
        waitUntil("the unlike") { row("Deadlift PR today").text(R.id.like_button_text) == "0" }
        waitUntil("the unlike sent") { post(theirs)["liked_by"].asJsonArray.size() == 0 }

        // Mark as read: the unread marker goes and the cohort visit is stamped
        assertTrue(row("Deadlift PR today").unread())
        // Cleared so that the visit request waited for at 384 can only come from marking the post
        // as read.
        backend.requests.clear()
        click(row("Deadlift PR today").findViewById(R.id.action_icon))
        menuItem("Mark as read")
        waitUntil("the post read") { !row("Deadlift PR today").unread() }
        waitUntil("the visit sent") { backend.requests.any { it.startsWith("POST /api/v1/cohort/last_visit") } }

        // Report: confirmation, then thank-you
        click(row("Deadlift PR today").findViewById(R.id.action_icon))
        menuItem("Report")
        view("Report this post to the coaches?")
        // "Report" is both the menu item and the dialog button. top picks the button shown over
        // the feed.
        click(top("Report"))
        view("Thank you, the post has been reported and will be reviewed.")
        // The report records the post's entry id.
        assertEquals(theirs, backend.state()["reports"].asJsonArray[0].asJsonObject["cohort_post_id"].asString)
        click("Confirm")

        // Remove own post (its menu offers no report; another's offers no removal)
        click(row("My first week").findViewById(R.id.action_icon))
        // The menu for the user's own post offers no Report entry.
        assertNull(find("Report"))
        menuItem("Remove")
        view("Remove post")
        click(top("Remove"))
        waitUntil("the post removed") { find("This post was removed.") != null }
        assertNull(find("My first week"))
        // Removal sets deleted_at in the backend. The feed shows a placeholder line instead of the
        // text.
        assertNotNull(post(mine)["deleted_at"].takeUnless { it.isJsonNull })
    }

    private fun png(): ByteArray {
        val bitmap = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.RED)
        // A solid red 16×16 PNG. The quality value is ignored, since PNG is lossless.
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
