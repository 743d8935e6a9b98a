package app.listing

// Reads the entry at the given index; the entry itself is not used and null is returned.
class ListIndexAccessor : (Any?) -> Any? {
    val mode: Int
    val list: kotlinx.collections.immutable.ImmutableList<*>

    constructor(list: kotlinx.collections.immutable.ImmutableList<*>, mode: Int) { this.mode = mode; this.list = list }

    override fun invoke(p1: Any?): Any? {
        // Both modes do the same thing.
        when (mode) {
            0 -> {
                val index = (p1 as Number).toInt()
                // The lookup still runs, so an index outside the list throws. The value read is
                // discarded.
                list.get(index)
                return null
            }
            else -> {
                val index = (p1 as Number).toInt()
                list.get(index)
                return null
            }
        }
    }
}
