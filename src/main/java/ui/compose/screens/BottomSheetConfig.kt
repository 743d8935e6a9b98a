/*
 * Describes a bottom sheet's opening detent, its allowed detents and a 300 ms tween; DEFAULT opens
 * collapsed and allows either collapsed or MAX_DETENT, which takes its argument's maxHeight.
 */
package ui.compose.screens

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import app.layout.scaling.Detent

class BottomSheetConfig(
	val initialDetent: Detent,
	val detents: List<Detent>,
)
{
	val animationSpec: AnimationSpec<Float> = tween( 300 )

	companion object
	{
		val MAX_DETENT = Detent("max" ) { it.maxHeight }
		val DEFAULT =
			MAX_DETENT.let {
				BottomSheetConfig(
					initialDetent = Detent.COLLAPSED,
					detents = listOf(it, Detent.COLLAPSED),
				)
			}
	}
}
