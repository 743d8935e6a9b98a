package app.core2

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import logging.ErrorReporter

/**
 * Told how setting up the AWS mobile client went: the user state it starts in is logged, a failure
 * is reported. Neither stops the notifier, which goes on to build its Pinpoint manager.
 */
class AwsClientInitCallback : Callback<UserStateDetails> {
    override fun onResult(result: UserStateDetails) {
        ErrorReporter.log("AWSMobileClient initialized, user state: ${result.userState}")
    }

    override fun onError(e: Exception) {
        ErrorReporter.report(e)
    }
}
