/*
 * Forwards stored arguments, once invoked with a composer and an int, to one of two calls chosen
 * by variant. Variant 0 casts them to a view factory and view callbacks for a_2.b. Any other
 * variant casts them to Y0_2, String and m0.b_2 for v_2.c. The incoming changed value is not used
 * in either branch.
 */
package app.compose.interop

import A.Y0_2
import android.content.Context
import android.view.View
import androidx.compose.ui.viewinterop.a_2
import z.v_2

class ComposeViewLambda(
    private val content: Any?,
    private val owner: q0.q_2,
    private val block: Any?,
    private val extra: Any,
    private val trailing: Function<*>,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val variant: Int,
) : (e0.m, Int) -> Unit {

    override fun invoke(composer: e0.m, changed: Int) {
        when (variant) {
            0 -> {
                // Setting the lowest bit turns a changedFlags of 6 into 7, while 7 stays 7, before
                // d0 receives it.
                val updated = e0.d_2.d0(changedFlags or 1)
                a_2.b(
                    content as (Context) -> View,
                    owner,
                    block as ((View) -> Unit)?,
                    extra as (View) -> Unit,
                    trailing as (View) -> Unit,
                    composer,
                    updated,
                    extraFlags,
                )
            }

            else -> {
                val updated = e0.d_2.d0(changedFlags or 1)
                // A non-String extra throws ClassCastException here before v_2.c runs.
                v_2.c(
                    content,
                    owner,
                    block as Y0_2,
                    extra as String,
                    trailing as m0.b_2,
                    composer,
                    updated,
                    extraFlags,
                )
            }
        }
    }
}
