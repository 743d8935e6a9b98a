package axs

import java.io.File
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.di2.ServiceLocator
import com.synotec.amp.AmpApplication
import com.synotec.amp.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * J127/J128: the app's start starts the ticketing SDK through its AxsManager; its login plugin gets the client token
 * and its regions plugin the legal links from the ticketing stub (stubs/ticketing, on 127.0.0.1:8390
 * where the SDK's host settings point).
 */
@RunWith(AppTestRunner::class)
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

    /** The app's own AxsManager, from the graph the app started with. */
    private fun manager(): AxsManager =
        ((RuntimeEnvironment.getApplication() as AmpApplication).generatedComponent() as ServiceLocator).axsManager.get() as AxsManager

    @Test
    fun sdkGetsClientTokenAndLegalLinksFromTheStub() {
        File(data, "client_token.txt").writeText("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.")
        File(data, "countries").mkdirs()
        File(data, "countries/US.json").writeText(
            """{"privacyPolicyUrl":"http://127.0.0.1:8390/privacy","termsConditionsUrl":"http://127.0.0.1:8390/terms","webLoginEnabled":true}"""
        )
        startStub()
        val manager = manager()
        assertTrue("the app's start started the SDK", manager.isInitialized)
        runBlocking {
            assertEquals("eyJhbGciOiJub25lIn0.eyJzdWIiOiJjbGllbnQifQ.", manager.clientToken())
            val legal = manager.regions().getSupportedLocales(false).execute().getOrThrow().defaultLocaleData
            assertEquals("US", legal.countryCode)
            assertEquals("http://127.0.0.1:8390/privacy", legal.privacyPolicyUrl)
        }
    }
}
