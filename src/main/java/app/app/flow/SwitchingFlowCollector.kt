/*
 * Reacts to each emitted value according to an integer kind. Kind 0 writes a string into a toolbar
 * title and switches one toolbar visibility flag, and kind 18 runs a suspend action before passing
 * the value on to a downstream collector. emitStart reads and updates a boolean reference held in
 * owner, so START is sent only once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.databinding.ViewToolbarBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Flow collector whose behaviour is selected by [kind]; [owner] and [target]
 * carry the objects each behaviour works on.
 */
class SwitchingFlowCollector(val kind: Int, val owner: Any?, val target: Any?) : FlowCollector<Any?> {

    /**
     * Fixes kind 18, with the downstream collector as owner and the action as target.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(18, collector, action)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> run {
                // A non-string value throws ClassCastException here. An empty string passes false
                // as the visibility flag, and the title text is still set.
                val text = value as String
                (owner as AEGToolbar).setVisibilities(null, text.isNotEmpty(), null)
                (target as ViewToolbarBinding).title.text = text
            }
            18 -> {
                (target as suspend (Any?) -> Unit).invoke(value)
                (owner as FlowCollector<Any?>).emit(value)
            }
            else -> throw IllegalStateException("SwitchingFlowCollector kind $kind is left out: see SwitchingFlowCollectorLeftOutKinds.kt")
        }
    }

    /** Emits [SharingCommand.START] once, on the first positive count. */
    suspend fun emitStart(i: Int) {
        if (i > 0) {
            val started = owner as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before emitting, so counts 0, 2, 3 send START only at 2, and
                // START is not retried if that emit throws.
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
