package app.settings2

/**
 * Where a toggle menu puts its tab bar: "bottom" moves it under the pages; unset or any other
 * value keeps it at the top.
 */
object TogglePlacementFlag : ValueSetting("TogglePlacement", null)
