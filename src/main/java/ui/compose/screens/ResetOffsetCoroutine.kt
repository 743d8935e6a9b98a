/*
 * Clears the selected offset and collapses the sheet without first checking the current detent, as
 * observeDetent does.
 */
package ui.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.layout.scaling.Detent
import app.layout.scaling.DetentController

suspend fun resetOffset(
	store: DetentController,
	selectedOffset: MutableState<Offset>,
)
{
	selectedOffset.value = Offset.Zero
	store.setDetent( Detent.COLLAPSED )
}
