package com.synotec.amp

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.adapter.MenuAdapter
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import com.synotec.source.R
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.menu.tile.TileGridLayoutManager
import jsbridge.JsInterfaceBridge
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tileadapter.TileListAdapter

/** The menus and pages (J21-J25), opened by taps from a tile menu on their own content. */
@RunWith(AppTestRunner::class)
class MenusTest {

    /** J21: a toggle menu shows its child pages as tabs. */
    @Test
    fun aToggleMenuShowsItsPagesAsTabs() = open("Days") { activity, _ ->
        assertEquals("ToggleMenuFragment", report("toggle menu", activity))
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Friday", "Saturday", "Sunday")))
    }

    /** J22: a mixed menu shows a header, its tiles and collapsed cards. */
    @Test
    fun aMixedMenuShowsItsSections() = open("Guide") { activity, _ ->
        assertEquals("MixedMenuFragment", report("mixed menu", activity))
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Welcome", "Fireworks", "Ticket office")))
    }

    /** J22: a mixed menu's grid sets its tiles side by side, with one spacing however often the list binds it. */
    @Test
    fun aMixedMenuGridSetsItsTilesSideBySide() = open("Guide") { activity, _ ->
        fun grid() = views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.layoutManager is TileGridLayoutManager }
        assertEquals(listOf(1, 1), (0..1).map((grid().layoutManager as GridLayoutManager).spanSizeLookup::getSpanSize))
        views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is MenuAdapter }.adapter!!.notifyDataSetChanged()
        settle()
        assertEquals(1, grid().itemDecorationCount)
    }

    /** J20: a tile menu's search narrows its tiles; an empty one shows them all. */
    @Test
    fun aTileMenuSearchNarrowsItsTiles() = open(null) { activity, _ ->
        fun tiles() = views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is TileListAdapter }
        val search = activity.findViewById<EditText>(R.id.search_input)
        search.setText("gui")
        settle()
        assertEquals(listOf("Guide", "Festival guide"), texts(tiles()))
        search.setText("")
        settle()
        assertEquals(5, tiles().adapter!!.itemCount)
    }

    /** J22: a mixed menu's Live Now section shows the event on now of the items its JSON names, under the entry's label. */
    @Test
    fun aMixedMenuShowsWhatIsOnNow() = open("Guide") { activity, shown ->
        tap(shown, "On now")
        assertTrue(composeTexts(activity.window.decorView).containsAll(listOf("LIVE", "Fire Show", "Main Stage")))
    }

    /** J23: the line-up lists its artists A-Z, with a section per letter; a search narrows them, an empty one shows all. */
    @Test
    fun theLineupShowsSectionsAndSearches() = open("Artists") { activity, _ ->
        val artists = listOf("Amber Duo", "Aurora", "Bravo Crew", "Cosmo")
        assertEquals("LineupListFragment", report("line-up", activity))
        assertTrue(texts(activity.window.decorView).containsAll(artists))
        val sections = activity.findViewById<FastScrollerView>(R.id.fast_scroller).itemIndicators
        assertEquals(listOf("A", "B", "C"), sections.map { (it as FastScrollItemIndicator.Text).text })
        val search = activity.findViewById<EditText>(R.id.search_input)
        search.setText("bra")
        settle()
        assertEquals(listOf("Bravo Crew"), texts(activity.window.decorView).filter { it in artists })
        search.setText("")
        settle()
        assertEquals(artists, texts(activity.window.decorView).filter { it in artists })
    }

    /** J23: a tap on an artist's star makes the artist a favourite: the star shows it, the favourites hold it. */
    @Test
    fun theLineupStarMakesAFavourite() = open("Artists") { activity, shown ->
        tapPopupOrDescribed(shown, "Favourite")
        val row = views(activity.window.decorView).first { it is android.widget.TextView && it.text == "Amber Duo" }.parent as android.view.View
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(row.findViewById<android.widget.ImageView>(R.id.icon).drawable).createdFromResId)
        assertEquals(1, views(activity.window.decorView).count { it.id == R.id.icon && shadowOf((it as android.widget.ImageView).drawable).createdFromResId == android.R.drawable.btn_star_big_on })
    }

    /** J24: an event page shows its HTML with its linked events' times and add-to-schedule buttons, which set reminders. */
    @Test
    fun anEventPageShowsItsHtmlAndEvents() = open("Night Headliner") { activity, _ ->
        assertEquals("EventFragment", report("event", activity))
        val web = webView(activity.window.decorView)!!
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        println(html)
        assertTrue(html.contains("Closes both nights") && html.contains("Android.onFavoriteButtonCheckedChanged"))
        (shadowOf(web).getJavascriptInterface("Android") as JsInterfaceBridge).onFavoriteButtonCheckedChanged("5", true, false)
        settle()
        val page = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as EventFragment
        assertEquals(listOf(5L), runBlocking { page.eventViewModel.favoritesRepository.loadReminders() }.map { it.event.scheduleId.toLong() })
    }

    /** J25: the in-app web page loads the URL item's file; a link in it that names an item opens that item. */
    @Test
    fun aWebPageLinkNamingAnItemOpensIt() = open("Festival guide") { activity, _ ->
        assertEquals("InternalUrlFragment", report("web page", activity))
        val web = webView(activity.window.decorView)!!
        assertEquals("http://127.0.0.1:8391/files/menus.html", shadowOf(web).lastLoadedUrl)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://127.0.0.1:8391/items/4")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        settle()
        assertEquals("LineupListFragment", report("linked item", activity))
    }

    /** Starts the app on a root tile menu holding each screen's item, and taps [name] when given. */
    private fun open(name: String?, check: (FragmentActivity, MutableList<Activity>) -> Unit) {
        val items = listOf(
            contentItem(1, "menu", "Festival"), contentItem(2, "menu", "Days"), contentItem(3, "menu", "Guide"),
            contentItem(4, "menu", "Artists"), contentItem(5, "event", "Night Headliner", "<p>Closes both nights.</p><div id=\\\"buttons-placeholder\\\"><label><input type=\\\"checkbox\\\" id=\\\"[[ID]]\\\" onclick=\\\"[[ONCLICK]]\\\">[[DATE]] [[SUBTITLE]] [[STAGE]]</label></div>"),
            contentItem(6, "url", "Festival guide", "http://127.0.0.1:8391/files/menus.html"),
            contentItem(10, "page", "Friday"), contentItem(11, "page", "Saturday"), contentItem(12, "page", "Sunday"),
            contentItem(20, "header", "Welcome"), contentItem(21, "menu", "Highlights"), contentItem(22, "page", "Fireworks"), contentItem(28, "page", "Parade"),
            contentItem(23, "collapsedList", "Links"), contentItem(24, "url", "Ticket office", "http://127.0.0.1:8391/files/menus.html"),
            contentItem(25, "page", "Lost and found", "<p>Ask at the gate.</p>"),
            contentItem(7, "menu", "On now"), contentItem(26, "liveNow", "Live", """{\"items\":[{\"label\":\"Main Stage\",\"eventIds\":[27],\"url\":\"\"}]}"""), contentItem(27, "event", "Fire Show"),
            contentItem(30, "event", "Cosmo"), contentItem(31, "event", "Aurora"), contentItem(32, "event", "Bravo Crew"), contentItem(33, "event", "Amber Duo"),
        )
        val parents = mapOf(1 to listOf(2, 3, 4, 5, 6), 7 to listOf(26), 2 to listOf(10, 11, 12), 3 to listOf(20, 21, 23), 21 to listOf(22, 28), 23 to listOf(24, 25, 7), 4 to listOf(30, 31, 32, 33))
        val relations = listOf("""{"id":1,"childId":1}""") + parents.flatMap { (parent, children) ->
            children.mapIndexed { rank, child -> """{"id":${child + 1},"childId":$child,"parentId":$parent,"rank":$rank}""" }
        }
        val properties = listOf(2 to "style" to "toggle", 7 to "style" to "mixed", 3 to "style" to "mixed", 4 to "style" to "lineup", 4 to "HasSearchBar" to "true", 21 to "EnableGridView" to "true", 1 to "HasSearchBar" to "true")
            .mapIndexed { i, (key, value) -> """{"id":${i + 1},"itemId":${key.first},"propertyName":"${key.second}","revision":1,"value":"$value"}""" }
        fun event(id: Int, day: Int, hour: Int) = """{"id":$id,"itemId":5,"scheduleId":$id,"locationIds":[],"revision":1,
            "startTime":"2027-07-0${day}T$hour:00:00+02:00","startTimeWithOffset":{"dateTime":"2027-07-0${day}T$hour:00:00","offsetMinutes":120},
            "endTime":"2027-07-0${day}T${hour + 1}:00:00+02:00","endTimeWithOffset":{"dateTime":"2027-07-0${day}T${hour + 1}:00:00","offsetMinutes":120}}"""
        // J22: an event of item 27 on from an hour before now until an hour after
        val hour = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).truncatedTo(java.time.temporal.ChronoUnit.HOURS)
        fun at(h: Long) = hour.plusHours(h).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val onNow = """{"id":3,"itemId":27,"scheduleId":3,"locationIds":[],"revision":1,"startTime":"${at(-1)}Z","startTimeWithOffset":{"dateTime":"${at(-1)}","offsetMinutes":0},
            "endTime":"${at(2)}Z","endTimeWithOffset":{"dateTime":"${at(2)}","offsetMinutes":0}}"""
        startWithContent(
            """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${items.joinToString(",")}],
            "itemExtraProperties":[${properties.joinToString(",")}],"itemRelationships":[${relations.joinToString(",")}],
            "events":[${event(1, 2, 20)},${event(2, 3, 18)},$onNow]}""",
        ) { activity ->
            val shown = mutableListOf<Activity>(activity)
            if (name != null) tap(shown, name)
            check(activity, shown)
        }
    }
}
