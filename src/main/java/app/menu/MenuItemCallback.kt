package app.menu

import android.view.View

/**
 * The click listener of a top bar's menu item, one class for the screens that have one: [kind]
 * names the screen (11 the inbox); the click runs the screen's [action].
 */
class MenuItemCallback(
    private val kind: Int,
    private val action: () -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        action()
    }
}
