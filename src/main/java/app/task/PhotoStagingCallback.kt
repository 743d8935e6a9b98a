/*
 * Handles one response in a batch of photo-staging graph requests. Each callback owns one index
 * and stores either the returned uri in uris[index] or the exception in owner.errors[index].
 */
package app.task

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import app.graph.GraphRequestCallback
import app.graph.GraphResponse
import java.util.concurrent.CountDownLatch

class PhotoStagingCallback(
    val uris: Array<String>,
    val index: Int,
    val owner: PhotoStagingOwner,
    val latch: CountDownLatch
) : GraphRequestCallback {

    override fun onCompleted(response: GraphResponse) {
        try {
            response.error?.let {
                throw FacebookGraphResponseException(
                    response,
                    it.getErrorMessage() ?: "Error staging photo."
                )
            }
            val jsonObject = response.jsonObject ?: throw FacebookException("Error staging photo.")
            val uri = jsonObject.optString("uri", null) ?: throw FacebookException("Error staging photo.")
            uris[index] = uri
        } catch (e: Exception) {
            owner.errors[index] = e
        }
        // Runs after either outcome, so the waiting thread is released on failure too.
        latch.countDown()
    }
}
