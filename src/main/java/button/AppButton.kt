/*
 * Draws the app's filled Material 3 button, passing the caller's click handler, modifier and shape
 * straight through and showing the text as its only content.
 */
package button

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The app's filled button: [text] in [contentColor] on [containerColor] ([disabledContainerColor] when disabled). */
@Composable
fun AppButton(text: String, containerColor: Color, contentColor: Color, onClick: () -> Unit, modifier: Modifier, disabledContainerColor: Color, shape: Shape) {
    // Only the container, content and disabled container colours are set; the disabled content
    // colour keeps the Material default.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor, disabledContainerColor = disabledContainerColor),
    ) { Text(text) }
}
