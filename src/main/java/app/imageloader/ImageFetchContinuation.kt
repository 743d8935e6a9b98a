/*
 * Holds the suspended state of a call to AbstractValueDecoder.awaitLifecycleStartedOnce; on
 * resumption it stores the result, sets the sign bit of label and calls that function again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageloader

import app.dispatch3.AbstractValueDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ImageFetchContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var scope: androidx.lifecycle.B_2? = null

    var ref: kotlin.jvm.internal.A_2? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return AbstractValueDecoder.awaitLifecycleStartedOnce(null, this)
    }
}
