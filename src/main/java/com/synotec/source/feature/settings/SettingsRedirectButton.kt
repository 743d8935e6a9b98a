/*
 * Custom RelativeLayout row that inflates its own layout into itself and gives its root the
 * theme's selectable-item background. It offers setters for the label text and for the accent tint
 * of both the label and the icon.
 */
package com.synotec.source.feature.settings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.synotec.source.R
import com.synotec.source.databinding.LayoutSettingsRedirectBinding
import ui.colors.ColorPalette
import ui.colors.AegColorRole as ColorRole

class SettingsRedirectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    val binding: LayoutSettingsRedirectBinding

    init {

        // resolveRefs is true so resourceId holds the final drawable reference rather than another
        // theme attribute.
        val outValue = TypedValue()
        this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        val backgroundId = outValue.resourceId

        // Inflating with this as the parent attaches the layout's views directly, so bind(this)
        // below finds them on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_settings_redirect, this)

        binding = LayoutSettingsRedirectBinding.bind(this)
        binding.root.setBackgroundResource(backgroundId)
    }

    fun setColor(colorPalette: ColorPalette) {
        // The label and the redirect icon both take the palette's accent color, so the row's text
        // and icon tint always match.
        binding.labelText.setTextColor(colorPalette.colorOf(ColorRole.ACCENT_COLOR))
        binding.redirectButton.setColorFilter(colorPalette.colorOf(ColorRole.ACCENT_COLOR))
    }

    fun setLabel(labelId: Int) {
        binding.labelText.setText(labelId)
    }
}
