package com.synotec.source.feature.page

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data2.ContentDatabase
import app.data2.catchingOrNull
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import kotlinx.coroutines.Job
import org.jsoup.Jsoup

/**
 * The page screen's state: the HTML of the page item, read from the content database, and the
 * text its share button hands to the share sheet.
 */
class PageViewModel(
    private val contentDatabase: ContentDatabase,
    val dispatchers: DispatcherProvider,
) : ViewModel() {

    private val html = MutableLiveData<String>()
    private val shareText = MutableLiveData<String?>()

    /** The HTML the web view shows; published once the page is loaded. */
    val content: LiveData<String> get() = html

    /** The text to share, or null when nothing can be shared (the button is then usable again). */
    val shareEvent: LiveData<String?> get() = shareText

    /** The page load; set while one runs or has run, so a new view does not load again. */
    var loadJob: Job? = null

    /** The share being prepared; cleared when it is done, so the next tap prepares a new one. */
    var shareJob: Job? = null

    /**
     * Loads the page: the content [referenceId] names when given, else the item itself, as the
     * database holds it now (the [item] passed in when the database has no row for it). The
     * favourite button ([htmlButtonType], shown inside the page when [enabled]) and [context]
     * are taken for the page's web client; the HTML is published as stored.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun loadPage(
        item: Item,
        htmlButtonType: FavoriteHtmlButtonType,
        enabled: Boolean,
        referenceId: Long?,
        context: Context,
    ) {
        val page = referenceId?.let { id -> catchingOrNull { contentDatabase.loadItem(id.toInt(), null) } }
            ?: catchingOrNull { contentDatabase.loadItem(item.id, item.path) }
            ?: item
        html.postValue(page.content)
    }

    /**
     * Prepares the share of [item]'s page: [prefix] (such as "App: Title") followed by the page's
     * text without its markup. A page with no text shares the prefix alone.
     */
    suspend fun prepareShare(item: Item, prefix: String) {
        try {
            val page = html.value ?: catchingOrNull { contentDatabase.loadItem(item.id, item.path) }?.content
            val text = page?.let { Jsoup.parse(it).text().trim() }.orEmpty()
            shareText.postValue(if (text.isEmpty()) prefix else prefix + "\n\n" + text)
        } finally {
            shareJob = null
        }
    }
}
