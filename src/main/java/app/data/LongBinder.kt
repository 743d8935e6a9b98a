/*
 * Acts as a one-argument function whose behaviour is fixed by caseId: kinds 0 through 7 bind value
 * to parameter 1 of a SqlPreparedStatement and return Unit, while kind 8 returns value unchanged.
 */
package app.data

import com.squareup.sqldelight.db.SqlPreparedStatement as k_2

// Binds a single id as the first statement argument, or hands the value on.
class LongBinder(
    val caseId: Int,
    val value: Long,
) : ((Any?) -> Any?) {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> { (p1 as k_2).bindLong(1, value); Unit }
        1 -> { (p1 as k_2).bindLong(1, value); Unit }
        2 -> { (p1 as k_2).bindLong(1, value); Unit }
        3 -> { (p1 as k_2).bindLong(1, value); Unit }
        4 -> { (p1 as k_2).bindLong(1, value); Unit }
        5 -> { (p1 as k_2).bindLong(1, value); Unit }
        6 -> { (p1 as k_2).bindLong(1, value); Unit }
        7 -> { (p1 as k_2).bindLong(1, value); Unit }
        // p1 is ignored here, and any caseId outside 0..8 throws.
        8 -> value
        else -> throw IllegalStateException("LongBinder kind $caseId is left out: see LongBinderLeftOutKinds.kt")
    }
}
