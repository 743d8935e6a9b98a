/*
 * Holds several one-argument lambda bodies in one class, with kind choosing the body. Each body
 * casts its argument, runs block, and returns Unit or a value built from block's result.
 */
package app.async.bridge

import accessibility.NavigationRequest
import accessibility.RangeInfo
import accessibility.rangeInfo
import geometry.OffsetKt
import numbers.HeaderHtmlFactory
import app.ui.compose.ComposeHelpers
import units.ConstraintsValue
import units.SizeValue

/** Several lambda bodies in one class; [kind] selects the body and how the argument is cast. */
class DispatchLambda(
    val kind: Int,
    val block: () -> Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // In kinds 0, 2, 4 and 5 the cast only checks the argument's type. A wrong type throws
        // ClassCastException before block runs.
        0 -> { (arg as Throwable); block(); Unit }
        1 -> {
            (arg as ConstraintsValue)
            OffsetKt((block() as OffsetKt).packed)
        }
        2 -> { (arg as OffsetKt) ; block(); Unit }
        3 -> {
            (arg as ConstraintsValue)
            // The cast argument is not used. Block's number is rounded and packed with 0 into the
            // size.
            SizeValue(ComposeHelpers.packInts(HeaderHtmlFactory.round((block() as Number).toFloat()), 0))
        }
        4 -> { (arg as Throwable) ; block(); Unit }
        5 -> { (arg as OffsetKt) ; block(); Unit }
        else -> {
            // Any kind outside 0 to 5 lands here and stores block's number as a range value on the
            // request.
            val lc = arg as NavigationRequest
            val percent = RangeInfo((block() as Number).toFloat(), 0f..1f, 0)
            lc.rangeInfo = percent
            Unit
        }
    }
}
