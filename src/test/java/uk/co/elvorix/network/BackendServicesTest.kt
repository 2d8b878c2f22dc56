/*
 * Calls the app's network services directly, taken from the DI graph, instead of going through the
 * managers. It logs in with a Basic header built from the NetworkClient's server credentials and
 * saves the returned token. It then reads the dashboard, registers a push device with an explicit
 * Bearer header, and fetches a Vimeo video whose HLS link is loaded with the app's own
 * OkHttpClient.
 */
package uk.co.elvorix.network

import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.elvorix.AppHarness
import uk.co.elvorix.service.auth.AuthService
import uk.co.elvorix.service.auth.request.ApiLoginRequest
import uk.co.elvorix.service.content.ApiUserStatus
import uk.co.elvorix.service.content.ContentService
import uk.co.elvorix.service.push.ApiDevice
import uk.co.elvorix.service.push.ApiRegisterDeviceRequest
import uk.co.elvorix.service.push.PushService
import uk.co.elvorix.service.video.VideoService
import uk.co.elvorix.storage.user.UserStorage

/**
 * The app's own services, built through its NetworkClient, against the stand-in backend: what the
 * managers' tests don't already take through (the dashboard, device registration, Vimeo videos).
 */
class BackendServicesTest : AppHarness() {
    @Test
    fun dashboardDeviceAndVideoThroughTheAppsServices() = runBlocking {
        val client = graph<NetworkClient>("networkClient")
        // "Basic " followed by the server's credentials string forms the header value passed to
        // both login and fetchVimeoVideo.
        val basic = "Basic " + client.server.credentials()
        val account = backend.state().getAsJsonObject("account")
        val login = graph<AuthService>("authNetworkService")
            .login(basic, ApiLoginRequest(account["email"].asString, account["password"].asString))
        val token = login.body()!!.token
        // getDashboard is given no auth header, so the token is saved to UserStorage before it is
        // called.
        graph<UserStorage>("userStorage").saveToken(token)

        // Week 3 of the seed course, which started 17 days ago.
        val dashboard = graph<ContentService>("contentNetworkService").getDashboard(LocalDate.now()).body()!!.data.attributes
        assertEquals("Alex", dashboard.firstName)
        assertEquals(ApiUserStatus.ACTIVE_COURSE, dashboard.status)
        assertEquals(3, dashboard.journey!!.currentWeekNumber)
        assertEquals("Foundation", dashboard.journey!!.currentPhaseName)

        val device = graph<PushService>("pushNetworkService")
            .registerDevice("Bearer $token", ApiRegisterDeviceRequest(ApiDevice("fcm-token-1"))).body()!!.data.attributes
        assertEquals("fcm-token-1", device.fcmToken)
        // The registered device is tied to the logged-in account, whose id in the backend state is
        // "1".
        assertEquals("1", backend.state().getAsJsonArray("devices")[0].asJsonObject["user_id"].asString)

        val video = graph<VideoService>("videoNetworkService").fetchVimeoVideo(basic, "76979871").body()!!
        assertEquals(200, video.status)
        // The HLS link from the play object is fetched with the same client; a valid HLS playlist
        // body starts with #EXTM3U.
        val link = video.play!!.getAsJsonObject("hls")["link"].asString
        client.okHttpClient.newCall(Request.Builder().url(link).build()).execute().use {
            assertTrue(it.body!!.string().startsWith("#EXTM3U"))
        }
    }
}
