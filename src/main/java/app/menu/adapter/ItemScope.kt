package app.menu.adapter

/** Told a tapped Live Now entry's link and subtitle (either may be missing). */
typealias ItemScope = (link: String?, subtitle: String?) -> Unit
