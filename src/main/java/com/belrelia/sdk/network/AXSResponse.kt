package com.belrelia.sdk.network

/**
 * Outcome of one [AXSRequest]: the parsed body on success, the parsed error otherwise, with the
 * HTTP status code (0 when no response arrived) and the response headers.
 */
public class AXSResponse<Data : Any, Error>(
    public val data: Data?,
    public val error: Error?,
    public val responseCode: Int,
    public val headers: Map<String, String> = emptyMap(),
) {
    public val isSuccessful: Boolean
        get() = data != null && error == null
}
