/*
 * Bridges a Play Services success listener, Retrofit callbacks and the SFMC ready callback to one
 * suspended coroutine continuation. With kind 2, a Retrofit response resumes with its body and
 * fails on a non-successful HTTP status or a null body. Any other kind resumes with the whole
 * Response object. The SFMC ready callback does not resume anything itself; it passes the
 * continuation, wrapped in a ProfileIdReadyListener, back to the SDK.
 */
package app.async.bridge

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import kotlinx.coroutines.CancellableContinuation as PendingContinuation
import kotlin.KotlinNullPointerException
import app.selleza.ProfileIdReadyListener
import retrofit2.HttpException
import retrofit2.Invocation as RequestTag
import retrofit2.Call as ServiceCall
import retrofit2.Callback as ServiceCallback
import retrofit2.Response as ServiceResponse
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener

/** Resumes [continuation] from a success listener, a service call or the SFMC ready callback; [kind] 2 resumes with the response body. */
class ResumingCallback(
    val continuation: PendingContinuation<Any?>,
    val kind: Int,
) : SuccessListener<Any?>, ServiceCallback<Any?>, SFMCSdkReadyListener {

    override fun onSuccess(arg: Any?) { continuation.resumeWith(Result.success(arg)) }

    /**
     * Both branches resume with the same throwable, so kind does not change how failures are
     * handled.
     */
    override fun onFailure(call: ServiceCall<Any?>, t: Throwable) = when (kind) {
        2 -> { continuation.resumeWith(Result.failure(t)) }
        else -> { continuation.resumeWith(Result.failure(t)) }
    }

    override fun onResponse(call: ServiceCall<Any?>, response: ServiceResponse<Any?>): Unit = when (kind) {
        2 -> {
            if (!response.raw().isSuccessful) {
                continuation.resumeWith(Result.failure(HttpException(response)))
            } else {
                // A null body on a successful response fails with KotlinNullPointerException,
                // naming the service and method taken from the request's Invocation tag.
                val body = response.body()
                    ?: call.request().tag(RequestTag::class.java)!!.let { tag ->
                        continuation.resumeWith(
                            Result.failure(
                                KotlinNullPointerException(
                                    "Response from " + tag.service().name + "." + tag.method().name +
                                        " was null but response body type was declared as non-null",
                                ),
                            ),
                        )
                        // Returns from onResponse so that the success resume below is skipped.
                        return
                    }
                continuation.resumeWith(Result.success(body))
            }
        }
        else -> { continuation.resumeWith(Result.success(response)) }
    }

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(ProfileIdReadyListener(continuation))
    }
}
