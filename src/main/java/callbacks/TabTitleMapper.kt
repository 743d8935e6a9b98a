package callbacks

import com.synotec.presents.data.model.Item

/** The text a tab shows for its item (kind 7: the toggle menu's tabs show the item's title). */
class TabTitleMapper(val kind: Int) : (Item) -> String {
    override fun invoke(item: Item): String = item.title
}
