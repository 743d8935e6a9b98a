package sources

import app.data2.ContentDatabase
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/** An item's child rows in the content database, and a signal when the content changes. */
class DataSource(private val content: ContentDatabase, private val changes: Flow<Unit>) {
    /** A signal now and at each later change. */
    val updates: Flow<Unit>
        get() = changes.onStart { emit(Unit) }

    suspend fun load(parentId: Int): List<Item> = content.loadChildItems(parentId)
}
