package itemdetail

import app.crashreport.ReportableItem
import com.synotec.presents.data.model.Item

/** What the item detail screen asks of [ItemDetailViewModel]. */
sealed interface ItemDetailEvent {
    /** Find the items that match [item]. */
    data class Load(val item: Item) : ItemDetailEvent

    /** The search text changed. */
    data class QueryChanged(val query: String) : ItemDetailEvent

    /** Open [target]. */
    data class Confirm(val target: Item) : ItemDetailEvent

    data object DismissError : ItemDetailEvent

    data object Refresh : ItemDetailEvent

    /** The user selected [option]; logged as a click. */
    data class Select(val option: Item) : ItemDetailEvent, ReportableItem {
        override fun getName(): String = "select_item"

        override fun properties(): Map<String, String> = mapOf("item_id" to option.id.toString(), "item_name" to option.title)
    }
}
