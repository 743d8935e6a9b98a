/*
 * Listens for a string-producing Play Services task to finish and hands its result to callback,
 * passing null on failure.
 */
package com.belrelia.sdk.tickets.utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.ErrorReporter

class FcmTokenListener(val callback: ((String?) -> Unit)) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // On failure the callback receives null before the exception is reported.
        if (!task.isSuccessful) {
            // Handle the error
            callback.invoke(null)
            ErrorReporter.report(task.exception)
            return
        }
        task.result.let {
            callback.invoke(it)
            ErrorReporter.log("FirebaseMessaging token received")
        }
    }
}
