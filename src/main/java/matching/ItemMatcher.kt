package matching

import app.data2.UrlRewriter
import app.settings2.AdsProperty
import app.settings2.ItemProperty
import com.synotec.presents.data.model.Item

/** Decides whether a page shows an item, under the given item and ads properties. */
interface ItemMatcher {
    fun matches(item: Item, adsp: UrlRewriter, itemProperty: ItemProperty, adsProperty: AdsProperty): Boolean
}
