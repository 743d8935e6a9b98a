package render

import android.view.View
import com.synotec.source.databinding.FragmentEventBinding

/**
 * Shows a screen's content state as it arrives. One class for the renderers of several screens;
 * [kind] tells which: 6 the event screen, whose state is the page's HTML, loaded into its web view
 * (the progress bar goes once it is there). [fragment] and [item] are the screen and its item.
 */
class StateRenderer(
    private val binding: Any,
    private val fragment: Any,
    private val item: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        when (kind) {
            6 -> {
                val eventBinding = binding as FragmentEventBinding
                val html = state as String? ?: return
                eventBinding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                eventBinding.progressBar.visibility = View.GONE
            }
            else -> throw IllegalArgumentException("No renderer of kind $kind")
        }
    }
}
