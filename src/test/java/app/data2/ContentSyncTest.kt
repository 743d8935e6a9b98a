package app.data2

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.synotec.presents.data.exception.AegNoDataException
import com.synotec.presents.data.exception.AegNoInternetException
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ContentStub

/** J18: the content sync fetches the stub's JSON into the content database; the loaders read it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentSyncTest {

    private val folder: File = Files.createTempDirectory("content").toFile()
    private val stub = ContentStub(folder)

    @After
    fun tearDown() {
        stub.close()
        ContentHost.baseUrlOverride = null
    }

    private fun sync(): DatabaseHolder {
        ContentHost.baseUrlOverride = stub.baseUrl
        val holder = DatabaseHolder(RuntimeEnvironment.getApplication())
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
            assertEquals("Main Stage", database.loadItem(7, null)!!.name)
            assertEquals("dark", database.loadSettings()["theme"])
        }
    }

    @Test
    fun emptyStubIsNoData() {
        assertThrows(AegNoDataException::class.java) { sync() }
    }

    @Test
    fun unreachableServerIsNoInternet() {
        stub.close()
        assertThrows(AegNoInternetException::class.java) { sync() }
    }
}
