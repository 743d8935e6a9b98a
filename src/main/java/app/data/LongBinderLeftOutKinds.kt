// Kinds of LongBinder moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.data
import com.belrelia.sdk.ui.widgets.custom.c
import z0.d_2

private fun LongBinder.leftOutKinds(caseId: Int, p1: Any?): Any? = when (caseId) {
        else -> c(value, p1 as d_2)
}
