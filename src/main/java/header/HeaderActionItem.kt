package header

/**
 * A header row whose control acts on the header itself (the HTML header's info view, which
 * closes it): [action] is what that control hands its click callback, the header's id.
 */
interface HeaderActionItem {
    val action: Int?
}
