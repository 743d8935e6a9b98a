/*
 * Converts values by mode n: 0 unpacks a Position into a Vector2, or ScrollDefaults.unspecified
 * when the packed offset is unspecified; 1 packs a Vector2 back into a Position; other modes cast
 * to Event and return Unit.
 */
package app.scroll

import app.core.Vector2
import app.events.Event
import app.geometry.Position
import app.math.OffsetMath

class GeometryConverter(val n: Int) : (Any?) -> Any? {

    companion object {
        val offsetToRect = GeometryConverter(0)
        val rectToOffset = GeometryConverter(1)
        val ignoreUnit   = GeometryConverter(2)
    }

    override fun invoke(value: Any?): Any? = when(n) {
        0-> { val v = (value as Position).packed
            if (OffsetMath.isSpecified(v)) Vector2(Position.xOf(v), Position.yOf(v)) else ScrollDefaults.unspecified }
            1-> { val v = value as Vector2
             Position(OffsetMath.pack(v.x, v.y)) }
        else-> { value as Event;  Unit }
    }
}
