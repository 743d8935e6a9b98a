package app.settings2

/**
 * The settings the screens' top bar reads. The header ones are read from the screen's item; the
 * title-bar and message-inbox ones from the domain settings, their colours as colour strings that
 * replace the palette's default when set.
 */

/** "ShowTextInHeader": the header shows the title as text instead of the title image. */
object ShowTextInHeaderFlag : BooleanFlag("ShowTextInHeader", false)

/** "SubTitleSmallVariant": the header's subtitle is set in the regular font instead of bold. */
object SubTitleSmallVariantFlag : BooleanFlag("SubTitleSmallVariant", false)

/** "MessageInboxButtonImage": the URL of the inbox button's image. */
object MessageInboxButtonImageFlag : ValueSetting("MessageInboxButtonImage", null)

/** "MessageInboxIconColor": the inbox icon's colour. */
object MessageInboxIconColorFlag : ValueSetting("MessageInboxIconColor", null)

/** "MessageInboxBadgeColor": the colour of the unread count's text. */
object MessageInboxBadgeColorFlag : ValueSetting("MessageInboxBadgeColor", null)

/** "MessageInboxUnreadTextColor": the colour of the unread count's bubble. */
object MessageInboxUnreadTextColorFlag : ValueSetting("MessageInboxUnreadTextColor", null)

/** "TitleBarBackgroundColor": the top bar's background. */
object TitleBarBackgroundColor : ValueSetting("TitleBarBackgroundColor", null)

/** "TitleBarFontColor": the colour of the title and subtitle. */
object TitleBarFontColor : ValueSetting("TitleBarFontColor", null)

/** "TitleBarBackButtonFontColor": the colour of the back button. */
object TitleBarBackButtonFontColor : ValueSetting("TitleBarBackButtonFontColor", null)

/** "ForceTransparentTopBarsOnScrollTop": the bars turn transparent while a list is scrolled to its top. */
object ForceTransparentTopBarsOnScrollTopFlag : ValueSetting("ForceTransparentTopBarsOnScrollTop", null)

/** "TransparentNavBar": the top bar is drawn transparent. */
object TransparentNavBar : ValueSetting("TransparentNavBar", null)

/** "NavBarTitleImage": the URL of the image shown as the title when the header shows no text. */
object NavBarTitleImageFlag : ValueSetting("NavBarTitleImage", null)
