package app.settings2

/** "Clickable": a tap on the item's tile opens the item itself rather than its button. */
object ClickableSetting : BooleanFlag("Clickable", false)

/** "FavoriteHtml": the item's page shows its favourite button inside the page. */
object FavoriteHtmlFlag : BooleanFlag("FavoriteHtml", false)

/** "ContentId": the id of the content the item's page shows. */
object ContentIdSetting : ValueSetting("ContentId", null)

/** "IsFavoritable": the item can be added to the user's favourites. */
object IsFavoritableSetting : BooleanFlag("IsFavoritable", false)
