/*
 * Immutable screen state: a loading flag plus the loaded SDK versions.
 */
package app.ui.callbacks

data class SdkVersionUIState(val loading: Boolean = false, val sdkVersions: List<Any> = emptyList())
