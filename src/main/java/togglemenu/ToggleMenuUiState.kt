package togglemenu

import com.synotec.presents.data.model.Item

/** What a toggle menu shows: its tab items, and the index of the tab to select (null: keep). */
data class ToggleMenuUiState(
    val tabItems: List<Item> = emptyList(),
    val selectedIndex: Int? = null,
)
