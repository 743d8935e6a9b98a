package com.synotec.core.features.navigation.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Optional parameters of a link into a screen: the schedule day and stage to select, the tab to
 * open and the anchor (an item id) to scroll to. Each is kept as the link gave it.
 */
@Parcelize
data class NavigationParams(
    val day: String? = null,
    val stage: String? = null,
    val tab: String? = null,
    val anchor: String? = null,
) : Parcelable
