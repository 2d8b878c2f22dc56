package uk.co.elvorix.ui.login

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.elvorix.AppHarness
import uk.co.elvorix.pro.R

class LoginJobsTest : AppHarness() {

    @Test
    fun logInThroughConsentReachesDashboard() {
        loggedIn()
        println("SCREEN " + screenTexts())
        assertEquals(1, backend.state().getAsJsonObject("tokens").size())
    }
}
