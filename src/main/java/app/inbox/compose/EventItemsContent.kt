/*
 * Renders one lazy-list item of the event details screen, picking by variant among info rows, item
 * cards and cart cards. One instance holds the shared items list and onSelect callback, and
 * Compose calls invoke for each index with its item scope and change flags. Each branch casts the
 * element at index to the type its variant expects, so the list must match the variant or a
 * ClassCastException follows. Click lambdas are kept in remembered slots so they stay the same
 * object until onSelect or the element changes.
 */
package app.inbox.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cartcomponents.EventCartCard
import cartmodel.EventItemCartCard
import eventcards.EventInfoCard
import eventcomponents.EventInfoRow
import eventmodel.EventInfoLine
import eventmodel.EventItemCard

/**
 * Item content for the lazy lists of the event details screen.
 * [variant] picks the list: 0 = info lines, 1 = item cards, anything else = cart cards.
 */
internal class EventItemsContent(
    private val onSelect: (Any?) -> Unit,
    private val items: List<Any>,
    private val variant: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Compose change flags: skip when neither the scope nor the index changed.
        var dirty = changed
        // If the caller gave no flags for scope (bits 0x6 clear), ask the composer: 4 marks it
        // changed, 2 unchanged.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Same check for index in bits 0x30: 32 marks it changed, 16 unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs the masked flags to be exactly 146, meaning bit 0 clear and bits 0x02,
        // 0x10 and 0x80 set, and the composer must be in skipping mode.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (variant) {
            0 -> {
                val line = items[index] as EventInfoLine
                composer.startReplaceGroup(279428839)
                val labelRes = line.labelRes
                composer.startReplaceGroup(-1515004336)
                // The click lambda is rebuilt only when onSelect or the line differs from the last
                // composition, so EventInfoRow gets a stable callback.
                val invalid = composer.changed(onSelect) or composer.changed(line)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = { onSelect(line) }
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                EventInfoRow(Modifier.padding(bottom = 10.dp), onClick as () -> Unit, composer, labelRes, 384)
                composer.endReplaceGroup()
            }
            1 -> {
                val card = items[index] as EventItemCard
                composer.startReplaceGroup(523541714)
                EventInfoCard(card, null, onSelect, composer, 0)
                composer.endReplaceGroup()
            }
            else -> {
                val cartCard = items[index] as EventItemCartCard
                composer.startReplaceGroup(-1281241682)
                composer.startReplaceGroup(2036882979)
                // Two separate remember groups, one per callback, each rebuilt when onSelect or
                // the cart card instance changes.
                val invalidSelect = composer.changed(onSelect) or composer.changedInstance(cartCard)
                var onCardSelect = composer.rememberedValue()
                if (invalidSelect || onCardSelect === Composer.Empty) {
                    // The select callback ignores its argument and always reports the cart card
                    // itself.
                    onCardSelect = { _: Any? -> onSelect(cartCard) }
                    composer.updateRememberedValue(onCardSelect)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(2036887743)
                val invalidRemove = composer.changed(onSelect) or composer.changedInstance(cartCard)
                var onCardRemove = composer.rememberedValue()
                if (invalidRemove || onCardRemove === Composer.Empty) {
                    // The remove callback also forwards the same cart card to onSelect.
                    onCardRemove = { onSelect(cartCard) }
                    composer.updateRememberedValue(onCardRemove)
                }
                composer.endReplaceGroup()
                EventCartCard(
                    cartCard,
                    onCardSelect as (Any?) -> Unit,
                    onCardRemove as () -> Unit,
                    composer,
                    48
                )
                composer.endReplaceGroup()
            }
        }
    }
}
