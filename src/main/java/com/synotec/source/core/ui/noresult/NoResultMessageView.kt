/*
 * A frame layout that only inflates and holds the no-result message layout, with no methods of its
 * own.
 */
package com.synotec.source.core.ui.noresult

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.synotec.source.R
import com.synotec.source.databinding.ViewNoResultMessageBinding

class NoResultMessageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ViewNoResultMessageBinding

    init {
        // The layout is inflated without attaching, added by hand, and bound from that child
        // rather than from this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.view_no_result_message, this, false)
        addView(view)
        binding = ViewNoResultMessageBinding.bind(view)
    }
}
