package com.synotec.amp

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.data2.ContentHost
import com.synotec.source.MainActivity
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import stubs.ContentStub

/**
 * The schedule (issue 17, J29–J33) on a root menu "Festival" holding "Schedule" (three events on two
 * past days, so the first day is picked, and three stages) and "My Schedule"; the acts' pages carry a favourite button.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScheduleTest {

    @After
    fun tearDown() {
        ContentHost.baseUrlOverride = null
    }

    /** J29: the schedule shows its events in the list, and as a timetable grid after the switch; a row opens its event. */
    @Test
    fun theScheduleShowsItsEventsAsAListOrAGrid() = withSchedule { shown, _ ->
        step(shown, "Schedule")
        assertEquals(listOf("Owls", "Horns"), acts(shown))
        step(shown, "Grid")
        assertEquals("ScheduleGridFragment", child(shown))
        step(shown, "List")
        step(shown, "Owls")
        assertEquals("EventFragment", report("event", shown.last()))
    }

    /** J30: a day, a stage or a search narrows the schedule; a search with no match shows the empty state. */
    @Test
    fun aDayAStageOrASearchNarrowsTheSchedule() = withSchedule { shown, _ ->
        step(shown, "Schedule")
        step(shown, "Sun 14 Dec")
        assertEquals(listOf("Choir"), acts(shown))
        step(shown, "Sat 13 Dec")
        step(shown, "All stages")
        step(shown, "Barn")
        assertEquals(listOf("Horns"), acts(shown))
        step(shown, "Barn")
        step(shown, "All stages")
        type(shown.last(), "owl")
        assertEquals(listOf("Owls"), acts(shown))
        type(shown.last(), "nobody")
        assertTrue(shownTexts(shown).any { it.startsWith("Schedule no results") })
    }

    /** J31: My Schedule shows its empty state while there are no favourites, then the starred event. */
    @Test
    fun myScheduleShowsTheFavouritesOrItsEmptyState() = withSchedule { shown, _ ->
        step(shown, "My Schedule")
        assertTrue(shownTexts(shown).contains("Your schedule is empty"))
        step(shown, "BACK")
        step(shown, "Schedule")
        star(shown, "Owls")
        step(shown, "BACK")
        step(shown, "My Schedule")
        assertEquals(listOf("Owls"), acts(shown))
    }

    /** J32, J33: a starred event is kept as a favourite and sent to the server; unstarred, it goes from the server. */
    @Test
    fun aStarredEventGoesToTheServer() = withSchedule { shown, stub ->
        step(shown, "Schedule")
        star(shown, "Owls")
        assertEquals(setOf(1212), held(stub) { it.isNotEmpty() })
        star(shown, "Owls")
        assertEquals(emptySet<Int>(), held(stub) { it.isEmpty() })
    }

    /** Taps the favourite star of the list row showing [title]. */
    private fun star(shown: List<Activity>, title: String) {
        val row = generateSequence(views(shown.last().window.decorView).first { it is android.widget.TextView && it.isShown && it.text == title }) { it.parent as? android.view.View }
            .first { it.parent is androidx.recyclerview.widget.RecyclerView }
        row.findViewById<android.view.View>(com.synotec.source.R.id.action_icon).performClick()
        settle()
    }

    /** The favourites the content stub holds for the one device, once [done] (the app sends them in the background). */
    private fun held(stub: ContentStub, done: (Set<Int>) -> Boolean): Set<Int> {
        repeat(50) {
            val held = synchronized(stub.favorites) { stub.favorites.values.singleOrNull()?.toSet() }
            if (held != null && done(held)) return held
            settle()
            Thread.sleep(100)
        }
        return synchronized(stub.favorites) { stub.favorites.values.singleOrNull()?.toSet().orEmpty() }
    }

    /** Taps [text] as the start command's steps do. */
    private fun step(shown: MutableList<Activity>, text: String) {
        if (!tapPopupOrDescribed(shown, text)) tap(shown, text)
    }

    private fun shownTexts(shown: List<Activity>) = texts(shown.last().window.decorView)

    private fun acts(shown: List<Activity>) = shownTexts(shown).filter { it in listOf("Owls", "Choir", "Horns") }

    private fun child(shown: List<Activity>): String? {
        val host = (shown.last() as FragmentActivity).supportFragmentManager.fragments.first { it is androidx.navigation.fragment.NavHostFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        return screen.childFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName
    }

    private fun withSchedule(check: (MutableList<Activity>, ContentStub) -> Unit) {
        val folder = Files.createTempDirectory("content").toFile()
        java.io.File(folder, "content.json").writeText(CONTENT)
        ContentStub(folder).use { stub ->
            ContentHost.baseUrlOverride = stub.baseUrl
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            check(mutableListOf(activity), stub)
        }
    }

    private companion object {
        fun act(id: Int, name: String) = contentItem(id, "event", name,
            """<div id=\"buttons-placeholder\"><label><input type=\"checkbox\" id=\"[[ID]]\" onclick=\"[[ONCLICK]]\">Add to My Schedule</label></div>""")

        fun event(id: Int, item: Int, stage: Int, start: String, end: String) =
            """{"id":$id,"itemId":$item,"scheduleId":8,"locationIds":[$stage],"revision":1,"startTime":"${start}Z","endTime":"${end}Z",
            "startTimeWithOffset":{"dateTime":"$start","offsetMinutes":0},"endTimeWithOffset":{"dateTime":"$end","offsetMinutes":0}}"""

        fun stage(id: Int, name: String) = """{"id":$id,"itemId":$id,"latitude":0.0,"longitude":0.0,"name":"$name","title":"$name","revision":1}"""

        val CONTENT = """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},
            ${contentItem(8, "schedule", "Schedule")},${contentItem(9, "myschedule", "My Schedule")},
            ${contentItem(30, "page", "North")},${contentItem(31, "page", "South")},${contentItem(32, "page", "Barn")},
            ${act(1212, "Owls")},${act(1213, "Choir")},${act(1214, "Horns")}],
            "itemExtraProperties":[{"id":1,"itemId":8,"propertyName":"HasSearchBar","value":"true","revision":1}],
            "locations":[${stage(30, "North")},${stage(31, "South")},${stage(32, "Barn")}],
            "events":[${event(1, 1212, 31, "2025-12-13T19:00:00", "2025-12-13T20:00:00")},
            ${event(2, 1213, 30, "2025-12-14T17:00:00", "2025-12-14T18:00:00")},
            ${event(3, 1214, 32, "2025-12-13T21:00:00", "2025-12-13T22:00:00")}],
            "itemRelationships":[{"id":1,"childId":1},{"id":2,"childId":8,"parentId":1,"rank":0},{"id":3,"childId":9,"parentId":1,"rank":1}]}"""
    }
}
