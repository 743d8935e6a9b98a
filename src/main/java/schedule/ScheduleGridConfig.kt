/*
 * Style and size settings for the schedule grid: item colours for the default and favorite states,
 * stage and time-mark styling, dimensions and the local time zone.
 */
package schedule

import fonts.FontConfig
import java.util.TimeZone

data class ScheduleGridConfig(
    val defaultState: ItemStateConfig,
    val favoriteState: ItemStateConfig,
    val stageBackgroundColor: Int,
    val timeMarkBackgroundColor: Int,
    val timeMarkTextColor: Int,
    val timeMarkFont: FontConfig?,
    val stageNameColor: Int,
    val stageFont: FontConfig?,
    val currentTimeColor: Int,
    val stageWidth: Int,
    val timeMarkHeight: Int,
    val rowHeight: Int,
    val cmsWidthRate: Float,
    val localTimeZone: TimeZone,
    val dividerColor: Int
)
