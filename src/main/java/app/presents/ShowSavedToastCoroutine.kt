/*
 * Shows a long toast with the fixed, untranslated text Image Saved.
 */
package app.presents

import android.content.Context
import android.widget.Toast

fun showSavedToastCoroutine(context: Context) {
    Toast.makeText(
        context,
        "Image Saved",
        Toast.LENGTH_LONG
    ).show()
}
