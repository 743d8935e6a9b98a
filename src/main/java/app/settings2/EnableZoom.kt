package app.settings2

/** "EnableZoom": the user may pinch-zoom the item's web page. */
object EnableZoom : BooleanFlag("EnableZoom", false)
