/*
 * Click callback for a schedule grid tile, whose argument must be a ScheduleTile or the cast
 * throws. Kind 0 hands the tile to the view model's tile actions in its viewModelScope; any other
 * kind opens it under a fixed source label.
 */
package app.schedule2

import androidx.lifecycle.viewModelScope
import app.schedule.tiles.ScheduleTile
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment

class MyScheduleGridTileHandler(
    private val fragment: MyScheduleGridFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val gridFragment = fragment
        val tile = o as ScheduleTile
        when (kind) {
            0 -> {
                val viewModel = gridFragment.viewModel
                val scope = gridFragment.viewModel.viewModelScope
                viewModel.tileActions.handle(scope, tile)
            }
            else -> gridFragment.openTile(tile, "MySchedule")
        }
    }
}
