package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The colours the app's Compose screens read (tutorial pages). */
data class AppColors(val background: Color, val secondary: Color, val onSecondary: Color)

/** The text styles the app's Compose screens read (tutorial pages). */
data class AppTypography(val title: TextStyle, val body: TextStyle)

/** The screen's colours; a screen that provides none gets white, black and white. */
val LocalAppColors = staticCompositionLocalOf { AppColors(Color.White, Color.Black, Color.White) }

/** The screen's text styles; a screen that provides none gets these. */
val LocalAppTypography = staticCompositionLocalOf {
    AppTypography(TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold), TextStyle(fontSize = 15.sp))
}
