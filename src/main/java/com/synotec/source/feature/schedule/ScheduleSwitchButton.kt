/*
 * A card holding two tinted views that shows which schedule page is active. The two setup methods
 * apply the same four palette colors in mirror image. The grid state gives the left view the
 * accent colors and the right view the neutral ones; the list state swaps them, so the accent side
 * marks the current mode. ScheduleFragment calls them through AppHelper callbacks and when
 * restoring a child fragment.
 */
package com.synotec.source.feature.schedule

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.synotec.source.databinding.ViewScheduleSwitchButtonBinding
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

internal class ScheduleSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : CardView(context, attrs) {
    /**
     * The layout's views are inflated into this card itself.
     */
    private val binding = ViewScheduleSwitchButtonBinding.inflate(
        LayoutInflater.from(context), this
    )

    fun setupScheduleGridSwitchButtonState(aegColorPalette: AegColorPalette) {
        with(binding) {
            // Each view gets two tints: backgroundTintList colors its fill and imageTintList
            // colors its icon.
            val leftViewBackgroundNeutralColor = aegColorPalette.colorOf(AegColorRole.ACCENT_BACKGROUND)
            val leftViewContentNeutralColor = aegColorPalette.colorOf(AegColorRole.ACCENT_CONTENT)
            leftView.backgroundTintList = ColorStateList.valueOf(leftViewBackgroundNeutralColor)
            leftView.imageTintList = ColorStateList.valueOf(leftViewContentNeutralColor)

            val rightViewBackgroundNeutralColor = aegColorPalette.colorOf(AegColorRole.NEUTRAL_BACKGROUND)
            val rightViewContentNeutralColor = aegColorPalette.colorOf(AegColorRole.NEUTRAL_CONTENT)
            rightView.backgroundTintList = ColorStateList.valueOf(rightViewBackgroundNeutralColor)
            rightView.imageTintList = ColorStateList.valueOf(rightViewContentNeutralColor)
        }
    }

    fun setupScheduleListSwitchButtonState(aegColorPalette: AegColorPalette) {
        with(binding) {
            val leftViewBackgroundNeutralColor = aegColorPalette.colorOf(AegColorRole.ACCENT_BACKGROUND)
            val leftViewContentNeutralColor = aegColorPalette.colorOf(AegColorRole.ACCENT_CONTENT)
            // Here the left-named accent values go to the right view and the right-named neutral
            // values go to the left view, which produces the list state.
            rightView.backgroundTintList = ColorStateList.valueOf(leftViewBackgroundNeutralColor)
            rightView.imageTintList = ColorStateList.valueOf(leftViewContentNeutralColor)

            val rightViewBackgroundNeutralColor = aegColorPalette.colorOf(AegColorRole.NEUTRAL_BACKGROUND)
            val rightViewContentNeutralColor = aegColorPalette.colorOf(AegColorRole.NEUTRAL_CONTENT)
            leftView.backgroundTintList = ColorStateList.valueOf(rightViewBackgroundNeutralColor)
            leftView.imageTintList = ColorStateList.valueOf(rightViewContentNeutralColor)
        }
    }
}
