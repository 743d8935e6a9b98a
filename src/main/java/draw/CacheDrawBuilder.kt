/*
 * Collects a draw result for a cached draw: density and font scale are read through the delegate,
 * and createDrawResult stores the given block in a new DrawResult and keeps it.
 */
package draw

import functions.ComposeAction
import kotlin.jvm.internal.Lambda
import result.DrawResult
import unit.ConstraintsValue

public class CacheDrawBuilder : ConstraintsValue {
    /**
     * Stays DefaultDrawParams.INSTANCE until a CachedDrawNode is constructed over this builder and
     * puts itself here.
     */
    var delegate: DrawParams = DefaultDrawParams.INSTANCE
    var drawResult: DrawResult? = null

    override fun density(): Float {
        return this.delegate.densityScope().density()
    }

    fun createDrawResult(block: ComposeAction): DrawResult {
        val drawResult = DrawResult()
        drawResult.block = block as Lambda<*>
        this.drawResult = drawResult
        return drawResult
    }

    override fun fontScale(): Float {
        return this.delegate.densityScope().fontScale()
    }
}
