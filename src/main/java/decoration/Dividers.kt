package decoration

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import ui.decoration.SpacingItemDecoration

/**
 * With [show], draws a line in the palette's divider colour under each item of [list]; without
 * it, the list has no dividers.
 */
fun setUpDividers(fragment: Fragment, list: RecyclerView, palette: AegColorPalette, show: Boolean) {
    if (show) {
        list.addItemDecoration(SpacingItemDecoration(fragment.requireContext(), palette.colorOf(AegColorRole.DIVIDER)))
    }
}
