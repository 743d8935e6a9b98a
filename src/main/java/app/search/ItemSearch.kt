package app.search

import com.synotec.presents.data.model.Item

/**
 * The search bar of a list screen: the items whose title holds the typed text. Screens keep one
 * (`itemSearch`) and run each new list of items through it with the current query.
 */
class ItemSearch {

    /**
     * The content items of [items] whose title contains [query], ignoring case and surrounding
     * blanks; a blank query keeps every item. Elements that are not items are dropped.
     */
    fun observeItems(query: String, items: List<*>): List<Item> {
        val text = query.trim()
        val contentItems = items.filterIsInstance<Item>()
        return if (text.isEmpty()) contentItems else contentItems.filter { it.title.contains(text, ignoreCase = true) }
    }
}
