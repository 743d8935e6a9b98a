/*
 * Lists the kinds of favorite button: events, item or none.
 */
package com.synotec.core.features.navigation.types

enum class FavoriteHtmlButtonType {
    EVENTS,
    ITEM,
    NONE
}
