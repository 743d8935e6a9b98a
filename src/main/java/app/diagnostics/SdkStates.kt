package app.diagnostics

/** Pinpoint is set up in the app. */
class PinpointState

/** The state of the SDK a feature carries ("Skeleton", "Full", "Not Exists") and its entries. */
data class SdkStatusResult(val status: String, val entries: List<String>)

/**
 * The marketing push SDK's set-up: whether it is ready, the app id it was set up with (mid), the
 * contact (profile) id and where that came from, and the device id the push module registered.
 */
data class SdkConfigState(
    val isReady: Boolean,
    val mid: String,
    val pid: String?,
    val endpointId: String?,
    val pidSource: String,
)

/** Loads the SDKs' configuration the SDK status screen lists: each SDK's name and version. */
fun interface ConfigRepository {
    suspend fun loadData(): Any?
}
