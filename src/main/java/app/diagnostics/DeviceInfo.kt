package app.diagnostics

/**
 * What Pinpoint knows of this device: whether the app is enabled, the analytics session's id, when
 * the endpoint profile was last updated, and the endpoint id.
 */
data class DeviceInfo(
    val enabled: Boolean,
    val sessionId: String?,
    val endpointDate: String,
    val endpointId: String,
)
