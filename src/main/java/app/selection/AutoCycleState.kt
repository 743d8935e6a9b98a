package app.selection

/** A list of choices with one of them selected. */
interface ItemSelector<T> {
    val items: List<T>

    /** The choice selected now, or null when none is. */
    fun selectedItem(): T?

    fun select(item: T)
}

/**
 * A selector that moves its selection by itself (a carousel stepping through its pages): each step
 * selects the next choice of [selector], turning around at either end.
 */
class AutoCycleState(val selector: ItemSelector<Any?>)
