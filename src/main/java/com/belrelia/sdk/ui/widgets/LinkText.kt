/*
 * Wraps a Material Text in a clickable modifier so a plain string acts as a link. Its styling
 * comes only from the parameters passed in.
 */
package com.belrelia.sdk.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * A text that works as a link: tapping it calls [onClick].
 */
@Composable
fun LinkText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // Role.Button lets accessibility services announce the text as a button rather than plain
    // text.
    Text(
        text = text,
        modifier = modifier.clickable(role = Role.Button, onClick = onClick),
        style = style,
        color = color,
        textAlign = textAlign,
    )
}
