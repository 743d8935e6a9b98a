/*
 * Hides the soft keyboard whenever the list actually moves; callbacks reporting zero movement both
 * ways are ignored.
 */
package app.ui.text

import androidx.recyclerview.widget.RecyclerView

import util.hideKeyboard as dismissKeyboard

class RecyclerScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0 || dy != 0) {
            recyclerView.dismissKeyboard()
        }
    }
}
