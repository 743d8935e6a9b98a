package style

/**
 * States for colour lists of checkable views: index 0 unchecked (a negative attribute means the
 * state is absent), index 1 checked; colours paired with them follow the same order.
 */
val checkedStates: Array<IntArray> = arrayOf(
    intArrayOf(-android.R.attr.state_checked),
    intArrayOf(android.R.attr.state_checked),
)
