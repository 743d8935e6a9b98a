/*
 * Builds a root tile menu holding a details item and a search item, starts the app on that content
 * and taps one of them by name. Each test then checks the screen that opens. open() assembles the
 * items, their relationships and their extra properties as JSON, then hands them to
 * startWithContent. waitFor polls a condition between settles, because Compose text arrives after
 * the tap.
 */
package com.synotec.amp

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The item screens (J27, J28), opened by a tap from the root tile menu on their own content. */
@RunWith(AppTestRunner::class)
class ItemViewsTest {

    /** J27: an item shows its details; its topic sheet lists its topics and keeps the one picked. */
    @Test
    fun anItemShowsItsDetailsAndTopicSheet() = open("Camping pass") { activity, shown ->
        assertEquals("ItemsFragment", report("item", activity))
        val root = activity.window.decorView
        // The details body is HTML, and it is expected on screen as plain text; "Gate C" comes
        // from the item's subtitle property.
        assertTrue(waitFor { composeTexts(root).containsAll(listOf("Camping pass", "Gate C", "Valid for the whole weekend.")) })
        tap(shown, "Topics")
        // The two pages under the details item have MessagingTopicId properties, and they are the
        // entries of the topic sheet.
        assertTrue(waitFor { composeTexts(root).containsAll(listOf("Quiet field", "Family field")) })
        tap(shown, "Family field")
        tap(shown, "Topics")
        // When the sheet is opened again after a pick, it must show the picked topic.
        assertTrue(waitFor { composeTexts(root).contains("Topic: Family field") })
    }

    /** J28: an item's detail screen shows its header and matching items; a search narrows them; a tap opens one. */
    @Test
    fun anItemDetailSearchesAndOpensItsMatches() = open("Food stands") { activity, shown ->
        assertEquals("ItemDetailFragment", report("item detail", activity))
        val root = activity.window.decorView
        // "Eat and drink" is the header child of the search item, shown above its matching items.
        assertTrue(waitFor { composeTexts(root).containsAll(listOf("Eat and drink", "Burger Bar", "Pizza Oven")) })
        // The search field is there because item 5 has HasSearchBar set to "true".
        type(shown, "Search", "pizza")
        assertTrue(waitFor { "Burger Bar" !in composeTexts(root) && "Pizza Oven" in composeTexts(root) })
        tap(shown, "Pizza Oven")
        // Pizza Oven is a "page" item, so tapping it opens PageFragment.
        assertEquals("PageFragment", report("match", activity))
    }

    /**
     * This runs check, then settle when check is false, for up to 6 rounds, and any() stops at the
     * first true; a last check follows the sixth settle, so check runs at most 7 times.
     */
    private fun waitFor(check: () -> Boolean): Boolean =
        (1..6).any { check() || run { settle(); false } } || check()

    private fun open(name: String, check: (FragmentActivity, MutableList<Activity>) -> Unit) {
        val items = listOf(
            contentItem(1, "menu", "Festival"), contentItem(2, "details", "Camping pass", "<p>Valid for the <b>whole weekend</b>.</p>"),
            contentItem(3, "page", "Quiet field"), contentItem(4, "page", "Family field"),
            contentItem(5, "search", "Food stands"), contentItem(6, "header", "Eat and drink"),
            contentItem(7, "page", "Burger Bar"), contentItem(8, "page", "Pizza Oven"),
        )
        // Each relationship's id is the child's id plus one. The rank is the pair's index in the
        // whole list, not within its parent: 1 to 5 gets rank 3 and 5 to 6 gets rank 4. Ranks
        // still rise within each parent, so sibling order holds.
        val relations = listOf("""{"id":1,"childId":1}""") + listOf(1 to 2, 2 to 3, 2 to 4, 1 to 5, 5 to 6, 5 to 7, 5 to 8).mapIndexed { rank, (parent, child) ->
            """{"id":${child + 1},"childId":$child,"parentId":$parent,"rank":$rank}"""
        }
        // Each entry nests as (itemId to propertyName) to value, which the lambda takes apart into
        // key and value; the property ids run from 1 to 4.
        val properties = listOf(2 to "subtitle" to "Gate C", 3 to "MessagingTopicId" to "quiet", 4 to "MessagingTopicId" to "family", 5 to "HasSearchBar" to "true")
            .mapIndexed { i, (key, value) -> """{"id":${i + 1},"itemId":${key.first},"propertyName":"${key.second}","revision":1,"value":"$value"}""" }
        startWithContent(
            """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${items.joinToString(",")}],
            "itemExtraProperties":[${properties.joinToString(",")}],"itemRelationships":[${relations.joinToString(",")}]}""",
        ) { activity ->
            val shown = mutableListOf<Activity>(activity)
            // The tapped tile decides which screen opens, so name must match the title of a root
            // menu child.
            tap(shown, name)
            check(activity, shown)
        }
    }
}
