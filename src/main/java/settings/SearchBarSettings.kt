package settings

import app.settings2.ValueSetting

/** "SearchBarBackgroundColor": the search bar's background colour, in place of the palette's. */
object SearchBarBackgroundColor : ValueSetting("SearchBarBackgroundColor", null)

/** "SearchInputBackgroundColor": the search field's background colour, in place of the palette's. */
object SearchInputBackgroundColor : ValueSetting("SearchInputBackgroundColor", null)
