package spacing

import androidx.recyclerview.widget.RecyclerView
import com.synotec.presents.data.model.Item
import items.ItemFieldReader
import settings.BottomPaddingSetting
import util.dpToPx

/**
 * Leaves the item's "BottomPadding" (dp) free below the last entry of [list]; the entries scroll
 * through that space. An item without the setting, or with a value that is no whole number, gets
 * no padding.
 */
fun applyBottomPadding(list: RecyclerView, item: Item) {
    val paddingDp = ItemFieldReader.readString(item, BottomPaddingSetting, null)?.trim()?.toIntOrNull() ?: 0
    list.clipToPadding = false
    list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, dpToPx(list.context, paddingDp))
}
