/*
 * Makes a span of text clickable, runs the given action on tap, and draws it in linkColor without
 * an underline.
 */
package app.ui.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

class LinkClickableSpan(
    @param:ColorInt
    val linkColor: Int,
    val action: Function0<Unit>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = linkColor
    }
}
