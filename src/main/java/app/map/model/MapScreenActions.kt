package app.map.model

/** The search field's text changed. */
data class SearchQueryChanged(val query: String) : MapAction()

/** The selected point and its details are cleared. */
data object ClearSelection : MapAction()

/** The markers drawn are cleared until the state is filtered again. */
data object ClearMarkers : MapAction()

/** The user allowed the location permission: the map follows the user's location. */
data object LocationPermissionGranted : MapAction()

/** A selected location's details, with the name of the point that holds it. */
data class PinContent(val location: MapLocationItem, val poiName: String?)
