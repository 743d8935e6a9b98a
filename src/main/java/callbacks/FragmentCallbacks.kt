package callbacks

import android.content.Intent
import com.synotec.source.feature.page.PageFragment

/**
 * Callbacks that screens hand to their view models' observers; [kind] picks the screen and what
 * the value is. Kind 19: the page screen's prepared share text, shown in the share sheet.
 */
class FragmentCallbacks(
    val kind: Int,
    val target: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            19 -> {
                // No text (nothing prepared yet) opens nothing.
                val text = value as String? ?: return
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                // The launcher re-enables the share button once the sheet has closed.
                (target as PageFragment).shareLauncher.launch(Intent.createChooser(send, null))
            }
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
