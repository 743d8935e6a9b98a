package app.dispatch3

import android.view.View
import androidx.fragment.app.Fragment
import app.webview.WebViewStyler
import fonts.FontsProvider
import kotlin.reflect.KProperty
import ui.colors.AegColorPalette

/**
 * One class for several three-part bundles; each constructor's caller reads the parts back under
 * its own names. Built over a view-binding class and a fragment, it is the fragment's binding
 * delegate.
 */
class BindingDelegate(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) {
    /**
     * The binding of [fragment]'s view, made by [bindingClass]'s static bind(View) the first time
     * it is read for a view and remade when the fragment's view is recreated.
     */
    constructor(bindingClass: Class<*>, fragment: Fragment) : this(bindingClass, fragment, null)

    /** In the styling bundle: the app's fonts. */
    val fontsProvider: FontsProvider get() = first as FontsProvider

    /** In the styling bundle: the app's colours. */
    val colorPalette: AegColorPalette get() = second as AegColorPalette

    /** In the styling bundle: the web page styler. */
    val webViewStyler: WebViewStyler get() = third as WebViewStyler

    private var boundView: View? = null
    private var binding: Any? = null

    /**
     * The fragment's binding; reading it before the view exists throws. Once the view is gone the
     * last binding is read: collectors tied to the fragment, not to its view, still update it.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T {
        val fragment = second as Fragment
        val view = fragment.view ?: binding?.let { return it as T } ?: fragment.requireView()
        if (binding == null || boundView !== view) {
            binding = (first as Class<*>).getMethod("bind", View::class.java).invoke(null, view)
            boundView = view
        }
        return binding as T
    }
}
