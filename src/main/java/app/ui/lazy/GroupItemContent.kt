/*
 * Renders one entry of a section list: the item index selects a section, the first header entry
 * with the same section id is looked up, and the whole entry becomes a clickable column bound to
 * that section. Every entry after the first starts with a gap. A section row with a divider or
 * closing spacer appears only when a header matches.
 */
package app.ui.lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.BoundAction
import app.section.HeaderEntry
import app.section.SpacedSection
import app.ui.rows.SectionRow
import app.ui.sections.ItemDivider

/** Renders one section item, inlining its header row when present. */
class GroupItemContent(
  private val sections: List<SpacedSection>,
  private val headers: List<HeaderEntry>,
  private val onSelect: Function2<*, *, *>,
  private val hideSubtitle: Boolean,
  private val rows: List<*>,
) {
  /**
   * Each index must be valid for sections, and a new remembered click action is created only when
   * onSelect or the section changes.
   */
  val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
    val section = sections[index]
    val header = headers.firstOrNull { it.sectionId == section.id }
    @Suppress("UNCHECKED_CAST")
    val onClick = remember(onSelect, section) { BoundAction(19, onSelect, section) as () -> Unit }
    Column(Modifier.clickable(onClick = onClick)) {
      // The first entry sits flush; each later entry gets 15dp above it.
      if (index > 0) {
        Spacer(Modifier.height(15.dp))
      }
      // With no matching header, the entry is just the clickable column, plus the top gap when
      // index is above zero.
      if (header != null) {
        SectionRow(
          section.name,
          if (hideSubtitle) "" else section.description,
          header.distance,
          section.detail,
          Modifier.fillMaxWidth().padding(horizontal = 35.dp),
        )
        // The last row closes with spacing instead of a divider.
        if (index < rows.size - 1) {
          // The last entry is judged against rows.size, not sections.size: with 3 rows, indices 0
          // and 1 get dividers and index 2 gets the spacer.
          ItemDivider(null)
        } else {
          Spacer(Modifier.height(15.dp))
        }
      }
    }
  }
}
