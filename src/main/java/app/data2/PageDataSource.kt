package app.data2

import android.support.v4.media.session.a_2
import com.google.android.gms.internal.measurement.Z1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs on the main dispatcher, and all but loadSettings pass through a_2.T;
 * loadSettings calls the data source without that wrapper.
 */
class PageDataSource(
    private val dataSource: Z1_2,
) : EventSource {

    override suspend fun loadItem(position: Int): GalleryItem =
        withContext(Dispatchers.Main) { a_2.T { dataSource.readPage(position) } }

    /**
     * A null result from a_2.T becomes an empty list, so callers never see null keywords.
     */
    override suspend fun loadKeywords(): List<String> =
        withContext(Dispatchers.Main) { a_2.T { dataSource.keywordList() } }
            .orEmpty()

    override suspend fun loadEvents(position: Int): Int =
        withContext(Dispatchers.Main) { a_2.T { dataSource.pageSize(position) } }

    override suspend fun loadSettings(position: Int): Int =
        withContext(Dispatchers.Main) { dataSource.loadSettingsPage(position) }
}
