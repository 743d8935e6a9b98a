/*
 * Tests the content sync under Robolectric against ContentStub, which serves JSON files written
 * into a temporary folder. Each sync test writes festival.json, points ContentHost at the stub,
 * and runs DataSyncCoroutine into a fresh DatabaseHolder. It then reads rows back through the
 * database's loaders. The other tests cover an outdated schema, missing data and an unreachable
 * server.
 */
package app.data2

import android.database.sqlite.SQLiteDatabase
import app.data.sync.DatabaseUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.synotec.presents.data.exception.AegNoDataException
import com.synotec.presents.data.exception.AegNoInternetException
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ContentStub

/** J18: the content sync fetches the stub's JSON into the content database; the loaders read it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentSyncTest {

    /**
     * The stub serves this folder. Tests write the file named after the endpoint, "festival",
     * before syncing.
     */
    private val folder: File = Files.createTempDirectory("content").toFile()
    private val stub = ContentStub(folder)

    @After
    fun tearDown() {
        stub.close()
        // Cleared so that a later test does not send requests to this test's closed stub.
        ContentHost.baseUrlOverride = null
    }

    private fun sync(): DatabaseHolder {
        // Set before the sync runs, so that its requests go to the stub.
        ContentHost.baseUrlOverride = stub.baseUrl
        val holder = DatabaseHolder(RuntimeEnvironment.getApplication())
        // invoke is a suspend call, so runBlocking waits for the whole sync before the holder is
        // returned.
        runBlocking { DataSyncCoroutine(holder, 0, ApiEndpoint("festival"), { _, _ -> }).invoke() }
        return holder
    }

    @Test
    fun syncWritesTheStubContentThatTheItemLoaderReads() {
        File(folder, "festival.json").writeText(
            """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z",
              "items":[{"id":7,"imageFileName":"","imageFolderName":"","imageId":0,"imageUrl":"",
                "itemType":"TileMenu","name":"Main Stage","revision":1,"unpublished":false,"content":""}],
              "appDomainSettings":[{"id":1,"name":"Theme","value":"dark"}]}"""
        )
        val database = sync().database
        runBlocking {
            // The setting named "Theme" in the JSON is read back under the lowercase key "theme".
            assertEquals("Main Stage", database.loadItem(7, null)!!.name)
            assertEquals("dark", database.loadSettings()["theme"])
        }
    }

    /** Each record type goes through TableInsertFunction: rows land and read back; titles as plain text. */
    @Test
    fun syncWritesEveryRecordTypeThroughTheTableWriters() {
        fun item(id: Int, type: String, name: String) = """{"id":$id,"imageFileName":"","imageFolderName":"","imageId":0,
            "imageUrl":"","itemType":"$type","name":"$name","revision":1,"unpublished":false,"content":""}"""
        val time = """"dateTime":"2026-07-01T20:00:00","offsetMinutes":120"""
        File(folder, "festival.json").writeText(
            """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z",
              "items":[${item(1, "menu", "Festival")},${item(2, "page", "Rock &amp; Roll")},${item(3, "Location", "Main Stage")}],
              "itemRelationships":[{"id":1,"childId":1,"path":"/1/"},{"id":2,"childId":2,"parentId":1,"path":"/1/2/"},
                {"id":3,"childId":3,"parentId":1,"path":"/1/3/","rank":1}],
              "itemExtraProperties":[{"id":1,"itemId":2,"propertyName":"Genre","revision":1,"value":"rock"}],
              "events":[{"id":5,"itemId":2,"scheduleId":1,"locationIds":[3],"revision":1,
                "startTime":"2026-07-01T20:00:00+02:00","startTimeWithOffset":{$time},
                "endTime":"2026-07-01T21:00:00+02:00","endTimeWithOffset":{$time}}],
              "locations":[{"id":1,"itemId":3,"latitude":51.5,"longitude":-0.1,"name":"Main Stage","title":"Main Stage"}]}"""
        )
        val database = sync().database
        runBlocking {
            // The entity in "Rock &amp; Roll" reads back decoded as plain text. Child item 2 comes
            // before item 3.
            assertEquals(listOf("Rock & Roll", "Main Stage"), database.loadChildItems(1).map { it.title })
            assertEquals("rock", database.loadItem(2, null)!!.extraProperties["genre"])
            // The location's latitude reads back as text, stored as an extra property of its item
            // 3.
            assertEquals("51.5", database.loadItem(3, null)!!.extraProperties["latitude"])
            val event = database.loadEvents(2).single()
            // The instant of 20:00 at offset +02:00 (that is, 18:00 UTC) in epoch milliseconds.
            // startTime and startTimeWithOffset both name it.
            assertEquals(1782928800000L, event.startAtMillis)
            // The event's locationIds [3] resolve to the location row whose itemId is 3.
            assertEquals("Main Stage", event.location!!.name)
        }
    }

    /** J16: a database missing a migrated column fails the schema check on open and is made anew. */
    @Test
    fun openingAnInvalidSchemaRecreatesTheTables() {
        val context = RuntimeEnvironment.getApplication()
        // Creates amp.db by hand at version 4, with an ItemsTable that lacks the later columns.
        // The databases folder is created first.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("amp.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE ItemsTable (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL)")
            it.execSQL("INSERT INTO ItemsTable VALUES (7, 'Old')")
            it.version = 4
        }
        val database = DatabaseHolder(context).database
        DatabaseUtils.validateSchema(database.database)
        // Row 7 of the old table must not survive the recreation.
        runBlocking { assertNull(database.loadItem(7, null)) }
    }

    @Test
    fun emptyStubIsNoData() {
        // No festival.json is written, so the stub has nothing to serve.
        assertThrows(AegNoDataException::class.java) { sync() }
    }

    @Test
    fun unreachableServerIsNoInternet() {
        // Closing the stub before syncing makes the sync's connection fail.
        stub.close()
        assertThrows(AegNoInternetException::class.java) { sync() }
    }
}
