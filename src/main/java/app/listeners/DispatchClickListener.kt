/*
 * Dispatches clicks from a schedule screen to one of its actions chosen by kind. Kind 0 runs the
 * primary action, 1 builds and shows a popup menu near the anchor view, 2 toggles a progress
 * animator, 3 posts a runnable to the pulse view, 4 forwards to the pin store, and every other
 * kind forwards the anchor view to the event bus.
 */
package app.listeners

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuAdapter
import app.menu.MenuPopupHelper
import app.player.PulseRunnable
import app.player.PulseView
import com.synotec.source.R

class DispatchClickListener(val owner: ScheduleScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val e = owner
                e.primaryAction.perform()
            }
            1 -> {
                val e = owner
                val anchorView = e.anchorView
                val d = e.menuPopupHelper
                // The popup is inflated from the menu helper's context with no parent and lists
                // the helper's items in a vertical RecyclerView.
                val context = d.context as Context
                val layoutInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater
                val layout =
                    layoutInflater
                        .inflate(R.layout.menu_popup_layout,
                        null)
                val recyclerView = layout.findViewById<RecyclerView>(
                    R.id.recyclerViewLayout)
                recyclerView.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false)
                val menuItems = d.items
                val adapter = MenuAdapter(context, menuItems)
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
                // -2 is WRAP_CONTENT for both size arguments; focusable lets the popup take focus
                // and key events.
                val popupWindow = PopupWindow(layout, -2, -2)
                popupWindow.contentView = layout
                popupWindow.isFocusable = true
                popupWindow.width = -2
                popupWindow.height = -2
                // Both offsets are twelve times margin_large, negated, so the popup opens left of
                // and above its usual drop-down position by the same distance.
                val scrollY = -context.resources.getDimensionPixelSize(
                    R.dimen.margin_large) * 12
                val scrollX = -context.resources.getDimensionPixelSize(
                    R.dimen.margin_large) * 12
                popupWindow.showAsDropDown(anchorView, scrollY, scrollX)
                // An empty menu is still shown; the error log is written only after showing it.
                if (menuItems.size == 0) {
                    Log.e(MenuPopupHelper::class.java.name, "The menu is empty")
                }
            }
            2 -> {
                val e = owner
                val n = e.progressAnimator
                // Animates to 0 when visible and to 1 otherwise, so each click toggles it.
                n.animateTo(if (n.isVisible) 0.0f else 1.0f)
            }
            3 -> {
                val e = owner
                val e2 = e.pulseRunning
                // Runnable kind 1 is posted while the pulse is running and kind 0 otherwise, both
                // through the view's main handler.
                if (e2) {
                    val e3 = e.pulseView as PulseView
                    e3.mainHandler.post(PulseRunnable(e3, 1))
                } else {
                    val e3 = e.pulseView as PulseView
                    e3.mainHandler.post(PulseRunnable(e3, 0))
                }
            }
            4 -> {
                val e = owner
                e.pinStore.onClick(e.pinButton)
            }
            else -> {
                val e = owner
                e.eventBus.onClick(e.anchorView)
            }
        }
    }
}
