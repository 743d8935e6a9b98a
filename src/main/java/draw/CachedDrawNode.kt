/*
 * Draws through a cached result that is built once and reused until it is invalidated. The
 * constructor makes the node the cache's delegate, so density, size and layout direction come from
 * this node's layout node and coordinator. The first draw after a reset fills cache.drawResult
 * under read observation. A change in measure result, observed reads or density clears the result
 * and requests a redraw.
 */
package draw

import functions.ComposeAction
import shop.util.ShopHelpersKt
import modifier.ModifierNode
import node.DrawContentScope
import node.DrawNode
import node.NodeUtils
import node.ObserverNode
import shared.DrawBlockObject
import unit.ConstraintsValue
import unit.LayoutDirection
import util.ListUtils

public class CachedDrawNode(
    val cache: CacheDrawBuilder,
    var drawBlock: ComposeAction
) : ModifierNode(), ObserverNode, DrawParams, DrawNode {
    var drawn: Boolean = false

    init {
        this.cache.delegate = this
    }

    fun resetDraw() {
        this.drawn = false
        this.cache.drawResult = null
        NodeUtils.invalidateDraw(this)
    }

    override fun onMeasureResultChanged() {
        this.resetDraw()
    }

    override fun onObservedReadsChanged() {
        this.resetDraw()
    }

    override fun densityScope(): ConstraintsValue {
        return NodeUtils.requireLayoutNode(this).density
    }

    override fun size(): Long {
        return ShopHelpersKt.toFloatSize(NodeUtils.requireCoordinator(this, 128).measuredSize)
    }

    override fun getLayoutDirection(): LayoutDirection {
        return NodeUtils.requireLayoutNode(this).layoutDirection
    }

    override fun draw(scope: DrawContentScope) {
        val cache = this.cache
        // The draw result is rebuilt lazily on the first draw after a reset
        if (!this.drawn) {
            // The result is cleared first so that the null check below catches a pass that never
            // called createDrawResult, instead of reusing a stale result.
            cache.drawResult = null
            NodeUtils.observeReads(this, DrawBlockObject(2, this, cache))
            if (cache.drawResult == null) {
                ListUtils.fail("DrawResult not defined, did you forget to call onDraw?")
            }
            this.drawn = true
        }

        val drawResult = cache.drawResult!!
        (drawResult.block as ComposeAction).invoke(scope)
    }

    override fun onDensityChange() {
        this.resetDraw()
    }
}
