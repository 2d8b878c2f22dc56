/*
 * Checks the Room database the app's DatabaseModule builds: its schema version and tables on a
 * fresh file, rows written and read back through the DAOs, the encrypted user DataStore, and
 * migration from a hand-built version 4 schema. Each test first waits for the app's startup work,
 * which writes to the same file, to finish.
 */
package uk.co.elvorix.database

import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import standin.AndroidKeyStoreStandIn
import uk.co.elvorix.storage.user.UserDataStore
import uk.co.elvorix.storage.user.UserDataStoreStorage
import uk.co.elvorix.utils.datastore.SecurityUtils
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import uk.co.elvorix.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.elvorix.model.ExerciseItem
import uk.co.elvorix.model.TrainingWorkout
import uk.co.elvorix.model.VideoItem
import uk.co.elvorix.model.WeeklyProgressWeekItem
import uk.co.elvorix.model.groups.CommentItem

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same module and file the app uses; var because the migration test closes and reopens it.
     */
    private var database: AppDatabase = DatabaseModule().providesDatabase(context)

    /** App's startup work writes to the same database file; it is done once the version is stored. */
    @Before
    fun awaitAppStartup() = runBlocking {
        // Waits for the first stored version equal to 103144300; withTimeout fails the test after
        // 10 s with TimeoutCancellationException.
        withTimeout(10_000) { (context as App).appStorage.getLastUsedVersion().first { it == 103144300 } }
        // Makes runBlocking return Unit, since JUnit rejects a @Before method whose return type is
        // not void.
        Unit
    }

    @After
    fun close() = database.close()

    private fun tables(): Set<String> =
        database.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use {
            // The sequence ends at the first null, which comes after the cursor's last row.
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet()
        }

    @Test
    fun freshFileOpensAtTheLatestVersionWithEveryTable() {
        assertEquals(7, database.openHelper.readableDatabase.version)
        assertTrue(tables().containsAll(listOf(
            "video_item", "training_plan", "training_workout", "training_slot", "training_log",
            "training_log_set", "training_log_set_records", "exercise_item", "exercise_step",
            "weekly_progress_week", "weekly_progress_day", "groups", "members", "group_members",
            "posts", "post_metadata", "comments", "feed_media_preview", "activities",
        )))
    }

    @Test
    fun rowsAreWrittenAndReadBackInEachArea() = runBlocking(Dispatchers.IO) {
        database.getTrainingWorkoutStorage().insert(TrainingWorkout(id = 5, name = "Push day", planId = 1))
        assertEquals("Push day", database.getTrainingWorkoutStorage().getWorkoutById(5)?.name)

        val week = WeeklyProgressWeekItem(week = 3, startDate = LocalDate.of(2026, 1, 5), adherence = 80f)
        database.getWeeklyProgressWeekStorage().insertAll(listOf(week))
        assertEquals(80f, database.getWeeklyProgressWeekStorage().getWeekById(3)?.adherence)

        database.getCommentsStorage().insert(CommentItem(id = "c1", cohortPostId = "p1", body = "Nice", mentionedUserIds = listOf("2")))
        val comment = database.getCommentsStorage().getById("c1")
        assertEquals("Nice", comment?.body)
        assertEquals(listOf("2"), comment?.mentionedUserIds)

        val metadata = JsonObject().apply { addProperty("link", "https://example.test/v.m3u8") }
        database.getExerciseItemStorage().insert(ExerciseItem(id = 9, title = "Squat", vimeoVideo = "77"))
        database.getVideoItemStorage().insert(VideoItem(id = "77", metadata = metadata))
        // Queried with the exercise id 9, not the video id "77", so this passes only if the video
        // is found through the exercise's vimeoVideo.
        assertEquals(metadata, database.getVideoItemStorage().getItemById(9)?.metadata)
    }

    @Test
    fun userDataStoreKeepsTheLoginTokenEncrypted() = runBlocking(Dispatchers.IO) {
        // Installed before UserDataStore and SecurityUtils are built, as they use the Android key
        // store.
        AndroidKeyStoreStandIn.install()
        val gson = Gson()
        val storage = UserDataStoreStorage(UserDataStore(context, SecurityUtils(), gson), gson)
        storage.saveToken("token-4711")
        assertEquals("token-4711", storage.observeToken().first())
        // ISO-8859-1 maps each byte to one character, so any bytes can be searched as text without
        // decoding errors.
        val stored = context.preferencesDataStoreFile("user").readBytes().toString(Charsets.ISO_8859_1)
        assertFalse(stored.contains("token-4711"))
        // The preference key stays readable while its value does not contain the token in plain
        // text.
        assertTrue(stored.contains("token"))
    }

    @Test
    fun olderVersionIsMigratedKeepingItsRows() {
        // The version 4 schema: before 4 -> 5 dropped feed_remote_keys and added g_last_sync_at,
        // and before 5 -> 6 added activities.
        database.openHelper.writableDatabase.apply {
            execSQL("DROP TABLE activities")
            execSQL("ALTER TABLE `groups` DROP COLUMN `g_last_sync_at`")
            execSQL("CREATE TABLE feed_remote_keys (id TEXT NOT NULL PRIMARY KEY)")
            // A row written under the old schema, counted after migration to show data survives.
            execSQL("INSERT INTO training_plan (tp_id, tp_name, tp_created_at, tp_updated_at) VALUES (1, 'Plan', 'a', 'b')")
            // Setting user_version to 4 makes the next open run the migrations from 4 up to 7.
            version = 4
        }
        database.close()

        database = DatabaseModule().providesDatabase(context)
        val db = database.openHelper.writableDatabase
        assertEquals(7, db.version)
        assertTrue("activities" in tables())
        assertFalse("feed_remote_keys" in tables())
        db.query("SELECT count(*) FROM training_plan").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        // Throws if g_last_sync_at was not added back; no assertion is needed.
        db.execSQL("UPDATE `groups` SET g_last_sync_at = 'x'")
    }
}
