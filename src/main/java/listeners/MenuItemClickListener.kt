package listeners

import search.SearchListener

/** A menu screen's search listener: hands each new search text to [onCriteria]. */
class MenuItemClickListener(private val onCriteria: (Any) -> Unit) : SearchListener {
    override fun onSearchCriteriaChanged(criteria: String) {
        onCriteria(criteria)
    }
}
