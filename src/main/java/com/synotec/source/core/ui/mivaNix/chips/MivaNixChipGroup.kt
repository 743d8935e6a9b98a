/*
 * Material ChipGroup that passes its checked-state changes to a SelectionListener built from an
 * (Int) -> Unit callback and this group.
 */
package com.synotec.source.core.ui.mivaNix.chips

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup
import selection.SelectionListener

class MivaNixChipGroup(context: Context, attrs: AttributeSet) : ChipGroup(context, attrs) {

    fun setOnSelectedListener(onSelected: (Int) -> Unit) =
        setOnCheckedStateChangeListener(SelectionListener(2, onSelected, this))

    companion object {
        const val INITIAL_INDEX = 0
    }
}
