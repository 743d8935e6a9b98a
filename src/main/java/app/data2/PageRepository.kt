package app.data2

import android.support.v4.media.session.a_2
import com.google.android.gms.internal.measurement.Z1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageRepository(
    private val dataSource: Z1_2
) {
    /**
     * A null result from a_2.T is returned as an empty list.
     */
    suspend fun loadPageCount(position: Int): List<GalleryItem> =
        withContext(Dispatchers.Main) {
            a_2.T { dataSource.pageCount(position) }
        }.orEmpty()
}
