package results

import com.synotec.presents.data.model.Item

/** An item's details read: the item and its text. */
data class SuccessResult(val item: Item, val text: String)
