/*
 * Bundles four suspend bodies into one lambda type, chosen by caseIndex: 0 runs StoreImpl.collect
 * on a store, 1 reads a StateSource, 2 turns a key and a count into a map, and 3 copies a
 * StateValue with a new start. invoke never runs the receiving object itself; it makes a fresh
 * ResultMapper with the same case, loads the arguments into payload and label, and starts that
 * copy. Cases 0 and 1 can suspend and use label as their step counter. Cases 2 and 3 finish in one
 * pass and use label only to carry the count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.store.flow

import app.sources.StateSource
import app.values.StateValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs.
 */
class ResultMapper(
    arity: Int,
    val caseIndex: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), (Any?, Any?, Any?) -> Any? {

    var label = 0
    var payload: Any? = null

    /**
     * Builds a case 0 mapper that holds the store. Arity 3 matches the three invoke parameters.
     */
    constructor(store: StoreImpl, completion: Continuation<Any?>?) : this(3, 0, completion) {
        payload = store
    }

    override fun invoke(
        target: Any?,
        value: Any?,
        completion: Any?
    ): Any? = when (caseIndex) {
        // A new instance per call keeps each run's label and payload separate, so the same mapper
        // can be invoked again while an earlier run is suspended.
        0 -> ResultMapper(payload as StoreImpl, completion as Continuation<Any?>)
            .invokeSuspend(Result.success(Unit))
        1 -> {
            val circuit = target as StateSource
            ResultMapper(3, 1, completion as Continuation<Any?>).also {
                it.payload = circuit
            }.invokeSuspend(Result.success(Unit))
        }
        2 -> {
            val key = target as String?
            val count = (value as Number).toInt()
            ResultMapper(3, 2, completion as Continuation<Any?>).also {
                it.payload = key
                // The count rides in label, and case 2 only compares it with zero.
                it.label = count
            }.invokeSuspend(Result.success(Unit))
        }
        else -> {
            val gate = target as StateValue
            val count = (value as Number).toInt()
            ResultMapper(3, 3, completion as Continuation<Any?>).also {
                it.payload = gate
                it.label = count
            }.invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val store = payload as StoreImpl
                        label = 1
                        if (StoreImpl.collect(store, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val gate = payload as StateSource
                        label = 1
                        val r = StateSource.read(gate, this)
                        if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return r
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                result.getOrThrow()
                // For example, key "a" with count 3 gives {a=true}, and count 0 or less gives
                // {a=false}. A null key gives an empty map whatever the count.
                val key = payload as String?
                return key?.let { mapOf(it to (label > 0)) } ?: emptyMap<String, Boolean>()
            }
            else -> {
                result.getOrThrow()
                val gate = payload as StateValue
                // Use StateValue.copy to create an immutable update
                val updated = gate.copy(
                    start = label
                )
                return updated
            }
        }
        // Case 0 ends here, whether collect finished without suspending or the coroutine was
        // resumed after it.
        return Unit
    }
}
