/*
 * Wraps Firebase Crashlytics behind one object that writes breadcrumbs, custom keys, the user id
 * and the collection switch. It also holds two exception tables that CrashReportingTree reads
 * before recording. ignoredExceptions lists classes whose presence in a cause chain stops
 * recording, and handledExceptionMap swaps SSL and certificate-path failures for a certificate
 * exception.
 */
package app.crashreport

import com.synotec.presents.data.exception.AegNoInternetException
import com.synotec.source.core.analytics.AegNetworkCertificateException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

object CrashReporter {
    /**
     * Resolved on first use, so the Crashlytics instance is not fetched just because the object's
     * exception tables are read.
     */
    val reporter by lazy { FirebaseCrashlytics.getInstance() }

    val ignoredExceptions = listOf(
        AegNoInternetException::class,
        CancellationException::class,
        UnknownHostException::class,
        ConnectException::class,
        SocketException::class,
    )
    /**
     * Each value is built once when the object initialises, so every lookup returns the same
     * exception instance.
     */
    val handledExceptionMap: Map<KClass<out Throwable>, Exception> = mapOf(
        SSLException::class to AegNetworkCertificateException(),
        CertPathValidatorException::class to AegNetworkCertificateException(),
    )

    fun recordBreadcrumb(tag: String?, message: String) {
        val crumbMessage = if (!tag.isNullOrBlank()) "$tag: $message" else message
        reporter.log(crumbMessage)
    }

    /**
     * Tests the throwable and then each cause in turn against the map keys by subclass check. For
     * example, an IOException caused by an SSLHandshakeException fails at the top, the recursion
     * reaches the cause, SSLException matches, and the mapped instance is returned. The result is
     * null when nothing in the chain matches.
     */
    fun unwrapHandledException(e: Throwable?): Throwable? = e?.run {
        handledExceptionMap.firstNotNullOfOrNull {
            it.takeIf { this::class.isSubclassOf(it.key) }?.value
        } ?: unwrapHandledException(cause)
    }

    fun setCustomKey(tag: String, value: String) {
        reporter.setCustomKey(tag, value)
    }

    fun setUserId(id: String) {
        reporter.setUserId(id)
    }

    fun setCollectionEnabled(enabled: Boolean) {
        reporter.setCrashlyticsCollectionEnabled(enabled)
    }
}
