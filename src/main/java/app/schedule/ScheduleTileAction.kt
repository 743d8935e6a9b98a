package app.schedule

import schedulelist.ScheduleTile
import androidx.lifecycle.viewModelScope
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment

/**
 * Tile callback for [ScheduleGridFragment]: action type 0 hands the tile to the
 * view model's section builder, any other type records the schedule toggle.
 */
class ScheduleTileAction(
    private val fragment: ScheduleGridFragment,
    private val actionType: Int,
) : (ScheduleTile) -> Unit {

    override fun invoke(tile: ScheduleTile) {
        // Type 0 forwards the tile to the section builder in the view model's scope, so that work
        // is cancelled with the view model. Every other value records a toggle under "Schedule".
        when (actionType) {
            0 -> {
                val vm = fragment.viewModel.value
                vm.sectionBuilder.handleTile(vm.viewModelScope, tile)
            }
            else -> {
                fragment.trackScheduleToggle(tile, "Schedule")
            }
        }
    }
}
