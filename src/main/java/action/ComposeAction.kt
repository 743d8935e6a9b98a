package action

/** An action of the schedule grid: run with the grid event it concerns (null: the grid as a whole). */
typealias ComposeAction = (Any?) -> Unit
