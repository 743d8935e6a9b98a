/*
 * Display state for the intro screen, in which each field may be null.
 */
package garvara

data class AxsGarvaRaIntroState(
    val imageUrl: String?,
    val text: String?,
    val btnText: String?,
    val btnCornerRadius: Int?
)
