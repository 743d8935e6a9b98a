/*
 * Builds a two-argument suspend lambda that first suspends on w, called with the store's
 * stateSource job. It then collects the flow Xh.v_2.g makes from the holder's updates and -1,
 * passing each item to a StateEmitter built with 3 and the store. Labels 0, 1 and 2 mark before
 * the wait, after it, and after collection ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.store.flow

import app.streams.StateEmitter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Waits for the store's state source, then forwards every version update to the store
class StateCollector(
    val store: StoreImpl,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = StateCollector(store, completion as Continuation<Any?>)
        return continuation as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as StateCollector).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before the wait so that a resume enters branch 1 and then falls through to
                // start collecting.
                label = 1
                val awaited = (store.stateSource.job as Uh.r_2).w(this)
                if (awaited === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                result.getOrThrow()
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val latestOf = Xh.v_2.g(store.holder().updates, -1)
        // When collection finishes after suspending, the resume hits branch 2 and returns Unit.
        label = 2
        if (latestOf.collect(StateEmitter(3, store), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }
}
