package com.synotec.source.core.ui.toolbar.model

import android.view.View
import androidx.annotation.DrawableRes

/**
 * The toolbar's action button: the icon drawn in its slot and what a tap on the click area does.
 * A null listener leaves the button without a click handler.
 */
open class ActionButtonConfig(
    @DrawableRes private val icon: Int,
    val onClickListener: View.OnClickListener?,
) {
    @DrawableRes
    fun getIcon(): Int = icon
}
