package app.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.synotec.presents.data.model.Item

/** View helpers shared by the screens. */
object ViewUtils {

    /** Closes the soft keyboard that [view]'s window shows, if any. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Styles a list screen's list for [item]: rows scroll under its padding, and the list is named after the item. (r13a) */
    @JvmStatic
    fun applyItemStyle(list: RecyclerView, item: Item) {
        list.clipToPadding = false
        list.contentDescription = item.title
    }

    /** Enables or disables [group] and every view inside it (r13disp: DispatchLambda kind 2). */
    @JvmStatic
    fun setEnabledState(group: ViewGroup, enabled: Boolean) {
        group.isEnabled = enabled
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            if (child is ViewGroup) {
                setEnabledState(child, enabled)
            } else {
                child.isEnabled = enabled
            }
        }
    }
}
