/*
 * Runs StoreImpl.load(store, true) inside a coroutine and turns any failure into a SafeResult
 * holding the error and the holder's current version, rather than letting the failure escape.
 * Label 0 starts the load, 1 receives a suspended load's result, and 2 receives the version when
 * reading it suspended after a failure. The outcome is returned paired with true, and it is null
 * if load yields null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.store.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SafeLoader(
    val store: StoreImpl,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Any?) -> Any? {

    /**
     * Keeps the load failure across the suspension while the version is read, so the label 2
     * branch can use it.
     */
    var error: Throwable? = null
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return SafeLoader(store, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation<*>) as SafeLoader).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val state: StoreResult?

        if (label == 2) {
            val failure = error
            val version = result.getOrThrow()
            state = SafeResult(failure, (version as Number).toInt())
        } else {
            var loaded: StoreResult? = null
            var failure: Throwable? = null

            when (label) {
                0 -> {
                    result.getOrThrow()
                    // The try covers exceptions thrown before load suspends. When load suspends
                    // and later fails, the exception arrives through result.getOrThrow in branch 1
                    // instead.
                    try {
                        label = 1
                        val loadResult = StoreImpl.load(store, true, this)
                        if (loadResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        loaded = loadResult as StoreResult?
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                1 -> {
                    try {
                        loaded = result.getOrThrow() as StoreResult?
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            if (failure == null) {
                state = loaded
            } else {
                // Loading failed: report the error together with the current version
                val holder = store.holder()
                error = failure
                label = 2
                val version: Any = holder.currentVersion()
                if (version === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                state = SafeResult(failure, (version as Number).toInt())
            }
        }

        return Pair(state, true)
    }
}
