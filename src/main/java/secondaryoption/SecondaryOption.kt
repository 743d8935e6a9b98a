package secondaryoption

/** One option of a secondary selector; [value] is its position, sent as the selection. */
data class SecondaryOption(val value: Int)
