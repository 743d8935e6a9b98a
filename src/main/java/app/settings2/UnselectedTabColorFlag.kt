package app.settings2

/**
 * The colour of unselected bottom-bar tabs, the counterpart of [SelectedTabColorSetting]; no
 * default, so the palette's unselected colour applies when it is unset.
 */
object UnselectedTabColorFlag : ValueSetting("UnselectedTabColor", null)
