package app.keys

import app.axs.model.AxsBotEventPerformer

/**
 * The key of a lazy list's row, so a row keeps its state when the list changes: [kind] 13 keys an
 * event's line-up entry by its performer id; other rows by the element itself.
 */
class EntryKey(private val kind: Int) : (Any?) -> Any {
    override fun invoke(element: Any?): Any = when (kind) {
        13 -> (element as AxsBotEventPerformer).performerId
        else -> element ?: "null"
    }
}
