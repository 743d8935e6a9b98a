package com.synotec.amp

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.axs.event.AxsEventRepository
import app.data2.ContentHost
import app.di2.ServiceLocator
import app.repository.model.ChecksumType
import com.synotec.source.MainActivity
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import stubs.ContentStub

/** The events and venues feed (J48–J54) on a catalogue of four events at two venues in two regions. */
@RunWith(AppTestRunner::class)
class FeedTest {

    /** J53, J54: the feed's sync stores the catalogue; unchanged checksums skip it, a changed one fetches again. */
    @Test
    fun theCatalogueIsSyncedByItsChecksums() = withCatalogue { activity, catalogue ->
        tap(mutableListOf<Activity>(activity), "Shows")
        report("feed", activity)
        val repository = ((RuntimeEnvironment.getApplication() as AmpApplication).generatedComponent() as ServiceLocator)
            .gvRepository.get() as AxsEventRepository
        val database = repository.axsBot!!.sync.database
        runBlocking { repository.warmUp() }
        assertEquals("e1", database.loadChecksum(ChecksumType.EVENTS))
        assertEquals(4, runBlocking { repository.searchEvents("", null, null) }.size)
        // Unchanged checksums: the events file is not fetched (it is gone), the rows stay.
        File(catalogue, "events-1.json").delete()
        runBlocking { repository.warmUp() }
        assertEquals(4, runBlocking { repository.searchEvents("", null, null) }.size)
        // A changed checksum fetches the events again.
        writeCatalogue(catalogue, "e2", event("1605", "Late Show", "v2"))
        runBlocking { repository.warmUp() }
        assertEquals("e2", database.loadChecksum(ChecksumType.EVENTS))
        assertEquals(1, runBlocking { repository.searchEvents("", null, null) }.size)
    }

    /** J48: the feed shows the catalogue's titled events; a search narrows them. */
    @Test
    fun theFeedListsTheEventsAndASearchNarrowsThem() = withCatalogue { activity, _ ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Shows")
        awaitTexts(activity) { it.containsAll(listOf("NIGHT OWLS LIVE", "SUNRISE SET")) }
        report("feed", activity)
        type(shown, "Search events", "jazz")
        awaitTexts(activity) { "RIVER JAZZ" in it && "SUNRISE SET" !in it && "NIGHT OWLS LIVE" !in it }
        report("search jazz", activity)
    }

    /** J49: a tapped event opens its details: its info lines with its venue. */
    @Test
    fun tappingAnEventShowsItsDetails() = withCatalogue { activity, _ ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Shows")
        awaitTexts(activity) { "SUNRISE SET" in it }
        tap(shown, "SUNRISE SET")
        awaitTexts(activity) { texts -> texts.any { "PARK ARENA" in it } }
        assertEquals("GVEventDetailsFragment", report("event details", activity))
    }

    /** J50: the venues list shows the catalogue's venues; a region's chip narrows them to its own. */
    @Test
    fun theVenuesListNarrowsByRegion() = withCatalogue { activity, _ ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Venues")
        awaitTexts(activity) { "Harbour Hall" in it && "Park Arena" in it && "north" in it }
        tap(shown, "north")
        awaitTexts(activity) { "Harbour Hall" in it && "Park Arena" !in it }
        report("venues north", activity)
    }

    /** J51: a tapped venue opens its details with its events. */
    @Test
    fun aVenueOpensWithItsEvents() = withCatalogue { activity, _ ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Venues")
        awaitTexts(activity) { "Harbour Hall" in it }
        tap(shown, "Harbour Hall")
        awaitTexts(activity) { texts -> "HARBOUR HALL" in texts && texts.any { it.startsWith("NIGHT OWLS LIVE") } && "Park Arena" !in texts }
        report("venue", activity)
    }

    /** J52: a qrdisplay item opens its dialog with the QR image fetched from the URL it gives. */
    @Test
    fun theQrDialogShowsTheItemsImage() = withCatalogue { activity, _ ->
        tap(mutableListOf<Activity>(activity), "Wristband QR")
        fun qrShown() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { root ->
            composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .any { "QR code" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        } == true
        var waited = 0
        while (!qrShown() && ++waited < 6) settle()
        println("qr dialog: ${dialogTexts()}")
        assertTrue(dialogTexts().toString(), qrShown() && "Wristband QR" in dialogTexts())
    }

    /** J48: a region's chip narrows the feed to that region's events, under the feed's tabs. */
    @Test
    fun aRegionNarrowsTheFeed() = withCatalogue { activity, _ ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Shows")
        awaitTexts(activity) { it.containsAll(listOf("SUNRISE SET", "north", "Events", "Upcoming")) }
        tap(shown, "north")
        awaitTexts(activity) { "NIGHT OWLS LIVE" in it && "SUNRISE SET" !in it && "RIVER JAZZ" !in it && "Events" in it }
        report("feed north", activity)
    }

    /**
     * Settles until the screen's Compose texts pass [check], for up to about 30 s. The screen's
     * Compose roots are measured and laid out before each read, as Compose's test rule does: nothing
     * in the test host draws the window, where Compose measures what changed, so the feed's
     * LazyColumn (whose rows are composed when it is measured) showed no rows.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun awaitTexts(activity: Activity, check: (List<String>) -> Boolean) {
        fun texts() = composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }.let { composeTexts(activity.window.decorView) }
        var waited = 0
        while (!check(texts()) && ++waited < 6) settle()
        assertTrue(texts().toString(), check(texts()))
    }

    private fun event(id: String, title: String, venue: String, date: String = "2027-03-0${id.last()}T20:00:00") =
        """{"eventId":"$id","createdUTC":"2026-12-01T10:00:00","modifiedUTC":"2026-12-01T10:00:00","eventTitleText":"$title",
        "headlinersText":"$title","supportingText":null,"tour":null,"eventDateTime":"$date","doorDateTime":null,"venueId":"$venue",
        "venue":null,"headliners":[],"supportingActs":[],"ticketingStatus":null,"ticketURL":null,"callToAction":null,"media":null,
        "eventDescription":null,"bio":null,"announceDateTimeUTC":null}"""

    private fun writeCatalogue(folder: File, checksum: String, vararg events: String) {
        val meta = """{"total":${events.size},"locale":"en","page":1,"totalPages":1,"rows":${events.size},"modifiedUTC":"2026-12-01T10:00:00"}"""
        File(folder, "events-1.json").writeText("""{"meta":$meta,"events":[${events.joinToString()}]}""")
        File(folder, "events-checksums.json").writeText("""{"checksums":{"events-1.json":"$checksum"},"ids":[]}""")
    }

    /** Starts the app on a root menu with a "Shows" feed item and the catalogue served under the content stub's files. */
    private fun withCatalogue(check: (FragmentActivity, File) -> Unit) {
        val folder = Files.createTempDirectory("content").toFile()
        val catalogue = File(folder, "files/feed").apply { mkdirs() }
        fun venue(id: String, title: String) = """{"venueId":"$id","title":"$title","url":null,"longitude":null,"latitude":null,
            "timezone":null,"address":null,"city":"$title Town","media":null,"bio":null,"boxOffice":null,"directions":null,"venueBio":null,"venueLocationDetails":null}"""
        File(catalogue, "venues.json").writeText("""{"meta":{"total":2,"locale":"en","page":1,"totalPages":1,"rows":2,"modifiedUTC":"x"},
            "regions":{"north":["v1"],"south":["v2"]},"venues":[${venue("v1", "Harbour Hall")},${venue("v2", "Park Arena")}]}""")
        File(catalogue, "venues-checksums.json").writeText("""{"checksums":{"venues.json":"s1"}}""")
        writeCatalogue(catalogue, "e1", event("1601", "Night Owls Live", "v1"), event("1602", "Sunrise Set", "v2"),
            event("1603", "", "v1"), event("1604", "River Jazz", "v2"))
        File(catalogue, "qr.json").writeText("""{"statusCode":200,"body":{"discountCodeName":"FEED","base64Image":"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAAAAABX3VL4AAAADElEQVR4nGNg+A+EAAYAAf+T0eSJAAAAAElFTkSuQmCC"}}""")
        ContentStub(folder).use { stub ->
            File(folder, "content.json").writeText(
                """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1600, "menu", "Festival")},
                ${contentItem(1601, "gv_shows", "Shows")},${contentItem(6001, "gv_venues", "Venues")},
                ${contentItem(6002, "qrdisplay", "Wristband QR", "${stub.baseUrl}/files/feed/qr.json")}],"itemExtraProperties":[],
                "itemRelationships":[{"id":1600,"childId":1600},{"id":1601,"childId":1601,"parentId":1600,"rank":0},
                {"id":6001,"childId":6001,"parentId":1600,"rank":1},{"id":6002,"childId":6002,"parentId":1600,"rank":2}],
                "appDomainSettings":[{"id":1600,"name":"axs_bot_data_url","value":"${stub.baseUrl}/files/feed/"}]}""",
            )
            ContentHost.baseUrlOverride = stub.baseUrl
            try {
                val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                settle()
                check(activity, catalogue)
            } finally {
                ContentHost.baseUrlOverride = null
            }
        }
    }
}
