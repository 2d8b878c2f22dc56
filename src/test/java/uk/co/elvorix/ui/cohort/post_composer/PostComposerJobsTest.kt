/*
 * Drives the cohort post composer through the UI. It checks empty posts, drafts on back, @mention
 * insertion and the markup that is sent, image scaling and re-encoding with a direct upload, and
 * the refusal of an over-long video. Picked media comes from PickedMedia, a content provider
 * registered under the authority "picked". pick stores the file and its MIME type in the
 * provider's shared companion state, registers a stream for the URI, and answers the picker's
 * activity-for-result with that URI, so it must run once the composer is open. Assertions read
 * posts and blobs from the backend state and the recorded request lines.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R

/**
 * Native graphics give Bitmap.compress and the app's decoding real pixel data, which the scaling
 * and re-encoding checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostComposerJobsTest : AppHarness() {

    /** What the system photo picker hands back: content://picked/NAME, served from files of this test. */
    class PickedMedia : ContentProvider() {
        override fun onCreate() = true
        /**
         * The MIME type is looked up by the URI's last segment, so any name pick has not
         * registered gives null.
         */
        override fun getType(uri: Uri) = types[uri.lastPathSegment]
        /**
         * Projection and selection are ignored. There is always one row, with the name and the
         * on-disk file length.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        private fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)

        companion object {
            // Kept in the companion because Robolectric creates the provider instance itself, so
            // pick can only reach it through shared state.
            val types = mutableMapOf<String, String>()
            // Created lazily on first use under the temp directory and keyed by process id, so
            // separate test JVMs do not share files.
            val dir: File by lazy { File(System.getProperty("java.io.tmpdir"), "picked-" + ProcessHandle.current().pid()).apply { mkdirs() } }
        }
    }

    private fun openComposer(tab: String) {
        loggedIn()
        click(view(R.id.cohortFragment))
        click(tab)
        settle()
        click(view(R.id.button_create_post))
        view("Add photo or video")
    }

    /** Picks [name] (of [type]) in the system photo picker the composer opened. */
    private fun pick(name: String, type: String, bytes: ByteArray) {
        PickedMedia.types[name] = type
        File(PickedMedia.dir, name).writeBytes(bytes)
        // Registers a new provider instance under "picked" on each call.
        Robolectric.setupContentProvider(PickedMedia::class.java, "picked")
        // Its streams as the picker's provider gives them (a descriptor-backed stream can't be closed on this JVM)
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStreamSupplier(Uri.parse("content://picked/$name")) { bytes.inputStream() }
        click("Add photo or video")
        val started = shadowOf(activity).nextStartedActivityForResult
        // Replies to the intent the composer started with RESULT_OK and the picked URI, as the
        // system picker would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/$name")))
        settle()
    }

    private fun posts() = backend.state().getAsJsonArray("posts").map { it.asJsonObject }

    private fun toolbarTitle() = (view(R.id.toolbar) as Toolbar).title.toString()

    @Test
    fun groupPostWithAMentionHeadsTheFeedAndEmptyPostsAndDraftsAreHandled() {
        openComposer("Early Risers")

        // An empty post: the backend refuses it and the composer says so
        click(view(R.id.button_post))
        view("OK")
        assertTrue(posts().isEmpty())
        click("OK")

        // A draft asks to be discarded on leaving; Cancel keeps it
        type(view(R.id.edit_text), "Draft")
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() // system back
        view("Discard this post?")
        click("Cancel")
        assertEquals("Draft", textOf(view(R.id.edit_text)))

        // @ lists the members; picking one writes the mention markup
        type(view(R.id.edit_text), "Great session @")
        click("Priya Shah")
        // The field shows only the member's name. The mention markup appears only in the body that
        // is sent.
        assertEquals("Great session Priya Shah", textOf(view(R.id.edit_text)))
        click(view(R.id.button_post))
        waitUntil("the composer to close") { find(R.id.edit_text) == null }
        val sent = posts().single()
        assertEquals("30", sent["group_id"].asString)
        assertEquals("Great session <span class=\"mention\" data-id=\"3\">Priya Shah</span>", sent["body"].asString)

        // The new post heads the group feed, the mention shown as the name
        val list = view(R.id.secondary_list) as RecyclerView
        waitUntil("the new post") { find("Great session Priya Shah") != null }
        // Children without an author_name view are skipped, so the first remaining row is the
        // newest post.
        val first = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.author_name) != null }
        assertTrue(first.findViewById<android.widget.TextView>(R.id.cohort_post_content_text).text.toString() == "Great session Priya Shah")

        // Leaving with a draft and discarding it sends nothing
        click(view(R.id.button_create_post))
        type(view(R.id.edit_text), "Never mind")
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() // system back
        click("Discard")
        waitUntil("the composer to close") { find(R.id.edit_text) == null }
        assertEquals(1, posts().size)
    }

    @Test
    fun aMentionPickedForOneTokenLeavesTheOtherTokensAndMentionsInTheirPlaces() {
        openComposer("Early Risers")
        val edit = view(R.id.edit_text) as android.widget.EditText
        // Picking replaces only the token at the cursor, which is the second "@Mo", giving "@Mo
        // and" followed by the name.
        type(edit, "@Mo and @Mo")
        click("Morgan Hale")
        assertEquals("@Mo and Morgan Hale", textOf(edit))
        // The first token finished by hand and picked too: the later mention moves with its name
        edit.text.insert(3, "r")
        pump()
        click("Morgan Hale")
        assertEquals("Morgan Hale and Morgan Hale", textOf(edit))
        click(view(R.id.button_post))
        waitUntil("the composer to close") { find(R.id.edit_text) == null }
        val mention = "<span class=\"mention\" data-id=\"2\">Morgan Hale</span>"
        assertEquals("$mention and $mention", posts().single()["body"].asString)
    }

    @Test
    fun aPickedImageIsScaledToAtMost4000PxUploadedDirectlyAndShownInTheFeed() {
        openComposer("Coach")
        // The limit is 4000 on the longest side with the aspect ratio kept. 6000 becomes 4000, a
        // factor of 2/3, so the height of 300 becomes 200, as asserted below.
        val wide = Bitmap.createBitmap(6000, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        pick("wide.png", "image/png", java.io.ByteArrayOutputStream().also { wide.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        view("Replace photo or video")
        type(view(R.id.edit_text), "New bar path")

        // The upload waits at the storage: its progress is full and the composer is posting
        backend.holdFiles(true)
        click(view(R.id.button_post))
        waitUntil("the upload") { (find(R.id.upload_progress) as ProgressBar?)?.progress == 95 }
        assertEquals("Posting…", toolbarTitle())
        backend.holdFiles(false)
        waitUntil("the composer to close") { find(R.id.edit_text) == null }

        // The backend was asked for a direct upload, got the re-encoded PNG, and the post carries the signed id
        val post = posts().single()
        val blob = backend.state()["blobs"].asJsonObject[post["image"].asString].asJsonObject
        assertEquals("wide.png", blob["filename"].asString)
        assertTrue(blob["uploaded"].asBoolean)
        assertTrue(backend.requests.any { it.startsWith("POST /api/v1/media/upload") })
        // Two steps are expected: asking the API for an upload target, then a PUT of the bytes to
        // storage.
        assertTrue(backend.requests.any { it.startsWith("PUT /rails/active_storage/disk/") })
        val uploaded = RuntimeEnvironment.getApplication().filesDir.resolve("wide.png")
        assertTrue("the local copy is removed after the upload", !uploaded.exists())
        // Read back through the stand-in: the stored picture is 4000 x 200
        val url = java.net.URL(backend.previewsUrl().replace("previews/", "rails/active_storage/blobs/${post["image"].asString}/wide.png"))
        val stored = ImageIO.read(url)
        assertEquals(4000 to 200, stored.width to stored.height)

        // The feed shows the post with its picture
        waitUntil("the post") { find("New bar path") != null }
        assertTrue(view("New bar path").rootView.findViewById<View>(R.id.media_thumbnail).isShown)
    }

    @Test
    fun aPickedWebpIsUploadedUnderItsNameAsTheJpegItIsReencodedTo() {
        openComposer("Coach")
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        pick("photo.webp", "image/webp", java.io.ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it) }.toByteArray())
        type(view(R.id.edit_text), "Red")
        click(view(R.id.button_post))
        waitUntil("the composer to close") { find(R.id.edit_text) == null }
        val blob = backend.state()["blobs"].asJsonObject[posts().single()["image"].asString].asJsonObject
        // The name is kept as picked while the stored content type records the JPEG re-encoding.
        assertEquals("photo.webp" to "image/jpeg", blob["filename"].asString to blob["content_type"].asString)
    }

    @Test
    fun aVideoOver120SecondsIsRefusedBeforeAnyUpload() {
        openComposer("Coach")
        val name = "long.mp4"
        // 120001 ms is one millisecond over the 2-minute limit. It is registered for the same
        // content URI before picking, so the composer reads this duration.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
            org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("content://picked/$name")),
            android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "120001")
        // The 1024 filler bytes are never decoded as video, because the duration comes from the
        // metadata registered above.
        pick(name, "video/mp4", ByteArray(1024) { it.toByte() })
        assertTrue(view(R.id.media_play_button).isShown)
        click(view(R.id.button_post))
        view("The video is too long. Videos can be at most 2 minutes.")
        assertTrue(posts().isEmpty())
        // No upload request may be sent once the video is refused.
        assertNull(backend.requests.firstOrNull { it.contains("media/upload") })
    }
}
