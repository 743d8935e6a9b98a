package com.synotec.source.tutorial.model

/**
 * How a v2 tutorial is shown ("TutorialLayout" in the JSON, matched upper-cased): the paged
 * full-screen tutorial, the popup dialog, or the banner top sheet.
 */
enum class TutorialLayout {
    PAGING,
    POPUP,
    BANNER
}
