/*
 * Sends a BottomMenuItemClicked event to the activity's navigation view model for the
 * BottomMenuItem given at construction, not the clicked MenuItem, and returns true to consume the
 * click.
 */
package app.main

import android.view.MenuItem
import app.navigation.BottomMenuItem
import app.navigation.BottomMenuItemClicked
import com.synotec.source.MainActivity

class MenuItemClickListener(activity: MainActivity, val event: BottomMenuItem) :
    MenuItem.OnMenuItemClickListener {
    val activity: MainActivity = activity
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.navigationViewModel.dispatchEvent(
            BottomMenuItemClicked(
                event,
            ),
        )
        return true
    }
}
