// Stand-in for Huawei's install-referrer library (com.huawei.hms:ads-installreferrer, not served
// here), which the deep-link SDK (Branch) asks for the App Gallery's install referrer. There is no
// App Gallery on this machine: a connection reports the service as unavailable.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)

    fun onInstallReferrerServiceDisconnected()
}

class ReferrerDetails(
    private val installReferrer: String?,
    private val referrerClickTimestampSeconds: Long,
    private val installBeginTimestampSeconds: Long,
) {
    fun getInstallReferrer(): String? = installReferrer

    fun getReferrerClickTimestampSeconds(): Long = referrerClickTimestampSeconds

    fun getInstallBeginTimestampSeconds(): Long = installBeginTimestampSeconds
}

abstract class InstallReferrerClient {
    abstract fun startConnection(listener: InstallReferrerStateListener)

    abstract fun endConnection()

    abstract fun getInstallReferrer(): ReferrerDetails

    class Builder internal constructor(private val context: Context) {
        fun build(): InstallReferrerClient = Unavailable()
    }

    /** The client of a device without the App Gallery. */
    private class Unavailable : InstallReferrerClient() {
        override fun startConnection(listener: InstallReferrerStateListener) {
            listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE)
        }

        override fun endConnection() = Unit

        override fun getInstallReferrer(): ReferrerDetails = throw IllegalStateException("No App Gallery on this device")
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
