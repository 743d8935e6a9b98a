package app.dispatch3

import app.event.MenuEvent

/**
 * What the tile menu screen tells its view model: app.fragment's OnSearchCriteriaChanged,
 * OnCloseHeader and OnLoadItemsByEventGroup.
 */
typealias UiEvent = MenuEvent

typealias DispatchEvent = MenuEvent
