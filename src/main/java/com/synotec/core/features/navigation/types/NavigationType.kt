package com.synotec.core.features.navigation.types

/**
 * How a screen was opened. The order matters: callers switch on the ordinal
 * (0 root, 1 modal, 2 nested, 3 full screen).
 */
enum class NavigationType {
    /** A top-level screen (a tab root); back pops only where allowed. */
    Root,

    /** A screen shown over the current one; back always closes it. */
    Modal,

    /** A screen embedded in another screen (a tab page); it has no back button. */
    Nested,

    /** A screen without system bars and without a back button. */
    FullScreen
}
