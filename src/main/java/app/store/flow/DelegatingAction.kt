/*
 * Adapts a StoreAction into a one-argument suspend lambda. invoke builds a fresh copy tied to the
 * caller's continuation and starts it, and that copy runs the action with itself as the
 * continuation. The label records that the action has started, so a later resume hands back the
 * action's result or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.store.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class DelegatingAction(
    val action: StoreAction,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Any?) -> Any? {

    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return DelegatingAction(action, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation<*>) as DelegatingAction).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
        0 -> {result.getOrThrow()
            // Set before calling the action so that, if the action suspends, the resume lands in
            // branch 1.
            label = 1
            val result = action.invoke(this)
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return result
        }
        1-> return result.getOrThrow()

        else -> {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
    }
}
