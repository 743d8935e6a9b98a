package base

import android.net.Uri
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.navigation.destinations.RequestDispatcher
import app.navigation.request.UriNavigationRequest
import app.util.title.parseUri

/**
 * A sheet shown over the current screen (the tutorial banner's top sheet): a dialog fragment with
 * the given layout that can open a link through the app's navigation and close itself.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId) {

    /** The navigation bus the links opened from this sheet are put on. */
    lateinit var navigator: RequestDispatcher

    /** Opens [url] as the app opens any link; a url that does not parse opens nothing. */
    fun route(url: String) {
        val uri: Uri = parseUri(url) ?: return
        navigator.navigate(UriNavigationRequest(uri))
    }

    /** Closes the sheet; allowed after the state was saved, as a resume may close it then. */
    fun dismissTopSheet() {
        dismissAllowingStateLoss()
    }
}
