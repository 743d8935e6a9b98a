/*
 * Builds a navigation error for an invalid link, and its message names the item id plus the type
 * and params when present.
 */
package com.synotec.core.features.navigation

import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType

class AegInvalidLinkException(
    id: Int?,
    type: NavigationType?,
    params: NavigationParams?,
) : AegInvalidNavigationException(
    buildMessage(
        id,
        type,
        params
    )
) {
    companion object {
        private fun buildMessage(
            id: Int?,
            type: NavigationType?,
            params: NavigationParams?,
        ): String {
            val typeString = type?.let { "Type: $it." }
            val paramsString = params?.let { "Params: $it." }

            // Absent parts become empty strings, and trim drops only outer spaces. For example, id
            // 5 with only a type gives "Link to Item with id '5' is invalid. Type: X.", and a null
            // id prints 'null'.
            return "Link to Item with id '$id' is invalid. ${typeString.orEmpty()} ${paramsString.orEmpty()}".trim()
        }
    }
}
