package callbacks

import androidx.activity.result.ActivityResultCallback

/**
 * Hands an activity result to a consumer function (kind 5: the start-up permission result, a
 * Boolean, to the permissions fragment's consumer).
 */
class ResultCallback<O>(
    private val kind: Int,
    private val consumer: (Any?) -> Any?,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        consumer(result)
    }
}
