/*
 * Runs the post detail screen end to end in Robolectric. Each test seeds posts, comments and media
 * straight into the backend's JSON state and logs in. It then reaches the post through the feed or
 * a push notification, acts on views, and checks both what is shown and what the backend state
 * recorded. The post, comment and push helpers share the seq counter, so every seeded id and
 * message id within a test is distinct. The inside and near helpers find shown views by their text
 * under a given list, and the thread, mention and menu checks rely on them.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.elvorix.AppHarness
import uk.co.elvorix.notifications.fcm.FcmService
import uk.co.elvorix.pro.R

/** On a phone-sized screen, so a post and its comments fit as a person sees them. */
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class PostDetailJobsTest : AppHarness() {
    /**
     * Source of every generated id. Each post call takes two values (entry id, then post id), and
     * each comment and push takes one. Starting at 500, the first post gets entry 500 and post
     * 501, and a comment seeded after it gets id 502.
     */
    private var seq = 500

    /** Seeds a post as the stand-in stores one; returns its entry id. */
    private fun post(author: String, body: String, group: String? = null, vararg extra: Pair<String, String>): String {
        // Half an hour old, so the post is older than any seeded comment. Comments are stamped
        // about twenty minutes back or later.
        val t = Instant.now().minusSeconds(1800).toString()
        val p = JsonObject().apply {
            // A null group is stored as JSON null, because Gson's addProperty with a null String
            // writes JsonNull. The same happens to parent_id for top-level comments.
            addProperty("entry_id", "${seq++}"); addProperty("post_id", "${seq++}"); addProperty("group_id", group)
            addProperty("author_id", author); addProperty("body", body); addProperty("created_at", t); addProperty("updated_at", t)
            add("liked_by", JsonArray())
            // Extra pairs such as link, image or video are added last. Because JsonObject replaces
            // existing keys, a repeated key here overrides the field set above.
            extra.forEach { (k, v) -> addProperty(k, v) }
        }
        // Appended in seeding order, so tests can index the posts array by it: the first seeded
        // post is [0], the next [1].
        backend.state().getAsJsonArray("posts").add(p)
        return p["entry_id"].asString
    }

    private fun comment(author: String, entry: String, body: String, parent: String? = null): String {
        // The offset is read before seq is bumped, and it shrinks as seq grows, so later comments
        // get later stamps. At seq 502 the stamp is 698 s ago; at 503 it is 697 s ago. Thread
        // order therefore follows seeding order.
        val t = Instant.now().minusSeconds(1200L - seq).toString()
        val c = JsonObject().apply {
            // With a parent id the row is a reply; without one it is a top-level comment whose
            // parent_id is JSON null.
            addProperty("id", "${seq++}"); addProperty("entry_id", entry); addProperty("parent_id", parent)
            addProperty("author_id", author); addProperty("body", body); addProperty("created_at", t); addProperty("updated_at", t)
        }
        backend.state().getAsJsonArray("comments").add(c)
        return c["id"].asString
    }

    /**
     * Reads an existing key from the backend's media map, so a post's image field can point at
     * media the backend already holds.
     */
    private fun thumbKey() = backend.state().getAsJsonObject("media")["thumb:101"].asString

    private fun openPostFromFeed(text: String) {
        // The community tab button may be absent, and then this step is skipped. The feed row is
        // then tapped by its text.
        find(R.id.cohortFragment)?.let(::click)
        click(text)
        // The comment field appears only on the detail screen, so waiting for it confirms the post
        // opened.
        view(R.id.mention_et)
        settle()
    }

    /** The shown view with [text] inside the view with [id]. */
    private fun inside(id: Int, text: String): View {
        // Returns v followed by all its descendants, depth first, so text can be matched anywhere
        // inside the container's rows.
        fun under(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { under(v.getChildAt(it)) } else emptyList()
        // Waits until a shown match exists. The same search then runs again to return it, so the
        // two filters must stay identical.
        waitUntil("\"$text\" in ${activity.resources.getResourceEntryName(id)}") {
            views().filter { it.id == id }.flatMap(::under).any { it.isShown && textOf(it) == text }
        }
        return views().filter { it.id == id }.flatMap(::under).first { it.isShown && textOf(it) == text }
    }

    private fun scrollDown() {
        (view(R.id.recycler_view) as androidx.recyclerview.widget.RecyclerView).scrollBy(0, 5000)
        settle()
    }

    @Test
    fun postOpenedFromTheFeedShowsItsThreadsAndOpensLinkAndImage() {
        // Six repeats make the body long enough to be collapsed, and the closing marker shows
        // whether the full text is on screen.
        val long = "Week three recap. " + "Keep the bar path straight and brace before every rep. ".repeat(6) + "THE END"
        val e = post("2", long, null, "link" to "https://example.com/recap", "image" to thumbKey())
        // One root comment with one reply to it, so the thread collapses to a single "1 reply"
        // control.
        val c = comment("3", e, "Me! Squats felt great")
        comment("2", e, "Nice work Priya", parent = c)
        loggedIn()
        openPostFromFeed("Morgan Hale")
        // The header strip above the thread names the post's author.
        inside(R.id.post_image_ic, "Morgan Hale")

        // The long body is cut until "Read more"; the thread is collapsed to its count.
        assertTrue(screenTexts().none { it.endsWith("THE END") })
        click("Read more")
        waitUntil("the whole body") { screenTexts().any { it.endsWith("THE END") } }
        scrollDown()
        // Replies stay hidden until their thread is expanded.
        assertNull(find("Nice work Priya"))
        click("1 reply")
        view("Nice work Priya")

        // The link opens in the browser (one is installed).
        installBrowser()
        (view(R.id.recycler_view) as androidx.recyclerview.widget.RecyclerView).scrollBy(0, -5000)
        // Back at the top, where the link sits with the post body.
        settle()
        click("https://example.com/recap")
        // nextStartedActivity removes the start it returns, so a later call sees only newer
        // starts.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/recap", browser.dataString)

        // The image opens fullscreen, and its close button closes it.
        click(view(R.id.media_thumbnail))
        // The fullscreen image is shown asynchronously, so its view is awaited before the close
        // button is used.
        waitUntil("the fullscreen image") { find(R.id.image) != null }
        click(view(R.id.button_close))
        settle()
        assertNull(find(R.id.image))
        // After closing, the detail screen is still the one shown.
        view(R.id.mention_et)
    }

    /**
     * Creates the FCM service directly and feeds it a message whose payload field is a JSON string
     * wrapping a data object. Every value is converted with toString. The helper then waits for a
     * notification and restarts the activity with the last intent saved by its content
     * PendingIntent, as a tap would.
     */
    private fun push(vararg data: Pair<String, Any>) {
        val service = Robolectric.buildService(FcmService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m${seq++}")
            putString("payload", JsonObject().apply {
                add("data", JsonObject().apply { data.forEach { (k, v) -> addProperty(k, v.toString()) } })
            }.toString())
        }))
        val nm = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
        waitUntil("the notification") { nm.allNotifications.isNotEmpty() }
        // last() takes the newest notification and that notification's most recent saved intent.
        restart(shadowOf(nm.allNotifications.last().contentIntent).savedIntents.last())
    }

    @Test
    fun groupPostOpenedFromAPushShowsTheCommentAndPlaysItsVideoFullscreen() {
        // Blob record under key vid1, which the post's video field names. Its content type marks
        // it as MP4 video and it is flagged as uploaded.
        val blob = JsonObject().apply {
            addProperty("key", "vid1"); addProperty("filename", "clip.mp4"); addProperty("content_type", "video/mp4")
            addProperty("byte_size", 1); addProperty("checksum", "x"); addProperty("uploaded", true)
        }
        backend.state().getAsJsonObject("blobs").add("vid1", blob)
        // A post in group 30 that carries the video.
        val e = post("3", "Early squad, look at this bar speed", "30", "video" to "vid1")
        val c = comment("2", e, "Great depth")
        loggedIn()
        // The group's feed was seen once before the push came.
        click(view(R.id.cohortFragment))
        click("Early Risers")
        view("Early squad, look at this bar speed")
        // The push carries the post id as group_post_id and the comment id as comment_id. These
        // ids come from the seeding above.
        push("type" to "comment", "title" to "Morgan Hale", "body" to "Great depth", "group_post_id" to e, "comment_id" to c,
            "sender_name" to "Morgan Hale")
        // Opened on the comment, which is scrolled into view below the video.
        view("Great depth")
        view("Early squad, look at this bar speed")

        // single() also asserts that exactly one player view is on screen, the inline one.
        val inline = views().filterIsInstance<PlayerView>().single()
        // The player is attached after the view is laid out, so it is awaited before being read.
        waitUntil("the player") { inline.player != null }
        val player = inline.player
        click(inline.findViewById(androidx.media3.ui.R.id.exo_fullscreen))
        waitUntil("the fullscreen player") { find(R.id.player_trailer) != null }
        val full = find(R.id.player_trailer) as PlayerView
        // The same player instance moves to the fullscreen view and the inline view is detached.
        // Playback is handed over rather than duplicated.
        assertEquals(player, full.player)
        assertNull(inline.player)
        click(full.findViewById(androidx.media3.ui.R.id.exo_fullscreen))
        settle()
        assertNull(find(R.id.player_trailer))
        // Leaving fullscreen hands the same instance back to the inline view.
        assertEquals(player, inline.player)
    }

    /**
     * Reads the backend's comments afresh on each call, so sizes include comments sent since.
     */
    private fun comments() = backend.state().getAsJsonArray("comments").map { it.asJsonObject }

    @Test
    fun aCommentWithAMentionAndAReplyAreSentAndShownInTheThreadButABlankOneIsNot() {
        val e = post("2", "Who trained today?")
        val c = comment("3", e, "Me! Squats felt great")
        comment("2", e, "Nice work", parent = c)
        loggedIn()
        openPostFromFeed("Morgan Hale")
        val field = view(R.id.mention_et) as EditText
        val send = view(R.id.send_btn_wrapper)

        // A whitespace-only body sends nothing: the count stays at the two seeded comments.
        type(field, "   ")
        click(send)
        settle()
        assertEquals(2, comments().size)

        // "@Mor" at the very start offers Morgan alone.
        type(field, "")
        field.text.append("@Mor")
        inside(R.id.mention_rv, "Morgan Hale")
        // Only one member matches this prefix, so the suggestion list holds a single row.
        assertEquals(1, (view(R.id.mention_rv) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)

        // "@Pri" offers Priya; picking her puts her name in as a mention.
        type(field, "")
        field.text.append("Well done @Pri")
        click(inside(R.id.mention_rv, "Priya Shah"))
        field.text.append(" see you tomorrow")
        click(send)
        waitUntil("the comment sent") { comments().size == 3 }
        val sent = comments().last()
        // The stored body marks the mention with the member's id in data-id markup, while the
        // screen shows the name as plain text.
        assertTrue(sent["body"].asString.contains("data-id=\"3\">Priya Shah<"))
        // Sent outside reply mode, the comment is top level, so its parent is JSON null.
        assertTrue(sent["parent_id"].isJsonNull)
        assertEquals(e, sent["entry_id"].asString)
        view("Well done Priya Shah see you tomorrow")
        // The field is cleared on the main thread after the send returns, which may come after the list shows it.
        waitUntil("the field cleared") { field.text.toString() == "" }

        // A reply to a reply joins the root's thread.
        click("1 reply")
        // The first shown Reply control in the list after expanding belongs to the reply row.
        click(inside(R.id.recycler_view, "Reply"))
        view("Replying to comment")
        waitUntil("the reply hint, focused") { field.hint.toString() == activity.getString(R.string.title_replying) && field.hasFocus() }
        field.text.append("Thanks Morgan")
        click(send)
        waitUntil("the reply sent") { comments().size == 4 }
        // The reply was started on a reply, yet it is stored under the root comment c.
        assertEquals(c, comments().last()["parent_id"].asString)
        view("Thanks Morgan")
        waitUntil("the reply state cleared") { find("Replying to comment") == null && find("Cancel reply") == null }
    }

    /** The view [id] in the list row that shows [text]. */
    private fun near(text: String, id: Int, list: Int = R.id.recycler_view): View {
        // Climbs from the row's text view through its parents until one contains a view with id,
        // then returns that view from the same ancestor.
        var v = inside(list, text)
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    /** Opens the popup menu of [button] and picks [entry], then confirms the dialog with OK. */
    private fun menu(button: View, entry: String) {
        click(button)
        // Climbs from the entry's text to the view whose parent is an AdapterView, which is the
        // popup row. performItemClick needs that row and its position.
        val row = generateSequence(view(entry)) { it.parent as? View }.first { it.parent is AdapterView<*> }
        val list = row.parent as AdapterView<*>
        list.performItemClick(row, list.getPositionForView(row), 0)
        // Waits for the confirm dialog before pressing OK.
        view("OK")
        click("OK")
        settle()
    }

    @Test
    fun aPostIsLikedPostAndCommentReportedOwnCommentAndOwnPostRemovedEachAfterConfirming() {
        // Author id 1 is the logged-in user in these tests: its comment and post get Remove, while
        // others' get Report.
        val e = post("2", "Deload week starts Monday")
        val theirs = comment("3", e, "Finally!")
        val mine = comment("1", e, "Good timing")
        val own = post("1", "My first post here")
        loggedIn()
        openPostFromFeed("Morgan Hale")

        click(view(R.id.like_card))
        // Only this post's liked_by changes, to the logged-in user's id alone.
        waitUntil("the like stored") { backend.state().getAsJsonArray("posts")[0].asJsonObject["liked_by"].toString() == "[\"1\"]" }
        view("1")

        // Reporting takes two steps: the menu's OK dialog, then a separate Confirm.
        menu(near("Deload week starts Monday", R.id.action_icon), "Report")
        click("Confirm")
        // On comments: others' comments are reported, own ones removed.
        menu(near("Finally!", R.id.menu_button), "Report")
        click("Confirm")
        // Reports are recorded in order, the post first and then the comment.
        waitUntil("both reports") { backend.state().getAsJsonArray("reports").size() == 2 }
        val reports = backend.state().getAsJsonArray("reports").map { it.asJsonObject }
        assertEquals(e, reports[0]["cohort_post_id"].asString)
        assertEquals(theirs, reports[1]["comment_id"].asString)
        menu(near("Good timing", R.id.menu_button), "Remove")
        waitUntil("the comment removed") { find("Good timing") == null }
        // Removal is soft: the comment row stays in the backend with deleted_at set.
        assertFalse(comments().single { it["id"].asString == mine }["deleted_at"].isJsonNull)

        // Own post: removed, and the screen goes back to the feed.
        activity.onBackPressed()
        // The own post is reopened from the feed's secondary list by tapping its author name.
        click(near("My first post here", R.id.author_name, R.id.secondary_list))
        view(R.id.mention_et)
        menu(near("My first post here", R.id.action_icon), "Remove")
        // Removing one's own post closes the detail screen.
        waitUntil("the feed again") { find(R.id.mention_et) == null }
        // Index 1 is the user's own post, seeded second.
        assertFalse(backend.state().getAsJsonArray("posts")[1].asJsonObject["deleted_at"].isJsonNull)
        view(R.id.secondary_list)
    }
}
