/*
 * Resolves a key to a string in one of two modes chosen by the constructor. Mode 0 wraps another
 * UrlRewriter and an ItemSource. Mode 1 wraps a property store and keeps an empty map as its
 * source. The mode field decides how rewriteUrl casts provider and source.
 */
package ads.properties

import app.data2.UrlRewriter
import com.synotec.presents.data.model.Item
import com.google.android.gms.internal.measurement.Z1_2
import items.ItemSource
import ui.screens.ActionRunner

internal class PropertyProvider : UrlRewriter {
    constructor(adsProvider: UrlRewriter, source: ItemSource) {
        // Each constructor sets mode first, and rewriteUrl relies on it matching the types stored
        // in provider and source.
        mode = 0

        provider = adsProvider
        this.source = source
    }

    constructor(propertyStore: Z1_2) {
        mode = 1
        provider = propertyStore
        // rewriteUrl does not read source in mode 1, so this empty map only fills the field.
        source = LinkedHashMap<Any, Any>()
    }

    // Mode 0 looks the key up in the current item's extra properties first, then falls back to the ads provider.
    override fun rewriteUrl(key: String): String {
        return when (mode) {
            // The inner return leaves rewriteUrl with the item's value. The wrapped provider is
            // asked only when there is no current item, no extra property map, or no entry for the
            // key.
            0 -> {
                (source as ItemSource).currentItem()?.let { item: Item ->
                    item.extraProperties?.get(key)?.let { return it }
                }
                (provider as UrlRewriter).rewriteUrl(key)
            }
            else -> android.support.v4.media.session.a_2.I(ActionRunner(1, this, key)) as String
        }
    }
    val mode: Int
    val provider: Any
    val source: Any
}
