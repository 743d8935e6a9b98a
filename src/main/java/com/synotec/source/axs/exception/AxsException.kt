package com.synotec.source.axs.exception

/** A call to the ticketing partner's API that failed; the subclasses say how. */
open class AxsException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** The partner's API could not be reached (no connection, time-out). */
class AxsNoInternetException(cause: Throwable) : AxsException(cause.message, cause)

/** The partner's API answered with an error: HTTP [code] and the message it gave, if any. */
open class AxsApiException(val code: Int, message: String?) : AxsException(message)

/** The partner's API answered that the code given has expired (HTTP 410). */
class AxsApiExpiredException(message: String?) : AxsApiException(AxsCalls.HTTP_GONE, message)
