/*
 * Congrats screen state: headline text plus an optional banner image and link.
 */
package app.pulse

data class PulseCongratsUiState(
    val text: String,
    val bannerImageUrl: String?,
    val bannerActionLink: String?)
