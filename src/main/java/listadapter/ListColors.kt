package listadapter

/**
 * The colours of the schedule list's rows: [primary] the title, [secondary] the subtitle and times,
 * [accent] the schedule button of an event in the user's schedule, [highlight] the row of an event
 * running now.
 */
data class ListColors(
    val primary: Int,
    val secondary: Int,
    val accent: Int,
    val highlight: Int,
)
