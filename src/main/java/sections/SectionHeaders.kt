/*
 * Draws one section header of a list: SectionHeader emits a full-width text row into the composer
 * it is given, showing the model's name in the theme's title style and on-surface colour.
 */
package sections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.emitComposable
import models.SectionHeaderModel

/** Section header rows of the app's lists. */
object SectionHeaders {
    /** The section's name as a title line, in [composer]'s composition. */
    fun SectionHeader(model: SectionHeaderModel, composer: Composer, changed: Int) {
        // The caller's composer and changed flags are passed straight on, and the Text below is
        // built inside this block.
        emitComposable(composer, changed) {
            Text(
                text = model.name,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
