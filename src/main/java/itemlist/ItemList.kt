package itemlist

import androidx.lifecycle.ViewModel
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A row of an item list, showing [item]. */
data class ItemRow(val item: Item)

/** The user picked [item] from the list. */
data class ItemSelected(val item: Item)

/** The item list's state: the item picked last (null until one is). */
class ItemListViewModel : ViewModel() {
    private val mutableSelected = MutableStateFlow<Item?>(null)
    val selected: StateFlow<Item?> = mutableSelected.asStateFlow()

    fun onEvent(event: ItemSelected) {
        mutableSelected.value = event.item
    }
}
