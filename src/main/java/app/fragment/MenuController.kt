package app.fragment

import app.data2.UrlRewriter
import app.settings2.AdsProperty
import app.settings2.ItemProperty
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import refresh.NavigationRouter

/** A menu's view model as its helpers see it: where it loads, and what tells it to reload. */
interface MenuController {
    val dispatchers: DispatcherProvider
    val refreshNotifier: NavigationRouter
}

/** Loads a menu's items: runs loads in a scope and decides which items show. */
interface ItemLoader {
    fun launchInScope(scope: CoroutineScope, block: () -> Unit)

    /** Whether the menu shows this item under the given item and ads properties. */
    fun Item.isVisible(adsp: UrlRewriter, itemProperty: ItemProperty, adsProperty: AdsProperty): Boolean
}
