package itemdetail

import android.net.Uri
import app.navigation.request.ButtonNavigationRequest
import app.navigation.request.UriNavigationRequest

/**
 * The mixed menu's callbacks, one class for three uses, picked by [kind]: 0 opens the entry whose
 * id is tapped, 1 opens the link a header's action holds (a blank or missing link does nothing),
 * and 2 takes the search bar's text and narrows the menu to it.
 */
class MenuCallback(private val host: MixedMenuHost, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as Int?)?.let { id -> host.navigator.navigate(ButtonNavigationRequest(id)) }
            1 -> (value as? String)?.takeIf { it.isNotBlank() }?.let { link ->
                host.navigator.navigate(UriNavigationRequest(Uri.parse(link)))
            }
            else -> host.mixedViewModel.search(value as String)
        }
    }
}
