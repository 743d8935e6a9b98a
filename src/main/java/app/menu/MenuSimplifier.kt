package app.menu

import javax.inject.Provider

/**
 * Simplifies menus for the feature locator; [itemsProvider] gives the content items' source it
 * reads menu children from.
 */
class MenuSimplifier(val itemsProvider: Provider<*>)
