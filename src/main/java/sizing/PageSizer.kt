package sizing

/** Splits a list into pages of [size] entries (the last one may be shorter). */
class PageSizer(val size: Int) {
    fun <T> pages(list: List<T>): List<List<T>> = list.chunked(size)
}
