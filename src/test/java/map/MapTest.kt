package map

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.data2.ContentHost
import com.synotec.amp.AppTestRunner
import com.synotec.amp.composeRoots
import com.synotec.amp.composeTexts
import com.synotec.amp.contentItem
import com.synotec.amp.giveLocation
import com.synotec.amp.nodes
import com.synotec.amp.report
import com.synotec.amp.settle
import com.synotec.amp.tap
import com.synotec.maps.image.MapFragment
import com.synotec.source.MainActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.ContentStub

/** The maps (J36–J39), opened from the root menu on content with a map image, categories and locations. */
@RunWith(AppTestRunner::class)
class MapTest {

    @After
    fun tearDown() {
        ContentHost.baseUrlOverride = null
    }

    /** J36: the image map shows the map item's image in the zoomable view. */
    @Test
    fun theImageMapShowsTheMapsImage() = withMaps { shown ->
        tap(shown, "Maps")
        tap(shown, "Site Map")
        assertEquals("MapFragment", report("image map", shown.last()))
        val fragment = screen(shown.last()) as MapFragment
        println("  map image: ${fragment.binding.mapImage.hasImage()}, ${fragment.binding.mapImage.sWidth} x ${fragment.binding.mapImage.sHeight}")
        assertTrue("the map image is set", fragment.binding.mapImage.hasImage())
    }

    /** J37: the markers of every category, then one category's after the filter, then the search's match. */
    @Test
    fun theInteractiveMapFiltersAndSearchesItsPoints() = withMaps { shown ->
        open(shown, "Grounds")
        assertEquals("InteractiveMapFragment", report("interactive map", shown.last()))
        assertTrue(texts(shown).containsAll(listOf("Burger Bar", "Pizza Stand", "Big Top", "Lake Stage")))
        tap(shown, "Music")
        report("filter Music", shown.last())
        assertTrue(texts(shown).containsAll(listOf("Big Top", "Lake Stage")))
        assertFalse(texts(shown).contains("Burger Bar"))
        type(shown.last(), 0, "lake")
        report("search lake", shown.last())
        assertTrue(texts(shown).contains("Lake Stage"))
        assertFalse(texts(shown).contains("Big Top"))
    }

    /** J38: a pin named with a blocked word is refused; a plain name is kept and listed, then deleted. */
    @Test
    fun aPinNamedWithABlockedWordIsRefusedAndAPlainOneKeptThenDeleted() = withMaps { shown ->
        open(shown, "Grounds")
        tap(shown, "Drop pin")
        type(shown.last(), 1, "Darn Tent")
        tap(shown, "Save pin")
        report("pin with a blocked word", shown.last())
        assertTrue(texts(shown).contains("This name is not allowed. Please choose another one."))
        assertFalse(texts(shown).contains("Darn Tent"))
        tap(shown, "Drop pin")
        type(shown.last(), 1, "Meeting Point")
        tap(shown, "Save pin")
        report("plain pin", shown.last())
        assertTrue(texts(shown).containsAll(listOf("My Pins", "Meeting Point")))
        tap(shown, "Delete Meeting Point")
        report("pin deleted", shown.last())
        assertFalse(texts(shown).contains("Meeting Point"))
    }

    /** J39: with the user's location given, "Near Me" holds the points within the map's range. */
    @Test
    fun theNearbyPointsAreThoseWithinRangeOfTheUser() = withMaps(location = "51.5001,-0.1201") { shown ->
        open(shown, "Grounds")
        tap(shown, "Near Me")
        report("near me", shown.last())
        assertTrue(texts(shown).containsAll(listOf("Burger Bar", "Lake Stage")))
        assertFalse(texts(shown).contains("Pizza Stand"))
        assertFalse(texts(shown).contains("Big Top"))
    }

    /** Opens the map [name] from the "Maps" menu and lets it load its points. */
    private fun open(shown: MutableList<Activity>, name: String) {
        tap(shown, "Maps")
        tap(shown, name)
        settle()
    }

    private fun texts(shown: List<Activity>) = composeTexts(shown.last().window.decorView)

    private fun screen(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .first { it is NavHostFragment }.childFragmentManager.primaryNavigationFragment

    /** Types [text] into the [index]th text field of the screen. */
    private fun type(activity: Activity, index: Int, text: String) {
        val field = composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { it.config.getOrNull(SemanticsActions.SetText) }[index]
        field.action?.invoke(AnnotatedString(text))
        settle()
    }

    /**
     * Starts the app on a root menu whose menu "Maps" holds an image map "Site Map" (its image served by the content
     * stub) and an interactive map "Grounds": categories "Food Court" (Burger Bar, Pizza Stand) and
     * "Music" (Big Top, Lake Stage); the blocked words of pin names are "darn" and "heck".
     */
    private fun withMaps(location: String? = null, check: (MutableList<Activity>) -> Unit) {
        val folder = Files.createTempDirectory("content").toFile()
        File(folder, "files/map").mkdirs()
        File(folder, "files/map/blocked-words.json").writeText("""{"words":["darn","heck"]}""")
        File("../../stubs/servers/content-example/files/map-site.png").copyTo(File(folder, "files/map-site.png"))
        ContentStub(folder).use { stub ->
            fun place(id: Int, lat: String, lng: String) =
                """{"id":${id * 2},"itemId":$id,"propertyName":"latitude","revision":1,"value":"$lat"},{"id":${id * 2 + 1},"itemId":$id,"propertyName":"longitude","revision":1,"value":"$lng"}"""
            File(folder, "content.json").writeText(
                """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},${contentItem(10, "menu", "Maps")},${contentItem(11, "page", "Info")},
                ${contentItem(2, "map", "Site Map").replace("\"imageUrl\":\"\"", "\"imageUrl\":\"${stub.baseUrl}/files/map-site.png\"")},
                ${contentItem(3, "map", "Grounds")},${contentItem(4, "page", "Food Court")},${contentItem(5, "page", "Music")},
                ${contentItem(6, "page", "Burger Bar")},${contentItem(7, "page", "Pizza Stand")},${contentItem(8, "page", "Big Top")},
                ${contentItem(9, "page", "Lake Stage")}],
                "itemExtraProperties":[{"id":1,"itemId":2,"propertyName":"MapType","revision":1,"value":"Static"},
                {"id":2,"itemId":3,"propertyName":"MapType","revision":1,"value":"Tiled"},
                ${place(6, "51.5000", "-0.1200")},${place(7, "51.5060", "-0.1200")},${place(8, "51.5100", "-0.1300")},${place(9, "51.5002", "-0.1203")}],
                "itemRelationships":[{"id":1,"childId":1},{"id":10,"childId":10,"parentId":1,"rank":0},{"id":11,"childId":11,"parentId":1,"rank":1},
                {"id":2,"childId":2,"parentId":10,"rank":0},{"id":3,"childId":3,"parentId":10,"rank":1},
                {"id":4,"childId":4,"parentId":3,"rank":0},{"id":5,"childId":5,"parentId":3,"rank":1},{"id":6,"childId":6,"parentId":4,"rank":0},
                {"id":7,"childId":7,"parentId":4,"rank":1},{"id":8,"childId":8,"parentId":5,"rank":0},{"id":9,"childId":9,"parentId":5,"rank":1}]}""",
            )
            ContentHost.baseUrlOverride = stub.baseUrl
            location?.let { giveLocation(it) }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            check(mutableListOf(activity))
        }
    }
}
