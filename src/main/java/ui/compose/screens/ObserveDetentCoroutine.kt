/*
 * Collapses the sheet and clears the selected offset, unless the controller already reports the
 * collapsed detent, in which case nothing changes.
 */
package ui.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.layout.scaling.Detent
import app.layout.scaling.DetentController

suspend fun observeDetent(
	store: DetentController,
	selectedOffset: MutableState<Offset>,
)
{
	val currentDetent = store.currentDetent()
	if( currentDetent == Detent.COLLAPSED ) return

	selectedOffset.value = Offset.Zero
	store.setDetent( Detent.COLLAPSED )
}
