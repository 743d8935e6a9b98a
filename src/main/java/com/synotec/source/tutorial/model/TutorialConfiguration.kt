package com.synotec.source.tutorial.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One tutorial as the configuration strategies (v1 and v2 JSON) build it: its pages and the
 * colours (ARGB ints) and radii (dp) its screens draw with. Passed to the tutorial screens as the
 * "configuration" navigation argument.
 */
@Parcelize
data class TutorialConfiguration(
    /** The tutorial's id from the CMS, or null when the content gives none. */
    val tutorialId: String?,
    /** The pages, in the order they are shown. */
    val contentList: List<TutorialItem>,
    val backgroundColor: Int,
    val backgroundRadius: Int,
    val headerColor: Int,
    val descriptionColor: Int,
    val buttonBackgroundColor: Int,
    val buttonTextColor: Int,
    val buttonRadius: Int,
    val dotsActiveColor: Int,
    val dotsNotActiveColor: Int,
    val topButtonsColor: Int,
    /** True when the content hides the skip (close) button. */
    val hideCloseButton: Boolean,
) : Parcelable
