package callbacks

import android.content.Intent
import com.synotec.source.feature.page.PageFragment

/**
 * Callbacks that screens hand to their view models' observers, like bound references to a
 * fragment's method; [kind] picks the screen and what the value is. Kind 19: the page screen's
 * prepared share text, shown in the share sheet.
 *
 * Two callbacks of the same kind on the same screen are equal (as two references to one bound
 * method are), so observing again with a new one does not add a second observer.
 */
class FragmentCallbacks(
    val kind: Int,
    val target: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            19 -> {
                val fragment = target as PageFragment
                val text = value as String?
                if (text == null) {
                    // Nothing to share: the share button, disabled while the text was prepared,
                    // is usable again.
                    fragment.binding.toolbar.setActionButtonEnabled(true)
                    return
                }
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                // The launcher re-enables the share button once the sheet has closed.
                fragment.shareLauncher.launch(Intent.createChooser(send, null))
            }
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }

    override fun equals(other: Any?): Boolean =
        other is FragmentCallbacks && other.kind == kind && other.target === target

    override fun hashCode(): Int = 31 * kind + System.identityHashCode(target)
}
