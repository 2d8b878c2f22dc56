/*
 * Runs the login, consent, password reset, settings sheet and logout flows in Robolectric against
 * the backend's JSON state. It checks the tokens the backend issues, the requests it records and
 * the intents the app starts. submitLogin fills both fields and taps login, but the backend issues
 * no token until agree is pressed on the consent step. storedGroups opens the app's SQLite file
 * directly to see whether local data was written or cleared.
 */
package uk.co.elvorix.ui.login

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R

class LoginJobsTest : AppHarness() {

    /**
     * Re-read on each access from the backend state.
     */
    private val account get() = backend.state().getAsJsonObject("account")
    private fun tokens() = backend.state().getAsJsonObject("tokens")

    /**
     * Pops the next started activity, asserts that it is a VIEW intent, and returns its URI.
     * Returns null when nothing was started.
     */
    private fun openedUrl(): String? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString
    }

    /**
     * Finishes by waiting for the agree button, leaving the app on the consent step.
     */
    private fun submitLogin(email: String, password: String) {
        type(view(R.id.email_input_layout), email)
        type(view(R.id.password_input_layout), password)
        click(view(R.id.login_button))
        view(R.id.agree_button)
    }

    @Test
    fun logInThroughConsentStoresTokenAndOpensDashboard() {
        launch()
        assertTrue(screenTexts().contains("Version 1.4.4"))
        // The upper-cased email still logs in.
        submitLogin(account["email"].asString.uppercase(), account["password"].asString)
        assertTrue(screenTexts().contains("Your privacy"))
        click(view(R.id.agree_button))
        waitUntil("the dashboard") { find(R.id.bottom_navigation) != null && find("Week 3") != null }
        assertNull(find(R.id.login_button))
        // The token handed out is the one the app then sends: the dashboard call needed it.
        assertEquals(1, tokens().size())
    }

    @Test
    fun wrongPasswordAndEmptyFieldShowErrorsAndStayOnLogin() {
        launch()
        // The wrong password surfaces only after agree is pressed.
        submitLogin(account["email"].asString, "not-the-password")
        click(view(R.id.agree_button))
        view("Invalid credentials")
        assertTrue(screenTexts().contains("The e-mail or password you entered is incorrect. Please try again."))
        click("OK")
        settle()

        // An empty password gets a generic error instead of the credentials message.
        type(view(R.id.password_input_layout), "")
        click(view(R.id.login_button))
        click(view(R.id.agree_button))
        view("Something went wrong")
        assertNotNull(find(R.id.login_button))
        assertEquals(0, tokens().size())
    }

    @Test
    fun consentLinksOpenPrivacyPolicyAndTermsInBrowser() {
        installBrowser()
        launch()
        submitLogin(account["email"].asString, account["password"].asString)
        // Each link starts a browser intent and leaves the consent step in place.
        click(view(R.id.privacy_policy_button))
        assertEquals("https://www.elvorix.co.uk/privacy-policy", openedUrl())
        click(view(R.id.terms_button))
        assertEquals("https://www.elvorix.co.uk/terms-of-use", openedUrl())
        // The links do not consent: nothing was sent yet.
        assertNotNull(find(R.id.agree_button))
        assertEquals(0, tokens().size())
    }

    @Test
    fun forgotPasswordSendsResetAndShowsBackendAnswer() {
        launch()
        // The email typed on the login form is carried into the reset dialog.
        type(view(R.id.email_input_layout), "someone@example.test")
        click("Forgot password?")
        view("Reset password")
        assertTrue(screenTexts().contains("someone@example.test"))
        click("Send")
        view("Check your inbox")
        // This array is live backend state, so its size below includes any later resets.
        val resets = backend.state().getAsJsonArray("password_resets")
        assertEquals("someone@example.test", resets[0].asJsonObject["email"].asString)
        click("OK")
        settle()

        // In maintenance mode the reset fails and no new record is added, so the count stays at 1.
        backend.setMaintenance(true)
        click("Forgot password?")
        click(view("Send"))
        view("Reset failed")
        assertEquals(1, resets.size())
    }

    @Test
    fun enrolOpensEnrolmentPage() {
        installBrowser()
        launch()
        click(view(R.id.enroll_button))
        assertEquals("https://www.elvorix.co.uk/enrol", openedUrl())
    }

    @Test
    fun settingsSheetShowsLinksAndVersion() {
        installBrowser()
        loggedIn()
        click(view(R.id.action_button))
        view("Log out")
        assertTrue(screenTexts().contains("Version 1.4.4"))
        click("Terms of use")
        assertEquals("https://www.elvorix.co.uk/terms-of-use", openedUrl())
        click("Privacy policy")
        assertEquals("https://www.elvorix.co.uk/privacy-policy", openedUrl())
    }

    /** Rows of the app database's groups table, which the dashboard fills from the backend. */
    private fun storedGroups(): Int {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("app_database")
        // Read-only, and use closes both the cursor and the database. COUNT(*) always yields one
        // row, so moveToFirst is enough. The table name is quoted because GROUPS is an SQL
        // keyword.
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM `groups`", null).use { it.moveToFirst(); it.getInt(0) }
        }
    }

    @Test
    fun logOutDeletesDeviceTellsBackendClearsDataAndReturnsToLogin() {
        loggedIn()
        val devices = backend.state().getAsJsonArray("devices")
        // Logging out is meaningful only once both a push device and the groups are stored.
        waitUntil("the push device and groups to be stored") { devices.size() == 1 && storedGroups() == 1 }
        val storage = awaitStoredDevice()
        click(view(R.id.action_button))
        click("Log out")
        waitUntil("the login screen") { find(R.id.login_button) != null }
        assertEquals(0, tokens().size())
        // Logout removed the device record and the token from the backend.
        assertEquals(0, devices.size())
        // The user's data is cleared first; the rest of the clearing runs in the settings sheet's
        // scope, which the switch to the login screen may cancel.
        assertTrue(runBlocking { storage.observeToken().first() }.isNullOrBlank())
    }

    @Test
    fun unauthorizedAnswerLogsOutLocally() {
        loggedIn()
        waitUntil("the groups to be stored") { storedGroups() == 1 }
        // Empties the backend's tokens, so the token the app holds is no longer known.
        tokens().entrySet().clear()
        // The next tab's fetch, or the dashboard fetched again back on the programme tab, now sends a token
        // the backend no longer knows.
        click(view(R.id.trainingFragment))
        // Either the tab's fetch already logged out, or the app is still on a tab.
        waitUntil("a tab or the login screen") { find(R.id.login_button) != null || find(R.id.programmeFragment) != null }
        // If still on a tab, returning to the programme tab triggers another fetch with the stale
        // token.
        find(R.id.programmeFragment)?.let { click(it) }
        waitUntil("the login screen") { find(R.id.login_button) != null }
        // Local logout also empties the groups table.
        waitUntil("the database to be cleared") { storedGroups() == 0 }
    }
}
