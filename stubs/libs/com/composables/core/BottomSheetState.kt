// Stand-in for com.composables:core's sheet state (the library is not served): the detent the
// sheet rests at, the one it moves to, and how far it got (0 to 1); jumpTo moves it at once.
package com.composables.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class BottomSheetState(initialDetent: SheetDetent, val detents: List<SheetDetent>) {
    var currentDetent: SheetDetent by mutableStateOf(initialDetent)
        private set
    var targetDetent: SheetDetent by mutableStateOf(initialDetent)
        private set
    var progress: Float by mutableFloatStateOf(1f)
        private set

    fun jumpTo(detent: SheetDetent) {
        require(detent in detents) { "Detent ${detent.identifier} is not one of the sheet's detents" }
        currentDetent = detent
        targetDetent = detent
        progress = 1f
    }
}
