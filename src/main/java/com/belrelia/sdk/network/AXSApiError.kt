package com.belrelia.sdk.network

/**
 * Error returned by the SDK's APIs. Subclasses keep their flags in [map] (read through property
 * delegation; an unset flag reads false) and refine [parse] to read their own error bodies.
 */
public open class AXSApiError : Throwable() {

    /** Values of the delegated properties of subclasses; an unset key reads as false. */
    protected val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { false }

    /** Message shown for this error; read from the body by subclasses. */
    override var message: String? = null

    /** HTTP status code of the failed response, 0 when no response arrived. */
    public var code: Int = 0

    /** The unparsed error body, if any. */
    public var rawError: String? = null

    /** Whether the request failed before the server answered (no connection, timeout). */
    public val isNetworkError: Boolean
        get() = code == 0

    /** Reads the raw error body and the status code into this error. */
    public open fun parse(rawError: String?, code: Int) {
        this.rawError = rawError
        this.code = code
    }

    /** Copies the base data (message, code, body and flags) of another error into this one. */
    public fun fill(base: AXSApiError) {
        message = base.message
        code = base.code
        rawError = base.rawError
        map.putAll(base.map)
    }

    override fun toString(): String = "${javaClass.simpleName}(code=$code, message=$message)"

    public companion object {
        /** An error that carries only a message, for failures raised on the device. */
        @JvmStatic
        public fun createFromMessage(message: String): AXSApiError =
            AXSApiError().apply { this.message = message }
    }
}
