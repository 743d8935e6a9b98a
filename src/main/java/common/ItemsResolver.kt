package common

import app.data2.EventSource

/** Resolves content items from [itemsProvider] for the tutorial feature, with the view-model holder beside it. */
class ItemsResolver(
    val itemsProvider: EventSource,
    val viewModelHolder: Any?,
)
