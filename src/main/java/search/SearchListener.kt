package search

/** Told the search text each time the user changes it. */
fun interface SearchListener {
    fun onSearchCriteriaChanged(criteria: String)
}
