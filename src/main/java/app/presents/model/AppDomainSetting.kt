/*
 * Serializable record pairing an integer id with a name and value.
 */
package app.presents.model

import kotlinx.serialization.Serializable

@Serializable
data class AppDomainSetting(
    val id: Int,
    val name: String,
    val value: String
) : JsonContent()
