package app.async.bridge

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import coroutine.PendingContinuation
import retrofit2.HttpException
import rpc.ServiceCall
import rpc.ServiceCallback
import rpc.ServiceResponse
import tasks.AsyncResult
import tasks.AsyncResultImpl
import tasks.CompleteListener
import tasks.FailureListener

/** Resumes [continuation] once from a task, a service call or the SFMC ready callback. */
class ContinuationTaskCallback(
    val continuation: PendingContinuation<Any?>,
) : CompleteListener, FailureListener, ServiceCallback, SFMCSdkReadyListener {

    override fun onComplete(task: AsyncResult) {
        // An exception takes precedence over cancellation and over the result.
        task.exception()?.let { continuation.resumeWith(Result.failure(it)); return }
        // A canceled task cancels the continuation rather than resuming it with a result.
        if ((task as AsyncResultImpl).canceled) continuation.cancel(null) else continuation.resumeWith(Result.success(task.result()))
    }

    override fun onCallFailure(call: ServiceCall, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onCallResponse(call: ServiceCall, response: ServiceResponse) {
        // A successful response may resume with a null body; it is not checked here.
        if (response.raw.isSuccessful) continuation.resumeWith(Result.success(response.body))
        else continuation.resumeWith(Result.failure(HttpException(response)))
    }

    override fun onFailure(e: Exception) = continuation.resumeWith(Result.failure(e))

    override fun ready(sdk: SFMCSdk) {
        // Guards against resuming twice when the ready callback arrives after the continuation
        // finished.
        if (!continuation.isDone()) continuation.resumeWith(Result.success(sdk.getIdentity().getRegistrationId()))
    }
}
