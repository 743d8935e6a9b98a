/*
 * Composites ScrimDefaults.scrimColor over the incoming value and wraps the result in a new
 * ScheduleShareController; instance is a shared stateless singleton.
 */
package app.windowinsets

import app.graphics.ColorBlend
import app.graphics.ScheduleShareController

class TimeOffsetMapper : (ScheduleShareController) -> ScheduleShareController {

    companion object {
        val instance = TimeOffsetMapper()
    }

    override fun invoke(color: ScheduleShareController) =
        ScheduleShareController(ColorBlend.compositeOver(ScrimDefaults.scrimColor, color.value))
}
