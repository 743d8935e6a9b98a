package search

import android.text.Editable
import android.text.TextWatcher

/**
 * Forwards the text of a search field to [listener] after each change; [kind] names the
 * field's use (0: a screen's search bar). A null listener makes the watcher do nothing.
 */
class SearchTextWatcher(
    private val kind: Int,
    private val listener: SearchListener?,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            else -> listener?.onSearchCriteriaChanged(s?.toString().orEmpty())
        }
    }
}
