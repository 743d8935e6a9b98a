/*
 * Makes an element clickable, with the press indication optional.
 */
package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clickable, with the press indication only when [showIndication]. */
fun Modifier.simpleClickable(showIndication: Boolean, onClick: () -> Unit): Modifier = composed {
    // The clickable overload that takes an indication also takes an interaction source, and
    // remember keeps the same source across recompositions of this element.
    if (showIndication) clickable(onClick = onClick)
    else clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
