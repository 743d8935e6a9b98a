/*
 * Draws a sign-in button with an icon and a label side by side in one row. The caller supplies the
 * colours, the icon and an optional outline, so the same composable serves different providers.
 */
package com.belrelia.sdk.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A sign-in button of a social provider, in the provider's colours with its [icon] before the
 * [text].
 */
@Composable
fun AxsSocialButton(
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    icon: Painter,
    modifier: Modifier = Modifier,
    borderColor: Color? = null,
) {
    // A null borderColor gives a null border, so no outline is drawn; any other colour gives a 1dp
    // outline.
    Button(
        onClick = onClick,
        modifier = modifier,
        border = borderColor?.let { BorderStroke(1.dp, it) },
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor),
    ) {
        // Color.Unspecified as the tint keeps the painter's own colours, so a multi-coloured logo
        // is not recoloured with contentColor. The null description leaves the label to be read.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.Unspecified)
        // Puts an 8dp gap between the 20dp icon and the label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text)
    }
}
