package app.dispatch3

import app.fragment.EventGroup
import com.synotec.presents.data.model.Item

/** What the tile menu screen tells its view model. */
sealed class UiEvent {
    /** The search bar's text changed. */
    data class SearchCriteriaChanged(val criteria: String) : UiEvent()

    /** The header of the item [itemId] was closed by the user. */
    data class CloseHeader(val itemId: Int) : UiEvent()

    /** An event group of [rootItem] was chosen: its items load. */
    data class LoadItemsByEventGroup(val rootItem: Item, val eventGroup: EventGroup) : UiEvent()
}
