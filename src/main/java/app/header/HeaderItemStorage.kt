package app.header

import app.data2.EventSource
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The header of an item's screen: its first child of type "header", or none. */
class HeaderItemStorage(private val item: Item, private val itemsProvider: EventSource) {
    val headerItem: Flow<Item?>
        get() = flow { emit(itemsProvider.loadSettings(item.id).firstOrNull { it.isType("header") }) }
}
