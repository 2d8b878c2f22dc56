/*
 * Walks the daily and weekly check-in screens and the progress-photo flow through the real UI on a
 * fixed phone-sized screen, then checks what the backend stored for each date. Daily check-ins are
 * opened from the dashboard card's Edit button, and weekly ones by sending MainActivity the
 * navigation extras a reminder tap carries. A weekly pager page is acted on only once its text is
 * visible and the pager is idle. Photo tests write real JPEGs with ImageIO and return them as
 * camera or picker results, then watch the backend's photos array and the image views.
 */
package uk.co.elvorix.ui.checkin

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uk.co.elvorix.AppHarness
import uk.co.elvorix.model.LocalDateWrapper
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.main.MainActivity

/**
 * A fixed size and density keep the layout, and which pager page is on screen, the same on every
 * run.
 */
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class CheckInJobsTest : AppHarness() {
    /**
     * Captured once per test instance; stored check-ins are looked up under this date.
     */
    private val today = LocalDate.now()

    /** The view with [text] on the page in sight (the pager keeps its neighbours attached). */
    private fun onPage(text: String): View {
        // Both are lambdas, so each poll looks the views up again instead of holding stale ones.
        val pager = { views().filterIsInstance<androidx.viewpager2.widget.ViewPager2>().single() }
        val inSight = {
            views().firstOrNull { textOf(it)?.trim() == text && it.getGlobalVisibleRect(Rect()) }
                ?.takeIf { pager().scrollState == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE }
        }
        waitUntil("\"$text\" in sight") { inSight() != null }
        return inSight()!!
    }

    /** The Edit of today's daily summary card (on Sundays the weekly card above shows one too). */
    private fun dailyEdit(): View {
        val title = feedView(today.format(java.time.format.DateTimeFormatter.ofPattern("EEEE d MMMM ''yy", java.util.Locale.UK)))
        // Climbs from the date title through its parents to the first ancestor holding an
        // edit_button, so it reaches today's card rather than the weekly one.
        return generateSequence(title) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.edit_button) }
    }

    /** The weekly check-in of [sunday], opened as its reminder's tap opens it. */
    private fun openWeeklyCheckIn(sunday: LocalDate) = newIntent(Intent(activity, MainActivity::class.java)
        .putExtra("navigation_target_id", R.id.action_dashboardFragment_to_checkInFragment)
        .putExtra("navigation_args", bundleOf("date" to LocalDateWrapper(sunday))))

    private fun stored(date: LocalDate) = backend.state().getAsJsonObject("checkins").getAsJsonObject(date.toString())

    @Test
    fun dailyCheckInFromTheDashboardSendsOnlyTheEditedAnswers() {
        // An answer already stored for today, which the app must neither resend nor clear.
        backend.state().getAsJsonObject("checkins").add(today.toString(),
            com.google.gson.JsonParser.parseString("""{"date":"$today","training_completed":true,"updated_at":"${java.time.Instant.now()}"}"""))
        loggedIn()
        click(dailyEdit())
        onPage("Did you sleep 8 hours?")
        // No text on screen may contain "null", which rules out an empty answer being rendered as
        // that word.
        assertFalse(screenTexts().toString(), screenTexts().any { "null" in it })
        type(view(R.id.edit_text), "80.5")
        // Index 0 of "Yes" is the sleep question and index 1 of "No" the nutrition one, by their
        // order on the page.
        click(views().filter { textOf(it) == "Yes" }[0]) // sleep
        click(views().filter { textOf(it) == "No" }[1]) // nutrition
        click("Save")
        waitUntil("the check-in to close") { find("Save") == null }

        val sent = stored(today)
        assertEquals(80.5, sent["weight"].asDouble, 0.0)
        assertTrue(sent["adequate_sleep"].asBoolean)
        assertFalse(sent["nutrition_plan_followed"].asBoolean)
        assertTrue(sent["training_completed"].asBoolean)
        // Exactly these keys: the three edited answers, the kept training_completed, date and
        // updated_at. Any unanswered question sent as a key would fail this.
        assertEquals(setOf("date", "weight", "adequate_sleep", "nutrition_plan_followed", "training_completed", "updated_at"), sent.keySet())
        feedView("Slept 8 hours")

        click(view(R.id.weeklyProgressFragment))
        // The weekly progress tab must show the newly saved weight.
        view("80.5 kg")
    }

    @Test
    fun theDailyFormDropsAMinusSignAndTidiesSeparators() {
        loggedIn()
        click(dailyEdit())
        val weight = view(R.id.edit_text) as android.widget.EditText
        // Doubled separators collapse to a single dot, so "80,,5" becomes "80.5".
        type(weight, "80,,5")
        assertEquals("80.5", weight.text.toString())
        // The minus sign is dropped, so 3.0 is what gets saved.
        type(weight, "-3")
        click("Save")
        waitUntil("the check-in to close") { find("Save") == null }
        assertEquals(3.0, stored(today)["weight"].asDouble, 0.0)
    }

    @Test
    fun weeklyCheckInRatesTheWeekThenPhotosThenOpensTheFeed() {
        // The Sunday of the current week, or today itself when today is a Sunday.
        val sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        loggedIn()
        // The Sunday reminder, tapped.
        openWeeklyCheckIn(sunday)
        // Each rating page is waited for and then its number tapped, so this order must match the
        // pager's pages.
        for ((title, rating) in listOf("Satiety" to "4", "Energy" to "3", "Digestion" to "5", "Sleep quality" to "2", "Libido" to "3", "Mood" to "4")) {
            onPage(title)
            click(onPage(rating))
        }
        onPage("Type your waist (cm)")
        assertFalse(screenTexts().toString(), screenTexts().any { "null" in it })
        type(views().filter { it.id == R.id.edit_text }[1], "82")
        click(onPage("Continue"))
        onPage("Progress photos")
        // By the photos page the ratings and waist are already stored, and weight, never entered,
        // must be absent.
        val sent = stored(sunday)
        assertEquals(listOf(4, 3, 5, 2, 3, 4), listOf("satiety", "energy", "digestion", "sleep_quality", "libido", "mood").map { sent[it].asInt })
        assertEquals(82.0, sent["waist"].asDouble, 0.0)
        assertNull(sent["weight"])

        click(onPage("Continue"))
        // A browser on the device, for the feed page.
        installBrowser()
        click(onPage("Go to the cohort"))
        val opened = shadowOf(activity).nextStartedActivity
        // The cohort button opens the backend's feed page in another activity.
        assertEquals("http://127.0.0.1/feed", opened.data.toString())
    }

    @Test
    fun aWeeklyCheckInOpenedAgainShowsTheWeeksStoredAnswers() {
        val sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        backend.state().getAsJsonObject("checkins").add(sunday.toString(),
            com.google.gson.JsonParser.parseString("""{"date":"$sunday","waist":82.5,"updated_at":"${java.time.Instant.now()}"}"""))
        loggedIn()
        openWeeklyCheckIn(sunday)
        // Six Skips pass the six rating pages without answering; pump lets each page change finish
        // before the next tap.
        repeat(6) { click(onPage("Skip")); pump(600) }
        onPage("Type your waist (cm)")
        // The stored waist of 82.5 is shown prefilled.
        assertEquals("82.5", (views().filter { it.id == R.id.edit_text }[1] as android.widget.EditText).text.toString())
    }

    private fun photo(type: String) = backend.state().getAsJsonArray("photos").map { it.asJsonObject }.firstOrNull { it["type"].asString == type }

    /** A JPEG as a camera writes it. */
    private fun jpeg(width: Int, height: Int, out: java.io.OutputStream) = out.use {
        // A black RGB image of the given size, written as JPEG; use closes the stream afterwards.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
    }

    /** The image views shown with this id that hold a picture. */
    private fun shownPhoto(id: Int) = views().any { it.id == id && (it as android.widget.ImageView).drawable != null }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding, for the pictures shown
    fun progressPhotosFromCameraAndPickerAreShrunkUploadedAndRemoved() {
        loggedIn()
        val app = activity.application
        // Registers camera "0" so the device reports a camera.
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager::class.java))
            .addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics())
        // Scrolls every list to its end so the photo card is laid out before it is clicked.
        views().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }

        // Camera: the permission is asked first; once granted, the camera writes a large photo.
        click("Front")
        click("Take a photo")
        waitUntil("the permission request") { shadowOf(activity).lastRequestedPermission != null }
        // The first tap only requests CAMERA; the second, after the grant, launches
        // ACTION_IMAGE_CAPTURE.
        assertEquals(listOf(android.Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        click("Take a photo")
        waitUntil("the camera to start") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The file the app's FileProvider shares under that uri (Robolectric can't open it for writing).
        val shot = java.io.File(app.filesDir, "photos/" + output.lastPathSegment)
        // A 3000x2000 image is written where the camera would have written its photo.
        jpeg(3000, 2000, shot.outputStream())
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null)
        waitUntil("the sheet to close", 20_000) { find(R.id.button_gallery) == null }
        waitUntil("the front photo upload", 20_000) { photo("front") != null }
        // The upload is shrunk so its longer side is 2500: 3000x2000 scaled by 2500/3000 gives
        // 2500x1666, with 1666.67 rounded down.
        assertEquals(listOf(2500, 1666), listOf(photo("front")!!["width"].asInt, photo("front")!!["height"].asInt))
        // The photo kept on the device stays as the camera took it.
        assertEquals(3000, javax.imageio.ImageIO.read(shot).width)
        waitUntil("the dashboard to show the front photo", 20_000) { shownPhoto(R.id.photo_front) }

        // The system photo picker.
        click("Side")
        click("Choose from gallery")
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val picked = java.io.File(app.cacheDir, "picked.jpg").also { jpeg(40, 30, it.outputStream()) }
        // The 40x30 picked image is under that limit, so it is uploaded at its own size.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
        waitUntil("the sheet to close", 20_000) { find(R.id.button_gallery) == null }
        waitUntil("the side photo upload", 20_000) { photo("side") != null }
        assertEquals(40, photo("side")!!["width"].asInt)
        waitUntil("the dashboard to show the side photo", 20_000) { shownPhoto(R.id.photo_side) }
        assertFalse(shownPhoto(R.id.photo_back))

        // Remove clears the front photo.
        click("Front")
        view("Change photo")
        // Remove photo must delete the front entry from the backend.
        click("Remove photo")
        waitUntil("the sheet to close", 20_000) { find(R.id.button_gallery) == null }
        waitUntil("the front photo to be removed", 20_000) { photo("front") == null }

        // The weekly check-in's photo page shows the side photo.
        openWeeklyCheckIn(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)))
        // Seven Skips pass the six rating pages and the waist page, reaching the photos page.
        repeat(7) { click(onPage("Skip")); pump(600) }
        onPage("Progress photos")
        waitUntil("the check-in to show the side photo", 20_000) { shownPhoto(R.id.photo_side) }
        // Only the side photo remains: the front one was removed and the back one was never set.
        assertFalse(shownPhoto(R.id.photo_front))
    }
}
