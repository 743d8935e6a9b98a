package app.image

import android.graphics.drawable.Drawable
import android.view.MenuItem
import coil.target.Target

/** Puts a loaded image on a menu item as its icon (the bottom tab bar's tab icons). */
class MenuItemIconTarget(private val item: MenuItem) : Target {
    override fun onSuccess(result: Drawable) {
        item.icon = result
    }
}
