package text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import fonts.FontsProvider

/**
 * This text in the app's body font, e.g. for an input field's error; the span covers the whole
 * text and not what is later typed at its edges.
 */
fun String.toFontSpannable(fontsProvider: FontsProvider): SpannableString {
    val spannable = SpannableString(this)
    spannable.setSpan(TypefaceSpan(fontsProvider.regular().typeface), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
