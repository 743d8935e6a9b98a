/*
 * A frame layout that inflates the no-content message into itself and fills its title, subtitle
 * and icon from a NoContentConfig through update. Each call to update rewrites the text, colors
 * and visibility of every part, but the typeface is only changed when a FontConfig is passed.
 */
package com.synotec.source.core.ui.nocontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.synotec.source.R
import com.synotec.source.databinding.ViewNoContentMessageBinding
import emptystate.NoContentConfig
import fonts.FontConfig

class NoContentMessageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ViewNoContentMessageBinding

    init {
        // Inflating with this as the root attaches the layout's views as children of the frame, so
        // the binding can be made from this.
        LayoutInflater.from(context).inflate(R.layout.view_no_content_message, this)
        binding = ViewNoContentMessageBinding.bind(this)
    }

    fun update(config: NoContentConfig, isVisible: Boolean, fontConfig: FontConfig?) {
        binding.noContentMessageTitle.run {
            text = config.title
            setTextColor(config.color)
        }

        binding.noContentMessageSubtitle.run {
            text = config.subtitle
            setTextColor(config.color)

            // A subtitle that is empty or only whitespace is hidden with GONE, so it takes no
            // space under the title.
            visibility = if (config.subtitle.isBlank()) View.GONE else View.VISIBLE
        }

        // With a null fontConfig, both text views keep whatever typeface they already had.
        fontConfig?.run {
            binding.noContentMessageTitle.typeface = typeface
            binding.noContentMessageSubtitle.typeface = typeface
        }

        binding.noContentMessageIll.run {
            visibility = if (config.showIcon) View.VISIBLE else View.GONE
            setColorFilter(config.color)
        }
        // This flag hides or shows the whole view, whatever the config holds.
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        const val NO_CONTENT_FLAG = 0
    }
}
