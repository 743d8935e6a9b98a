package app.data2

import com.synotec.presents.data.model.Item
import com.synotec.presents.data.model.Keyword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs on the main dispatcher, and all but loadSettings pass through catchingOrNull;
 * loadSettings calls the data source without that wrapper.
 */
class PageDataSource(
    private val dataSource: ContentDatabase,
) : EventSource {

    override suspend fun loadItem(position: Int): Item? =
        withContext(Dispatchers.Main) { catchingOrNull { dataSource.loadItem(position, null) } }

    /**
     * A null result from catchingOrNull becomes an empty list, so callers never see null keywords.
     */
    override suspend fun loadKeywords(): List<Keyword> =
        withContext(Dispatchers.Main) { catchingOrNull { dataSource.loadKeywords() } }
            .orEmpty()

    override suspend fun loadEvents(position: Int): Item? =
        withContext(Dispatchers.Main) { catchingOrNull { dataSource.loadItem(position, null) } }

    override suspend fun loadSettings(position: Int): List<Item> =
        withContext(Dispatchers.Main) { dataSource.loadChildItems(position) }
}
