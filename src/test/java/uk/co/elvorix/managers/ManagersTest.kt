/*
 * Exercises the app's managers, each looked up by name from the dependency graph, and checks three
 * things: the result type each call returns, the backend's JSON state, and what ended up in Room
 * tables or UserStorage flows. Nearly every test logs in first through AuthManager, using the
 * email and password kept in the backend state's "account" object. Every test body goes through
 * calls, which runs it off the main thread and polls for completion so the main looper keeps
 * turning. Assertions read backend.state() directly, and rows counts table rows with raw SQL.
 */
package uk.co.elvorix.managers

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.elvorix.AppHarness
import uk.co.elvorix.database.AppDatabase
import uk.co.elvorix.managers.auth.AuthManager
import uk.co.elvorix.managers.content.CheckInManager
import uk.co.elvorix.managers.content.TrainingManager
import uk.co.elvorix.managers.content.WeeklyProgressManager
import uk.co.elvorix.managers.content.feeds.CohortAndGroupsManager
import uk.co.elvorix.managers.content.feeds.FeedsManager
import uk.co.elvorix.service.groups.ApiCreateCommentRequest
import uk.co.elvorix.service.groups.ApiCreateCommentRequestBody
import uk.co.elvorix.service.groups.ApiCreatePostRequest
import uk.co.elvorix.service.groups.ApiCreatePostRequestBody
import uk.co.elvorix.service.groups.GroupsService
import uk.co.elvorix.storage.user.UserStorage

/** The managers, taken from the app's DI graph, against the stand-in backend. */
class ManagersTest : AppHarness() {
    /**
     * A getter rather than a stored value, so the manager is looked up from the graph on every
     * read.
     */
    private val auth get() = graph<AuthManager>("authManager")
    private val userStorage get() = graph<UserStorage>("userStorage")
    /**
     * Read afresh from the backend state on each access, so edits a test makes to the seed data
     * are seen here.
     */
    private val account get() = backend.state().getAsJsonObject("account")

    /**
     * Runs [block] on Dispatchers.IO while the main looper turns (the managers post to it, e.g. the
     * logout bus), failing after a timeout rather than hanging.
     */
    private fun calls(block: suspend CoroutineScope.() -> Unit) {
        // async rather than launch, so an exception thrown by block is kept in the Deferred and
        // rethrown by await below, failing the test.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // Polls isCompleted with a 30-second limit instead of blocking the main thread, so work
        // the managers post to the main looper can still run while the coroutine waits on it.
        waitUntil("the managers' calls to finish", 30_000) { job.isCompleted }
        // By now the job has completed, so await returns at once; its only effect is to rethrow
        // the block's failure.
        runBlocking { job.await() }
    }

    /**
     * Callers that ignore the result rely on later assertions to reveal a failed login.
     */
    private suspend fun login() = auth.login(account["email"].asString, account["password"].asString)

    /**
     * Counts rows through the Room database's SQLite helper; the table name is interpolated
     * straight into the SQL, so it must be a literal table name such as "comments".
     */
    private fun rows(table: String): Int =
        graph<AppDatabase>("providesDatabase").openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table")
            .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun loginStoresTheTokenAndAWrongPasswordIsInvalidCredentials() = calls {
        // Checked before any successful login, so an empty token here shows the failed attempt
        // stored nothing.
        assertTrue(auth.login(account["email"].asString, "wrong") is AuthManager.InvalidCredentialsErrorResult)
        assertTrue(userStorage.observeToken().first().isNullOrEmpty())

        assertTrue(login() is SuccessResult)
        val token = userStorage.observeToken().first()
        // The token saved locally must be one the backend issued, that is, a key of its tokens
        // object.
        assertTrue(backend.state().getAsJsonObject("tokens").has(token))
    }

    @Test
    fun aCheckInSendsOnlyTheEditedKeysAndWeeklyProgressReadsItBack() = calls {
        login()
        val checkIns = graph<CheckInManager>("checkInManager")
        val today = LocalDate.now()
        val first = JsonObject().apply { addProperty("satiety", 4); addProperty("mood", 2) }
        // The first send stores satiety 4 and mood 2 under today's date.
        assertTrue(checkIns.sendCheckIn(today, first, false) is SuccessResult)
        // The edit rates energy and clears mood; satiety, not edited, stays as stored.
        val edit = JsonObject().apply { addProperty("energy", 3); add("mood", JsonNull.INSTANCE) }
        assertTrue(checkIns.sendCheckIn(today, edit, false) is SuccessResult)

        // Check-ins are keyed by LocalDate.toString, the ISO year-month-day form, and the two
        // sends are merged into one stored object.
        val stored = backend.state().getAsJsonObject("checkins").getAsJsonObject(today.toString())
        assertEquals(4, stored["satiety"].asInt)
        assertEquals(3, stored["energy"].asInt)
        assertFalse(stored.has("mood"))

        // Syncing copies the backend's weeks into Room, so the merged values, with mood now null
        // instead of 2, must come back from the local week row.
        assertTrue(graph<WeeklyProgressManager>("weeklyProgressManager").getWeeklyProgress() is SuccessResult)
        // Today is in week 3 of the seed course, which started 17 days ago.
        val week = graph<AppDatabase>("providesDatabase").getWeeklyProgressWeekStorage().getWeekById(3)!!
        assertEquals(4, week.satiety)
        assertEquals(3, week.energy)
        assertNull(week.mood)
    }

    @Test
    fun theFetchedTrainingPlanIsStoredInRoom() = calls {
        login()
        assertTrue(graph<TrainingManager>("trainingManager").fetchTrainingPlan() is SuccessResult)
        val plan = backend.state().getAsJsonObject("training_plan")
        // One plan row, and each child table must hold exactly as many rows as the matching JSON
        // array in the backend plan, so nothing is dropped or duplicated when stored.
        assertEquals(1, rows("training_plan"))
        mapOf("training_workout" to "workouts", "training_slot" to "slots", "exercise_item" to "exercise_items",
            "exercise_step" to "exercise_steps").forEach { (table, key) ->
            assertEquals(table, plan.getAsJsonArray(key).size(), rows(table))
        }
    }

    @Test
    fun weeklyProgressPagesThroughEveryPage() = calls {
        login()
        // A 20-week course so far: two pages of 12.
        val course = backend.state().getAsJsonObject("course")
        // The added 12-week phase makes the course long enough; with start_date 19 weeks back,
        // today falls in week 20, which is past the first page of 12.
        course.getAsJsonArray("phases").add(JsonObject().apply { addProperty("name", "Maintain"); addProperty("weeks", 12) })
        course.addProperty("start_date", LocalDate.now().minusWeeks(19).toString())

        assertTrue(graph<WeeklyProgressManager>("weeklyProgressManager").getWeeklyProgress() is SuccessResult)
        // All 20 weeks from both pages must be stored, and the last-sync time must be set once
        // paging is done.
        assertEquals(20, rows("weekly_progress_week"))
        assertTrue(userStorage.observeWeeklyProgressLastSyncAt().first() != null)
    }

    @Test
    fun aCohortFeedPageIsStoredWithItsPostMetadata() = calls {
        login()
        // The cohort is fetched before the feed is read; the stored post metadata is later
        // expected to carry cohort id "20".
        assertTrue(graph<CohortAndGroupsManager>("cohortAndGroupsManager").getCohort() is SuccessResult)
        val groups = graph<GroupsService>("groupsNetworkService")
        // The post and its comment are created directly through GroupsService, not the managers,
        // so the feed fetch below is the only manager call that reads them.
        val created = groups.createPost(ApiCreatePostRequest(ApiCreatePostRequestBody("New squat PR", null)))
        val entryId = created.body()!!.data.id
        groups.createComment(ApiCreateCommentRequest(ApiCreateCommentRequestBody("Well done"), cohortPostId = entryId.toLong()))

        val feeds = graph<FeedsManager>("feedsManager")
        // Any result other than an ErrorResult passes this check.
        assertFalse(feeds.getCohortFeed(null, null) is ErrorResult)
        val feed = feeds.observeCohortFeed().first()
        assertEquals(1, feed.size)
        assertEquals("New squat PR", feed[0].post.body)
        assertEquals("20", feed[0].postMetadata.cohortId)
        // A comment count of 1, together with one row in the comments table, shows the comment was
        // stored with its post.
        assertEquals(1L, feed[0].postMetadata.commentsCount)
        assertEquals(1, rows("comments"))
    }

    @Test
    fun a401AfterLoginGivesUnauthorizedAndLogsOutLocally() = calls {
        login()
        assertTrue(graph<CohortAndGroupsManager>("cohortAndGroupsManager").getCohort() is SuccessResult)
        // Replacing tokens with an empty object leaves the saved token unknown to the backend, so
        // the next authenticated call gets a 401.
        backend.state().add("tokens", JsonObject()) // the session ended on the server

        // The 401 must surface as UnauthorizedError and must also clear both the stored token and
        // the stored cohort.
        assertTrue(graph<FeedsManager>("feedsManager").getCohortFeed(null, null) is UnauthorizedError)
        assertTrue(userStorage.observeToken().first().isNullOrEmpty())
        assertNull(userStorage.observeCohort().first())
    }

    @Test
    fun a503SetsTheMaintenanceFlagAndTheNextAnswerClearsIt() = calls {
        login()
        val training = graph<TrainingManager>("trainingManager")
        // While maintenance is on, the fetch fails and UserStorage's maintenance flag must become
        // true; the next successful answer must set it back to false.
        backend.setMaintenance(true)
        assertTrue(training.fetchTrainingPlan() is ErrorResult)
        assertTrue(userStorage.observeMaintenanceMode().first())

        backend.setMaintenance(false)
        assertTrue(training.fetchTrainingPlan() is SuccessResult)
        assertFalse(userStorage.observeMaintenanceMode().first())
    }
}
