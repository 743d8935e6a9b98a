/*
 * Adapts Play Services task listeners, Retrofit callbacks and the SFMC ready callback so that each
 * one resumes a single suspended coroutine continuation with a value or a failure. A task resumes
 * with its result, fails with its exception, or cancels the continuation if it was canceled. A
 * Retrofit response succeeds only when the raw HTTP response is successful.
 */
package app.async.bridge

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import kotlinx.coroutines.CancellableContinuation as PendingContinuation
import retrofit2.HttpException
import retrofit2.Call as ServiceCall
import retrofit2.Callback as ServiceCallback
import retrofit2.Response as ServiceResponse
import com.google.android.gms.tasks.Task as AsyncResult
import com.google.android.gms.tasks.OnCompleteListener as CompleteListener
import com.google.android.gms.tasks.OnFailureListener as FailureListener

/** Resumes [continuation] once from a task, a service call or the SFMC ready callback. */
class ContinuationTaskCallback(
    val continuation: PendingContinuation<Any?>,
) : CompleteListener<Any?>, FailureListener, ServiceCallback<Any?>, SFMCSdkReadyListener {

    override fun onComplete(task: AsyncResult<Any?>) {
        // The exception is checked first because reading task.result on a failed task throws. The
        // return stops a second resume.
        task.exception?.let { continuation.resumeWith(Result.failure(it)); return }
        if (task.isCanceled) continuation.cancel(null) else continuation.resumeWith(Result.success(task.result))
    }

    override fun onFailure(call: ServiceCall<Any?>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: ServiceCall<Any?>, response: ServiceResponse<Any?>) {
        // A non-successful status fails with HttpException. A successful response with a null body
        // still resumes with null.
        if (response.raw().isSuccessful) continuation.resumeWith(Result.success(response.body()))
        else continuation.resumeWith(Result.failure(HttpException(response)))
    }

    override fun onFailure(e: Exception) = continuation.resumeWith(Result.failure(e))

    override fun ready(sdk: SFMCSdk) {
        // Resuming an already resumed continuation throws, so a repeated ready call is ignored.
        if (!continuation.isCompleted) continuation.resumeWith(Result.success(sdk.getIdentity().getRegistrationId()))
    }
}
