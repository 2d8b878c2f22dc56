/*
 * Runs as a JUnit test through AppHarness, writing under target in the basedir property's folder,
 * or the working directory when it is unset.
 */
package standin

import java.io.File
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uk.co.elvorix.AppHarness

/**
 * The start command (not part of the app, and not a test: surefire's default includes skip it):
 *
 *     mvn -B -q test -Dtest=StartApp
 *
 * starts the app as Android launches it, under Robolectric on a phone-sized screen, against the
 * stand-in [Backend], prints the texts on screen and writes a screenshot to target/screen.png
 * (the texts also to target/screen.txt). With -Dstart.login=true it first logs in with the seed
 * account through the login screen, and prints the push device that the app then registers.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class StartApp : AppHarness() {
    @Test
    fun start() {
        val login = System.getProperty("start.login").toBoolean()
        if (login) loggedIn() else launch()
        val texts = screenTexts()
        val out = File(System.getProperty("basedir") ?: ".", "target")
        File(out.also { it.mkdirs() }, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        val png = screenshot(File(out, "screen.png"))
        println("==== On screen (${activity.javaClass.simpleName}) ====")
        texts.forEach(::println)
        println("==== Screenshot: ${png.absolutePath} ====")
        if (login) {
            awaitQuietBackend()
            backend.state().getAsJsonArray("devices").forEach { println("==== Push device registered: $it ====") }
        }
    }
}
