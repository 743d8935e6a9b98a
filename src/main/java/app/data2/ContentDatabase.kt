package app.data2

import app.data.AppDatabase
import app.settings2.DefaultStyleSheetSetting
import app.db.model.GetChildItems
import cache.CacheStore
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.InsensitiveCaseMap
import com.synotec.presents.data.model.Item
import com.synotec.presents.data.model.Keyword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.DataNode

/**
 * The content database as the loaders see it: the SQLDelight [AppDatabase] plus the reads the
 * screens make. Every read runs on the IO dispatcher.
 */
class ContentDatabase(@JvmField val database: AppDatabase) {

    /** The domain settings kept in memory; reloaded after each sync. */
    @JvmField val store: CacheStore = CacheStore(this)

    /** The item with its extra properties, its path turned into item names; null when absent. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadItem(itemId: Int, path: String?): Item? =
        withContext(Dispatchers.IO, ItemLoader(this, itemId, path, null) as suspend CoroutineScope.() -> Item?)

    /** The keywords of one item; "{name}" keywords come back flagged. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadKeywords(itemId: Int): List<Keyword> =
        withContext(Dispatchers.IO, KeywordLoader(this, itemId, null) as suspend CoroutineScope.() -> List<Keyword>)

    /** Every keyword, of whatever item; "{name}" keywords come back flagged. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadKeywords(): List<Keyword> =
        withContext(Dispatchers.IO, AllKeywordsLoader(this, null) as suspend CoroutineScope.() -> List<Keyword>)

    /**
     * The child items of one item in rank order, each with its path turned into item names; a
     * child whose item row is absent is skipped. A null parent gives the top-level items.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadChildItems(parentId: Int?): List<Item> =
        withContext(Dispatchers.IO, ChildItemsLoader(this, parentId, null) as suspend CoroutineScope.() -> List<GetChildItems>)
            .mapNotNull { loadItem(it.childId.toInt(), it.path) }

    /** The events of one item, with their locations. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadEvents(itemId: Int): List<Event> =
        withContext(Dispatchers.IO, EventLoader(this, itemId, null) as suspend CoroutineScope.() -> List<Event>)

    /** Every domain setting, looked up by name without regard to case. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadSettings(): InsensitiveCaseMap =
        withContext(Dispatchers.IO, AppSettingsLoader(this, null) as suspend CoroutineScope.() -> InsensitiveCaseMap)

    /**
     * An item's HTML [content] made a page: the domain's "DefaultStyleSheet" setting, when set,
     * goes into the page's head as a style element. Settings not loaded yet are loaded first.
     */
    suspend fun withStyleSheet(content: String): String {
        if (store.entries.isEmpty()) CacheRefreshTask(store).invoke()
        val styleSheet = store.value(DefaultStyleSheetSetting.DEFAULT.key)
        if (styleSheet.isNullOrBlank()) return content
        val document = Jsoup.parse(content)
        document.head().prependElement("style").appendChild(DataNode(styleSheet))
        return document.outerHtml()
    }
}
