package app.data2

import com.synotec.presents.data.model.Item
import itemdetail.ItemMatchResultWithTarget

/** The items [item] matches: its children, less its header. */
suspend fun EventSource.findMatch(item: Item): ItemMatchResultWithTarget =
    ItemMatchResultWithTarget(item, loadSettings(item.id).filterNot { it.isType("header") })
