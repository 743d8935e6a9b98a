package schedule

import fonts.FontConfig

/** How a schedule grid tile is drawn in one state (default or in the user's schedule): its colours and font. */
data class ItemStateConfig(
    val backgroundColor: Int,
    val textColor: Int,
    val font: FontConfig?,
)
