package callbacks

import app.livenow.LiveNowEvent
import app.menu.adapter.MenuAdapter

/**
 * The mixed menu adapter's row callbacks, picked by [kind]; kind 25 (the one the adapter uses)
 * hands a tapped Live Now entry's link and subtitle to the adapter's scope.
 */
class AdapterCallback(private val kind: Int, private val adapter: MenuAdapter) : (LiveNowEvent) -> Unit {

    override fun invoke(event: LiveNowEvent) {
        when (kind) {
            25 -> adapter.scope(event.link, event.subtitle)
        }
    }
}
