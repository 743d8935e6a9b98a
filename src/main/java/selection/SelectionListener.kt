package selection

import com.google.android.material.chip.ChipGroup

/**
 * Reports the position of the checked chip in [chipGroup] to [onSelected] whenever the group's
 * checked state changes. [kind] tags the call site that built the listener (2: the MivaNix chip
 * group); every site reports the same way. A change that leaves no chip checked reports nothing.
 */
class SelectionListener(
    val kind: Int,
    val onSelected: (Int) -> Unit,
    val chipGroup: ChipGroup,
) : ChipGroup.OnCheckedStateChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        val checkedId = checkedIds.firstOrNull() ?: return
        val chip = chipGroup.findViewById<android.view.View>(checkedId) ?: return
        val index = chipGroup.indexOfChild(chip)
        if (index >= 0) {
            onSelected(index)
        }
    }
}
