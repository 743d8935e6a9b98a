package pagelist

/**
 * An entry of a page's list: a tap on it opens the entry [id] (null when it leads nowhere), or hands
 * the whole entry to the list's listener.
 */
interface ListEntryItem {
    val id: Int?
}
