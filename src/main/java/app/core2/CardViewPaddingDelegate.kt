/*
 * Keeps a card's rounded-rect background in step with the CardView's compat-padding and
 * corner-overlap flags, then sets the holder's padding from the resulting shadow size. The padding
 * is zero without compat padding. It also writes log messages to a shared output and tests file
 * names for a ".class" suffix. The menu callbacks do nothing.
 */
package app.core2

import Bg.TypeKey
import Lh.StringExtensions
import android.view.MenuItem
import androidx.cardview.widget.CardView
import app.dispatch3.ValueHolder
import mf.Logger
import p.ActionMenu
import p.MenuCallback
import wi.FilePath
import x.RoundRectBackground
import x.ShadowMetrics
import kotlin.math.ceil

class CardViewPaddingDelegate : MenuCallback, Logger {
    override fun log(message: String) {
        df.LogOutput.write(message)
    }

    fun onClassFound(
        kClass: TypeKey,
        list: List<*>
    ) {
    }

    fun applyElevation(holder: ValueHolder, padding: Float) {
        val arc = holder.primary as RoundRectBackground
        val cardView = holder.secondary as CardView
        val compatPadding = cardView.useCompatPadding

        val preventCornerOverlap = cardView.preventCornerOverlap

        // The drawable is updated, its bounds rebuilt and a redraw requested only when elevation
        // or one of the two flags has changed.
        if (padding != arc.elevation || arc.insetForPadding != compatPadding
            || arc.insetForRadius != preventCornerOverlap
        ) {
            arc.elevation = padding
            arc.insetForPadding = compatPadding
            arc.insetForRadius = preventCornerOverlap
            arc.updateBounds(null)
            arc.invalidateSelf()
        }

        // When the card does not use compat padding, the shadow adds no space, so the holder's
        // padding is cleared.
        if (!cardView.useCompatPadding) {
            holder.setPadding(0, 0, 0, 0)
            return
        }

        val arc1 = holder.primary as RoundRectBackground

        val maxElevation = arc1.elevation

        val f3 = ShadowMetrics.horizontalPadding(
            maxElevation, arc1.radius, cardView.preventCornerOverlap
        )

        // Padding is rounded up to whole pixels. A computed 4.2 becomes 5, so the shadow is never
        // clipped by rounding down.
        val horizontalPadding = ceil(f3.toDouble())

        val yPadding = ceil(
            ShadowMetrics.verticalPadding(
                maxElevation, arc1.radius, cardView.preventCornerOverlap
            ).toDouble()
        )

        holder.setPadding(horizontalPadding.toInt(), yPadding.toInt(), horizontalPadding.toInt(), yPadding.toInt())
    }

    companion object {

        @JvmField
        var instance: CardViewPaddingDelegate? = null

        @JvmStatic
        fun isNotClassFile(path: FilePath): Boolean {
            // The case of the suffix is ignored, so "A.CLASS" counts as a class file and returns
            // false.
            return !StringExtensions.endsWith(path.fileName(), ".class", true /* ignoreCase */)
        }
    }

    override fun onMenuModeChange(menu: ActionMenu) {}

    override fun onMenuItemSelected(
        menu: ActionMenu,
        item: MenuItem
    ): Boolean {
        return false
    }
}
