/*
 * Renders one lazy-list row for an index. It builds changed flags from the item scope and the
 * index, and skips when neither changed and the composer is skipping. Otherwise it fetches the
 * ListEntry at that index, wraps a LazyListItem for it as composable content, and passes that
 * content with the scope, lazyState and the entry's key to h3.e_2.G.
 */
package app.listing

import androidx.compose.runtime.Composer
import app.listing.model.ListEntry
import app.ui.lists.LazyListItem

// Item content for a lazy list: wraps each entry, keyed by the entry's key, with the list state.
class LazyListItemRenderer(
    val items: Oh.b_2,
    val lazyState: kj.I_2,
    val extras: Oh.b_2,
    val onClick: (Any?, Any?) -> Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(lazyListItemScope: Any?, index: Any?, composer: Any?, p: Any?): Any? {
        val itemScope = lazyListItemScope as androidx.compose.foundation.lazy.a_2
        val position = (index as Number).toInt()
        val composerInternal = composer as Composer
        val changed = (p as Number).toInt()
        // If the caller left bits 1–2 unset, it records 4 when the scope changed and 2 when it did
        // not.
        var adjusted = if ((changed and 0b110) == 0) {
            (if (composerInternal.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Likewise for bits 4–5 and the index: 32 when it changed, 16 when it did not.
        if ((changed and 0b110000) == 0) {
            adjusted = adjusted or if (composerInternal.changed(position)) 32 else 16
        }
        // With both unchanged, the flags are 2 plus 16, or 18; masked with 0b10010011 this still
        // gives 18, so the group is skipped.
        if ((adjusted and 0b10010011) == 0b10010010 && composerInternal.skipping) {
            composerInternal.skipToGroupEnd()
        } else {
            // The cast requires every element of items to be a ListEntry.
            val entry = items.get(position) as ListEntry
            // Must stay paired with endReplaceGroup below in the non-skipping branch.
            composerInternal.startReplaceGroup(-502839439)
            val key = entry.key
            val content = m0.c_2.b(
                1402815821,
                LazyListItem(entry, extras, onClick, 1),
                composerInternal,
            )
            // The final argument keeps only the scope bits (0b1110) of the computed flags and adds
            // the fixed 0x180000.
            h3.e_2.G(
                itemScope,
                lazyState,
                key,
                null,
                false,
                null,
                content,
                composerInternal,
                adjusted and 0b1110 or 0x180000,
            )
            composerInternal.endReplaceGroup()
        }
        return Unit
    }
}
