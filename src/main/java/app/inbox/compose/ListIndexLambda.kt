/*
 * Wraps a list as a one-argument function that indexes the list by a numeric position and then
 * returns null, whatever the item is; every kind value runs the same body.
 */
package app.inbox.compose

import kotlin.jvm.internal.Lambda

// Reads the list item at the given position; the lambda itself yields null.
class ListIndexLambda(
    @JvmField val list: List<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(position: Any?): Any? = when (kind) {
        0 -> {
            // The item is read but never returned. A position outside 0 until list.size throws
            // IndexOutOfBoundsException, and a non-Number argument throws ClassCastException. A
            // Double such as 2.7 truncates to index 2.
            list[(position as Number).toInt()]
            null
        }
        1 -> {
            list[(position as Number).toInt()]
            null
        }
        2 -> {
            list[(position as Number).toInt()]
            null
        }
        3 -> {
            list[(position as Number).toInt()]
            null
        }
        4 -> {
            list[(position as Number).toInt()]
            null
        }
        5 -> {
            list[(position as Number).toInt()]
            null
        }
        else -> {
            list[(position as Number).toInt()]
            null
        }
    }
}
