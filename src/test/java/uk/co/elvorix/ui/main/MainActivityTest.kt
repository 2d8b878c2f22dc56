/*
 * Launches the app in the AppHarness fixture and checks where its navigation lands in four
 * starting states: no session, a backend answering 503, a maintenance flag already held in
 * UserStorage, and a session the server has dropped. Each test sets the backend's or the storage's
 * state before or between UI steps. It then waits for a text or a view id, and only after that
 * reads the nav host's current destination, because the navigation happens asynchronously.
 */
package uk.co.elvorix.ui.main

import androidx.navigation.findNavController
import com.google.gson.JsonObject
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.elvorix.AppHarness
import uk.co.elvorix.managers.UnauthorizedError
import uk.co.elvorix.managers.auth.AuthManager
import uk.co.elvorix.managers.content.CheckInManager
import uk.co.elvorix.pro.R
import uk.co.elvorix.storage.user.UserStorage

@OptIn(ExperimentalCoroutinesApi::class)
/** The start: App and MainActivity as Android launches them, and where the navigation leads. */
class MainActivityTest : AppHarness() {
    /**
     * Matched by its full text, both to wait for the screen to appear and, through find returning
     * null, to see that it has gone.
     */
    private val unavailable = "The service is temporarily unavailable. Please try again later."

    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun nobodyLoggedInLandsOnTheLoginScreen() {
        launch()
        view(R.id.login_button)
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun aBackendAnswering503ShowsServiceUnavailableUntilItAnswersAgain() {
        launch()
        // From here on, every api/v1 request, the login included, gets a 503 until the flag is
        // turned off.
        backend.setMaintenance(true)
        val account = backend.state().getAsJsonObject("account")
        type(view(R.id.email_input_layout), account["email"].asString)
        type(view(R.id.password_input_layout), account["password"].asString)
        click(view(R.id.login_button))
        click(view(R.id.agree_button))
        view(unavailable)
        assertEquals(R.id.serviceUnavailableFragment, destination())

        // The next answer from the backend (here to a password reset the app sends) clears the flag.
        backend.setMaintenance(false)
        runBlocking { graph<AuthManager>("authManager").resetPassword(account["email"].asString) }
        waitUntil("the service-unavailable screen to close") { find(unavailable) == null }
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun aStoredMaintenanceFlagShowsServiceUnavailableWhoseButtonFinishes() {
        runBlocking { graph<UserStorage>("userStorage").setMaintenanceMode(true) }
        launch()
        view(unavailable)
        click("Dismiss")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun a401OnAnAppCallLogsOutAndReturnsToLogin() {
        loggedIn()
        // An empty tokens object drops every bearer token the backend has issued, so the next
        // authorised call gets a 401.
        backend.state().add("tokens", JsonObject()) // the session ended on the server
        // Runs off the test thread so the test can keep polling the UI. getCompleted below throws
        // if the call has not finished by then, and it is the experimental API that the OptIn
        // covers.
        val call = CoroutineScope(Dispatchers.IO).async {
            graph<CheckInManager>("checkInManager").sendCheckIn(LocalDate.now(), JsonObject().apply { addProperty("energy", 3) }, false)
        }
        waitUntil("the login screen", 20_000) { find(R.id.login_button) != null }
        assertTrue(call.getCompleted() is UnauthorizedError)
        assertTrue(runBlocking { graph<UserStorage>("userStorage").observeToken().first() }.isNullOrEmpty())
    }
}
