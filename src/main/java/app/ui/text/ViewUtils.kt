/*
 * Extension helpers for views. They tie text field errors to typing, apply fonts and horizontal
 * padding, find text, make parts of a text clickable, and clear decorations or dim backgrounds.
 */
package app.ui.text

import app.settings.ItemSettings

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView

import com.synotec.presents.data.model.Item
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.utils.dpToPx

import fonts.FontConfig

/**
 * State sets in unchecked, checked order; the negated attribute matches when state_checked is
 * absent, so colors paired with this array must follow the same order.
 */
val checkedColorStates: Array<IntArray> = arrayOf(
    intArrayOf(-android.R.attr.state_checked),
    intArrayOf(android.R.attr.state_checked),
)

fun TextInputEditText.linkLayoutErrors(layout: TextInputLayout) {
    // Any edit hides the layout's error, even one that leaves the text invalid, until code sets an
    // error again.
    doAfterTextChanged {
        layout.error = null
        layout.isErrorEnabled = false
    }
}

fun TextView.applyTextStyles(fontConfig: FontConfig?) {
    // A null config leaves the current size and typeface untouched.
    if (fontConfig != null) {
        textSize = fontConfig.size
        typeface = fontConfig.typeface
    }
}

fun RecyclerView.setItemPadding(
    item: Item,
) {
    // Only left and right padding change; top and bottom keep their values, and the dp value is
    // converted to pixels first.
    val padding = ItemSettings.padding(item, null)
    val paddingPx = this.context.dpToPx(padding)
    setPadding(
        paddingPx,
        paddingTop,
        paddingPx,
        paddingBottom,
    )
}

// Depth-first search for the first TextView in this view's hierarchy.
fun View.findFirstTextView(): TextView? {
    if (this is TextView) return this

    return when (this) {
        is ViewGroup -> this.children.firstNotNullOfOrNull { it.findFirstTextView() }
        else -> null
    }
}

fun TextView.setClickableLinks(
    text: String,
    @ColorInt linkColor: Int,
    vararg links: Pair<String, Function0<Unit>>,
) {
    val spannableString = SpannableString(text)
    for ((linkText, action) in links) {
        val clickableSpan = LinkClickableSpan(
            linkColor = linkColor,
            action = action,
        )
        // Only the first case-insensitive match of each link text is linked; text that is not
        // found is skipped without error.
        val startIndex = text.indexOf(
            string = linkText,
            ignoreCase = true,
        )
        if (startIndex != -1) {
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                startIndex + linkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
    // Without LinkMovementMethod the spans are drawn but taps never reach onClick.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.text = spannableString
}

fun RecyclerView.clearItemDecorations() {
    while (this.itemDecorationCount > 0) {
        // Always takes index 0 because each removal shifts the remaining decorations down.
        val decoration = this.getItemDecorationAt(0)
        this.removeItemDecoration(decoration)
    }
}

fun View.setBackgroundDimmed(dimmed: Boolean) {
    // Dimming makes the background fully transparent, not partly; a view with no background is
    // left alone.
    background?.alpha = if (dimmed) 0 else 255
}
