/*
 * After a 50 ms pause, moves the sheet to MAX_DETENT and only then sets the flag to false.
 */
package ui.compose.screens

import androidx.compose.runtime.MutableState
import app.layout.scaling.DetentController
import kotlinx.coroutines.delay

suspend fun delayedFlag(
	store: DetentController,
	flag: MutableState<Boolean>,
)
{
	delay( 50L )
	store.setDetent( BottomSheetConfig.MAX_DETENT )
	flag.value = false
}
