/*
 * Keeps the resume state for ApiService.loadItems. When resumed, it stores the incoming result and
 * calls loadItems again with itself as the continuation.
 */
package app.coroutine

import app.api.ApiService
import app.fragment.TileModel

class SuspendContinuation(
    val receiver: ApiService,
    completion: ng.c_2?
) : ng.c_2(completion) {
    var owner: ApiService? = null
    var collector: TileModel? = null
    var ref: kotlin.jvm.internal.y_2? = null
    var items: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var collection: Collection<*>? = null
    var index = 0
    var result: Any? = null
    var state = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so a state of 1 becomes Int.MIN_VALUE or 1.
        this.state = this.state or Int.MIN_VALUE
        return receiver.loadItems(null, null, this)
    }
}
