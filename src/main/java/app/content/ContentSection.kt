package app.content

/** One section of a content screen and the source its rows are read from. */
interface ContentSection {
    val dataSource: Any?
}
