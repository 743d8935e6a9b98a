/*
 * Serves as a flow body: it reads the store's current state through ReadStateAction, emits its
 * value if it is data, then forwards later states from the store's cache to the same collector.
 * The first read decides how the flow starts: DataResult emits, SafeResult rethrows its error,
 * FinalResult ends with no emission, and UninitializedResult throws IllegalStateException. The
 * chain built from store.cache.states uses StartAction, StateFilter, a DataFilter holding the
 * first result, MappedFlow and ResultMapper case 0. Labels 0 to 3 mark the read, its resume, the
 * first emit and the final forwarding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.store.flow

import app.operators.PredicateFlow
import app.streams.MappedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Emits the store's first read value, then forwards the later states of the store
class StoreCollector(
    val store: StoreImpl,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label = 0
    /**
     * Holds the FlowCollector given to create so that it survives each suspension.
     */
    var collectedValue: Any? = null
    /**
     * Keeps the emitted DataResult across the emit suspension, because the label 2 resume needs it
     * to build the DataFilter.
     */
    var lastResult: DataResult? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = StoreCollector(store, completion as Continuation<Any?>)
        continuation.collectedValue = value
        return continuation as Continuation<Unit>
    }

    override fun invoke(collector: Any?, completion: Any?): Any? {
        return (create(collector as FlowCollector<Any?>, completion as Continuation<*>) as StoreCollector)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val collector: FlowCollector<Any?>
        val state: StoreResult?

        if (label == 2) {
            state = lastResult
            collector = collectedValue as FlowCollector<Any?>
            result.getOrThrow()
        } else {
            val value: Any?
            when (label) {
                0 -> {
                    result.getOrThrow()
                    collector = collectedValue as FlowCollector<Any?>
                    collectedValue = collector
                    label = 1
                    val loaded = Uh.E_2.M(store.scope.context(), ReadStateAction(store, null), this)
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    value = loaded
                }
                1 -> {
                    collector = collectedValue as FlowCollector<Any?>
                    value = result.getOrThrow()
                }
                3 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // A value that is not a StoreResult, including null, fails this cast with an
            // exception.
            state = value as StoreResult
            when (state) {
                is DataResult -> {
                    collectedValue = collector
                    lastResult = state
                    label = 2
                    if (collector.emit(state.value, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                is UninitializedResult -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                is SafeResult -> throw state.error
                is FinalResult -> return Unit
            }
        }

        val states = store.cache.states as Xh.C0_2
        val started = Xh.A_2(states, StartAction(store, null))
        val filtered = PredicateFlow(started, StateFilter(2, null), 9)
        val remaining = Xh.A_2(filtered, DataFilter(state, null), 2)
        val mapped = MappedFlow(1, remaining)
        val completing = Xh.y_2(mapped, ResultMapper(store, null))
        // Both fields are cleared before the final suspension, so this lambda does not keep the
        // collector or the first result reachable while forwarding.
        collectedValue = null
        lastResult = null
        label = 3
        if (Xh.v_2.q(collector, completing, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
