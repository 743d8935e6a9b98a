package primaryoption

/** One option of a primary selector; [value] is its position, sent as the selection. */
data class PrimaryOption(val value: Int)
