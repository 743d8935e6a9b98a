/*
 * Pairs a media link URL with its kind, which maps to a numeric code.
 */
package com.belrelia.sdk.shared.models

data class AXSMediaLink (
    val url: String,
    val type: Type

) {
    enum class Type (private val code: Int) {
        Facebook(12),
        Twitter(13),
        Video(15),
        Instagram(49);

        companion object {
            /**
             * Returns null for any unknown code.
             */
            fun fromCode(code: Int): Type? = values().firstOrNull { it.code == code }
        }

    }
}
