package wrappers

import app.data2.EventSource

/** Wraps the content items' source for the items start-up feature. */
class QueryWrapper(val itemsProvider: EventSource)
