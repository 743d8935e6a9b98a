package itemdetail

/** Told the id of the mixed-menu entry the user tapped (null when the entry has none). */
typealias ItemClickListener = (Int?) -> Unit
