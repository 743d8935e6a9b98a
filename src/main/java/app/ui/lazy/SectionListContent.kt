/*
 * Fills a lazy list in a fixed order: an optional title item; then, when local sections exist, a
 * message item, those sections and a divider item; then the non-local sections and a closing
 * spacer. Both section groups share the same header entries, header flag and edit callback.
 */
package app.ui.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.section.HeaderEntry
import app.section.SpacedSection
import app.ui.header.HeaderItemContent
import app.ui.sections.sectionItems

class SectionListContent(
    private val sectionTitle: String?,
    private val localInventoryItems: List<SpacedSection>,
    private val formattedDistances: List<HeaderEntry>,
    private val isHeader: Boolean,
    private val onEditSection: Function2<*, *, *>,
    private val nonLocalItems: List<SpacedSection>,
    private val emptySectionMessage: String?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val title = sectionTitle
        if (title != null) {
            scope.item { HeaderItemContent(title, 3)(this, currentComposer, 0) }
        }
        // An empty local list skips its message item and its divider, so emptySectionMessage is
        // shown only alongside local sections.
        if (localInventoryItems.isNotEmpty()) {
            scope.item { HeaderItemContent(emptySectionMessage, 4)(this, currentComposer, 0) }
            scope.sectionItems(localInventoryItems, formattedDistances, isHeader, onEditSection)
            scope.item(content = SpacedItemContent.dividerItem)
        }
        // Non-local sections and the final spacer are always added, even when nonLocalItems is
        // empty.
        scope.sectionItems(nonLocalItems, formattedDistances, isHeader, onEditSection)
        scope.item(content = SpacedItemContent.spacerItem)
    }
}
