/*
 * Runs each Robolectric test of the app against a local Backend. Before each test it empties the
 * key store, starts the Backend and points the app's base and thumbnail URLs at it through system
 * properties, and only then touches the lazily created application. Tests launch activities
 * through an ActivityController, and the waiting helpers alternate turning the main looper with
 * short real sleeps until a condition holds, the backend goes quiet or the screen text stops
 * changing. The view helpers walk every shown window, so finding, typing, clicking and screenshots
 * also reach dialogs and sheets. After each test the activity, the properties, the Backend and the
 * process-wide singletons are torn down.
 */
package uk.co.elvorix

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.security.KeyStore
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import standin.AndroidKeyStoreStandIn
import standin.Backend
import standin.FcmTokenStandIn
import timber.log.Timber
import uk.co.elvorix.model.groups.FeedMediaPreviewItem
import uk.co.elvorix.network.NetworkModule
import uk.co.elvorix.network.ProductionServer
import uk.co.elvorix.notifications.fcm.FcmService
import uk.co.elvorix.pro.R
import uk.co.elvorix.storage.user.UserStorage

/**
 * Base class of the app's tests (`class SomeJobTest : AppHarness()`): every test gets a fresh
 * stand-in [backend] on a free port, the app pointed at it by the Server setting, the key store
 * stand-in, and a fresh application, which Robolectric creates lazily after all that, when the
 * push token stand-in is installed into it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppHarness {
    lateinit var backend: Backend
    lateinit var activity: Activity
    /**
     * Null until the first launch, so the teardown and restart calls on it do nothing when no
     * activity was started.
     */
    private var controller: ActivityController<out Activity>? = null
    /**
     * Read when the test instance is built, which JUnit does once per test, so it holds the
     * handler from before the app could install its own; stopBackend puts it back.
     */
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startBackend() {
        // The provider must be installed before the key store is asked for by name on the next
        // line.
        AndroidKeyStoreStandIn.install()
        // Deletes every alias, so keys made by an earlier test cannot decrypt or collide with this
        // test's data.
        KeyStore.getInstance("AndroidKeyStore").run { load(null); aliases().toList().forEach(::deleteEntry) }
        backend = Backend(ProductionServer.apiCredentials)
        // The property must be set before the application exists, which is why nothing above this
        // point calls RuntimeEnvironment.getApplication().
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
        // Video thumbnails (Vimeo, Google Drive, YouTube) are fetched from the stand-in too
        System.setProperty(FeedMediaPreviewItem.THUMBNAIL_BASE_URL_PROPERTY, backend.previewsUrl())
        // Push tokens come from the stand-in token service, which creates the application.
        FcmTokenStandIn.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() {
        // runCatching lets teardown go on to free the port and the singletons even if the activity
        // is already destroyed or a lifecycle step throws.
        runCatching { controller?.pause()?.stop()?.destroy() }
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
        System.clearProperty(FeedMediaPreviewItem.THUMBNAIL_BASE_URL_PROPERTY)
        backend.shutdown()
        // Static state that would outlive this test's application: Firebase, Glide, Timber, the crash handler.
        FirebaseApp.clearInstancesForTest()
        runCatching { Glide.tearDown() }
        Timber.uprootAll()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /**
     * Starts the launcher activity of the manifest as Android does (or the activity [start] names, as
     * a notification's tap does), and waits for the screen to settle.
     */
    fun launch(start: Intent? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Without [start] the manifest's launcher intent is used; the !! fails the test if the
        // manifest declares none.
        val intent = start ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, resume and visible, so views exist
        // before settle runs.
        controller = Robolectric.buildActivity(type, intent).setup()
        activity = controller!!.get()
        settle()
        return activity
    }

    /** Closes the running activity and [launch]es again, as a cold start from [start] or the launcher. */
    fun restart(start: Intent? = null): Activity {
        // The old activity goes through pause, stop and destroy first, so its windows no longer
        // count in roots().
        runCatching { controller?.pause()?.stop()?.destroy() }
        return launch(start)
    }

    /** Delivers [intent] to the running activity as Android does for a singleTop activity (onNewIntent). */
    fun newIntent(intent: Intent) {
        controller!!.newIntent(intent)
        settle()
    }

    /** A browser app for web links, so the app's links have something to open them with. */
    fun installBrowser() {
        val browser = ComponentName("test.browser", "test.browser.Browser")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
    }

    /** [launch], then logs in with the seed account through the login screen and the privacy consent sheet. */
    fun loggedIn(): Activity {
        launch()
        // The seed account's email and password are read from the Backend's state rather than
        // hard-coded, so they always match what it accepts.
        val account = backend.state().getAsJsonObject("account")
        type(view(R.id.email_input_layout), account["email"].asString)
        type(view(R.id.password_input_layout), account["password"].asString)
        click(view(R.id.login_button))
        click(view(R.id.agree_button))
        // The login can pass through several backend calls, hence the 20 s limit instead of the 10
        // s default.
        waitUntil("the login screen to close", 20_000) { find(R.id.login_button) == null }
        settle()
        return activity
    }

    /** The app's singleton that its DI graph holds as `<name>Provider` (e.g. "authManager"), made as the graph makes it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> graph(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
        // Reads the generated component's private field by name: "authManager" looks up field
        // authManagerProvider, and calling its get() builds or returns the instance just as
        // injection would.
        val provider = component.javaClass.getDeclaredField("${name}Provider").apply { isAccessible = true }.get(component)
        return provider.javaClass.getMethod("get").invoke(provider) as T
    }

    /** One turn: runs what is due on the main looper and moves its clock on by [ms]. */
    fun pump(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Turns the main looper (with short real sleeps, for Dispatchers.IO, Room, DataStore and the
     * backend) until [condition] holds; fails after [timeoutMs] with the texts on screen.
     */
    fun waitUntil(what: String = "a condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The deadline is wall-clock time, not the looper's clock, which pump() moves on by 50 ms
        // each turn.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            pump()
            // The condition is checked after each pump, so one already true returns after a single
            // turn.
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what; on screen: ${screenTexts()}")
            Thread.sleep(20)
        }
    }

    /** Waits until the backend got no request for [quietMs], so what the app does with the answers is done. */
    fun awaitQuietBackend(quietMs: Long = 800, timeoutMs: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMs
        // A count of requests seen so far; any change restarts the quiet interval, so with quietMs
        // 800 a request at 700 ms postpones the return to 1500 ms at the earliest.
        var count = backend.requests.size
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            pump()
            Thread.sleep(20)
            if (backend.requests.size != count) { count = backend.requests.size; since = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - since >= quietMs) return
        }
    }

    /** Waits until the app has stored the push device that the backend registered; gives the app's own storage. */
    fun awaitStoredDevice(): UserStorage {
        awaitQuietBackend()
        // Building the service makes injection fill its userStorage, which reads the same data the
        // app wrote.
        val storage = Robolectric.buildService(FcmService::class.java).create().get().userStorage
        waitUntil("the device to be stored") { runBlocking { storage.observeDeviceAttributes().first() } != null }
        return storage
    }

    /** Waits (at most [timeoutMs]) until the texts on screen stay the same for [quietMs]. */
    fun settle(quietMs: Long = 600, timeoutMs: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMs
        var last = screenTexts()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            pump()
            Thread.sleep(20)
            val now = screenTexts()
            if (now != last) { last = now; since = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - since >= quietMs && shadowOf(Looper.getMainLooper()).isIdle) return
        }
    }

    /** Root views of the windows shown, bottom first: the activity's, then dialogs and sheets. */
    fun roots(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** Every view shown, in drawing order. */
    fun views(): List<View> = roots().flatMap { tree(it) }.filter { it.isShown }

    /**
     * Recurses depth first, parent before children, which gives drawing order.
     */
    private fun tree(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { tree(v.getChildAt(it)) } else emptyList()

    /** What a person reads on [v]: its text, a field's text or else its hint; null for other views. */
    fun textOf(v: View): String? = when (v) {
        is TextInputLayout -> v.hint?.toString()
        is EditText -> v.text?.toString()?.takeIf { it.isNotEmpty() }
            ?.let { if (v.transformationMethod is PasswordTransformationMethod) "•".repeat(it.length) else it }
            ?: v.hint?.toString()?.takeUnless { inInputLayout(v) }
        is TextView -> v.text?.toString()
        else -> null
    }?.takeIf { it.isNotBlank() }

    /**
     * Looks at most three ancestors up, enough to reach the layout around its inner EditText
     * without matching layouts further out.
     */
    private fun inInputLayout(v: View) = generateSequence(v.parent) { it.parent }.take(3).any { it is TextInputLayout }

    /** The texts on screen, one a line: `[text]` for buttons, `(hint)` for field hints. */
    fun screenTexts(): List<String> = views().mapNotNull { v ->
        textOf(v)?.let {
            when {
                // Hints are told apart by their field being empty; a filled EditText shows its
                // text bare.
                v is TextInputLayout || (v is EditText && v.text.isNullOrEmpty()) -> "($it)"
                // Checked after the hint case, so any Button text, for example "Log in", shows as
                // "[Log in]".
                v is Button -> "[$it]"
                else -> it
            }
        }
    }

    /**
     * Matches the bare trimmed text from textOf, so callers pass "Log in", not "[Log in]", and a
     * typed password only as bullets.
     */
    fun find(text: String): View? = views().firstOrNull { textOf(it)?.trim() == text }
    fun find(id: Int): View? = views().firstOrNull { it.id == id }

    /** The view shown with this text (or hint), waiting for it to appear. */
    fun view(text: String): View = find(text) ?: run { waitUntil("\"$text\"") { find(text) != null }; find(text)!! }
    fun view(id: Int): View = find(id) ?: run {
        // The timeout message names the id by its resource entry name.
        waitUntil(RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)) { find(id) != null }
        find(id)!!
    }

    /** Scrolls the programme feed until a view with [text] is laid out. */
    fun feedView(text: String): View {
        val list = view(R.id.secondary_list) as androidx.recyclerview.widget.RecyclerView
        // Scrolls one position per turn and settles 200 ms so new rows are bound before the next
        // find.
        for (i in 0 until list.adapter!!.itemCount) {
            find(text)?.let { return it }
            list.scrollToPosition(i)
            settle(200)
        }
        // If no position shows the text, view() waits once more and then fails with the screen
        // texts.
        return view(text)
    }

    /** Types [value] into a field (an EditText, or the one inside a TextInputLayout). */
    fun type(field: View, value: String) {
        // A view that is neither kind fails the cast with ClassCastException.
        val edit = (field as? TextInputLayout)?.editText ?: field as EditText
        // Focus is taken first so the field gets its focus listeners before the text is set.
        edit.requestFocus()
        edit.setText(value)
        pump()
    }

    /** Clicks [v], or the nearest clickable view holding it (a label inside a card, say). */
    fun click(v: View) {
        var target = v
        // Stops at the window's root, whose parent is not a View, and clicks it even if not
        // clickable.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        // Fails with IllegalStateException instead of clicking a disabled control, which would
        // silently do nothing.
        check(target.isEnabled) { "Not enabled: $target" }
        target.performClick()
        pump()
    }

    fun click(text: String) = click(view(text))

    /**
     * Draws the windows shown into a PNG at [file]; the test class needs
     * `@GraphicsMode(GraphicsMode.Mode.NATIVE)` for real pixels.
     */
    fun screenshot(file: File): File {
        val shown = roots()
        // Sized to the widest and tallest shown window so a sheet below the activity still fits.
        val bitmap = Bitmap.createBitmap(shown.maxOf { it.width }, shown.maxOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (root in shown) {
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // Dims what is already drawn, as the system does behind a dialog: a dimAmount of
                // 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Each window is drawn at its own screen position, which is why roots are drawn bottom
            // first.
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
