/*
 * Renders a button label as a composable lambda: when the composer may skip, it keeps the old
 * content; otherwise it reads a string resource and draws it in the theme's button text style
 * through ProgressIndicatorFactory.text.
 */
package app.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import components.ProgressIndicatorFactory
import resources.StringResources
import theme.AppTypography
import theme.ThemeLocals

object TextButtonLabel : (RowScope, Composer, Int) -> Unit
{
	@OptIn(InternalComposeApi::class)
	public override fun invoke(p1: RowScope, p2: Composer, p3: Int)
	{
		// nothing changed and the composer may skip: keep the previous content
		if ((p3 and 0x11) == 16 && p2.skipping)
		{
			p2.skipToGroupEnd()
		}
		else
		{
			val str: String = StringResources.getString(p2, 2132082750)
			// Read from the composition local, so the label follows whatever typography the
			// surrounding theme provides.
			val typography: AppTypography = p2.consume(ThemeLocals.LocalAppTypography) as AppTypography
			ProgressIndicatorFactory.text(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.button, p2, 0, 0, 65534)
		}
	}
}
