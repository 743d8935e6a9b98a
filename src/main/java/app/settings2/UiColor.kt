package app.settings2

/** Domain settings that colour whole screens. */
object UiColor {
    /**
     * "MessageInboxColor": the inbox screen's background colour as a colour string; its alpha
     * decides how much of the screen's background image shows through the palette's background.
     */
    @JvmField
    val MessageInboxColorFlag = ValueSetting("MessageInboxColor", null)
}
