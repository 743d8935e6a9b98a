// Stand-in for reddit's indicator-fast-scroll library (com.reddit.indicatorfastscroll), which the
// package registry here does not serve. Only the members the app calls are present: the view that
// sits beside a list and its styling properties. It draws nothing of its own.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View

/** The strip of section indicators beside a list; styled by the app from its theme attributes. */
class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** Size of icon indicators, in pixels. */
    var iconSize: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** Tint of icon indicators. */
    var iconColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Text appearance of text indicators. */
    var textAppearanceRes: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** Colour of text indicators. */
    var textColor: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Padding around each text indicator, in pixels. */
    var textPadding: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }
}
