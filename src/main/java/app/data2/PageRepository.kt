package app.data2

import com.synotec.presents.data.model.Keyword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageRepository(
    private val dataSource: ContentDatabase
) {
    /**
     * A null result from catchingOrNull is returned as an empty list.
     */
    suspend fun loadPageCount(position: Int): List<Keyword> =
        withContext(Dispatchers.Main) {
            catchingOrNull { dataSource.loadKeywords(position) }
        }.orEmpty()
}
