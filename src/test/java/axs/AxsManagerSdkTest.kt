package axs

import aegdata.AegData
import aegdata.AegDataConfig
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.sync.headers.ContentSyncApiHeaders
import com.belrelia.sdk.AXSConfigBuilder
import common.ApiFactory
import content.LoaderConfig
import dispatch.DispatcherProvider
import java.io.File
import java.net.Socket
import java.nio.file.Files
import json.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * J127/J128: the app's AxsManager starts the ticketing SDK; its login plugin gets the client token
 * and its regions plugin the legal links from the ticketing stub (stubs/ticketing, on 127.0.0.1:8390
 * where the SDK's host settings point).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AxsManagerSdkTest {

    private val data: File = Files.createTempDirectory("ticketing").toFile()
    private var stub: Process? = null

    @After
    fun tearDown() {
        stub?.destroy()
    }

    private fun startStub() {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File(System.getProperty("user.dir"), "../../stubs/ticketing/TicketingStub.java").canonicalPath
        stub = ProcessBuilder(java, source, "--port", "8390", "--data", data.path).redirectErrorStream(true).redirectOutput(File(data, "stub.log")).start()
        repeat(200) {
            if (runCatching { Socket("127.0.0.1", 8390).close() }.isSuccess) return
            Thread.sleep(100)
        }
        error("ticketing stub did not start")
    }

    private fun manager(): AxsManager {
        val app = RuntimeEnvironment.getApplication()
        val store = PreferenceDataStoreFactory.create { File(app.filesDir, "axs_test.preferences_pb") }
        return AxsManager(
            AegData(AegDataConfig(app, LoaderConfig(), ContentSyncApiHeaders(deviceId = "device", userAgent = "test"))),
            app,
            null,
            SubmitRequest(store),
            AXSConfigBuilder("client", "secret").build(),
            JsonParser(),
            ApiFactory(OkHttpClient(), GsonConverterFactory.create()),
            null,
            DispatcherProvider(),
        )
    }

    @Test
    fun sdkGetsClientTokenAndLegalLinksFromTheStub() {
        File(data, "client_token.txt").writeText("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.")
        File(data, "countries").mkdirs()
        File(data, "countries/US.json").writeText(
            """{"privacyPolicyUrl":"http://127.0.0.1:8390/privacy","termsConditionsUrl":"http://127.0.0.1:8390/terms","webLoginEnabled":true}"""
        )
        startStub()
        val manager = manager()
        runBlocking {
            assertEquals("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.", manager.clientToken())
            val legal = manager.regions().getSupportedLocales(false).execute().getOrThrow().defaultLocaleData
            assertEquals("US", legal.countryCode)
            assertEquals("http://127.0.0.1:8390/privacy", legal.privacyPolicyUrl)
        }
    }
}
