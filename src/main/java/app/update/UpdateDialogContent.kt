/*
 * Emits the update prompt's content when called with a composer and an int flag. It first sets the
 * dim of the hosting view's parent to zero. It then builds a shadowed, padded card holding a
 * column with a title, a body text that names the app, and a row of actions. showRationale picks
 * the body string and decides whether onCancel is used at all, while onConfirm is always passed
 * on.
 */
package app.update

import a0.S1_2
import a0.b1_2
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import q0.q_2
import e0.m as ComposerInterface

class UpdateDialogContent(
    private val modifier: q_2,
    private val showRationale: Boolean,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) : (Any?, Any?) -> Any? {
    /**
     * p1 must be the composer and p2 a Number; any other types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerInterface

        // If the low two bits of p2 equal 2 and y() is true, only N() runs and nothing is built.
        // For example, p2 = 6 gives 6 and 3 = 2. Values such as 0 or 3 always build the content.
        if (((p2 as Number).toInt() and 0x3) == 0x2 && (composer as e0.q_2).y()) {
            (composer as e0.q_2).N()
        } else {
            val composerImpl = composer as e0.q_2
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            // The dim step uses as? and ?., so a parent of another type, or a null from a(),
            // leaves the dim unchanged.
            composerImpl.T(1075087509)
            // Remove the dim behind the dialog window.
            val parent = (composerImpl.k(AndroidCompositionLocals_androidKt.f) as View).parent
            (parent as? r1.q_2)?.a()?.setDimAmount(0f)
            composerImpl.q(false)

            val shape = M.h_2.b(5f)
            val shadowed = lg.g_2.I(
                androidx.compose.foundation.layout.a_2.m(modifier, 24f, 0f, 2),
                a0.a_2.a,
                shape,
                false,
                28
            )
            val colors = k4.d_2.a
            val background = androidx.compose.foundation.a_2.b(shadowed, (composerImpl.k(colors) as k4.a_2).e, shape)
            // The 16f spacing is used twice: once for the inner k call and once for the column's
            // vertical arrangement, so changing it affects both.
            val spacing = 16f
            val cardModifier = androidx.compose.foundation.layout.a_2.k(background, spacing)

            // Column layout node
            val columnPolicy = G.x_2.a(G.j_2.g(spacing), q0.b_2.p, composerImpl, 6)
            // The hash, locals and modifier are read before X(); the row below repeats this exact
            // sequence with its own policy and modifier.
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = q0.a_2.d(composerImpl, cardModifier)
            val constructor = P0.i_2.b
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.g0()
            }
            val setMeasurePolicy = P0.i_2.e
            e0.d_2.Y(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = P0.i_2.d
            e0.d_2.Y(composerImpl, columnLocals, setLocals)
            val setHash = P0.i_2.f
            // setHash is applied only when O is true or J() differs from the hash read earlier.
            if (composerImpl.O || composerImpl.J() != columnHash) {
                t2.x_2.m(columnHash, composerImpl, columnHash, setHash)
            }
            val setModifier = P0.i_2.c
            e0.d_2.Y(composerImpl, columnModifier, setModifier)

            val title = Oc.b_2.F(composerImpl, 2132082754)
            val typography = k4.d_2.b
            // The title and body both use colour j and differ only in typography, style c for the
            // title and g for the body.
            val titleStyle = (composerImpl.k(typography) as k4.e_2).c
            S1_2.a(
                title, null, (composerImpl.k(colors) as k4.a_2).j, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composerImpl, 0, 0, 65530
            )

            // When showRationale is true the body uses 2132082752; otherwise it uses 2132082751.
            val textRes = if (showRationale) 2132082752 else 2132082751
            val applicationInfo = context.applicationInfo
            val labelRes = applicationInfo.labelRes
            // A labelRes of 0 falls back to nonLocalizedLabel; any other value is resolved with
            // getString.
            val appLabel: CharSequence? = (if (labelRes != 0) labelRes else null)?.let { context.getString(it) }
                ?: applicationInfo.nonLocalizedLabel
            // The app label is the only format argument of the body string.
            val text = Oc.b_2.E(textRes, arrayOf<Any>(appLabel.toString()), composerImpl)
            val bodyStyle = (composerImpl.k(typography) as k4.e_2).g
            S1_2.a(
                text, null, (composerImpl.k(colors) as k4.a_2).j, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, bodyStyle, composerImpl, 0, 0, 65530
            )

            // Row layout node for the buttons
            val rowModifier = HorizontalAlignElement(q0.b_2.r)
            // Row children are spaced 10f apart, unlike the column's 16f.
            val rowPolicy = G.f0_2.a(G.j_2.g(10f), q0.b_2.m, composerImpl, 6)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val materializedRowModifier = q0.a_2.d(composerImpl, rowModifier)
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.g0()
            }
            e0.d_2.Y(composerImpl, rowPolicy, setMeasurePolicy)
            e0.d_2.Y(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.J() != rowHash) {
                t2.x_2.m(rowHash, composerImpl, rowHash, setHash)
            }
            e0.d_2.Y(composerImpl, materializedRowModifier, setModifier)
            composerImpl.T(-162408442)
            // With showRationale true, onCancel is never passed on, leaving onConfirm as the only
            // callback.
            if (!showRationale) {
                b1_2.k(onCancel, null, false, null, null, null, l.a, composerImpl, 805306368, 510)
            }
            composerImpl.q(false)
            i4.e_2.e(false, Oc.b_2.F(composerImpl, 2132082753), null, onConfirm, composerImpl, 0, 12)
            // These two q(true) calls follow the row's and then the column's X() in reverse order.
            composerImpl.q(true)
            composerImpl.q(true)
        }
        return Unit
    }
}
