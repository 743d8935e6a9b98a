package app.settings2

/** "SearchBarBackgroundRadius": the corner radius of the search field, in dp. */
object SearchBarBackgroundRadiusFlag : ValueSetting("SearchBarBackgroundRadius", null)
