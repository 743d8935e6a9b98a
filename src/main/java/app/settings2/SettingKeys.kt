package app.settings2

/** Domain settings the app's push notifications read. */
object SettingKeys {
    /**
     * "NotificationSubText": a line the push notifier shows as every notification's sub text;
     * none is shown when the domain has no such setting or it is blank.
     */
    @JvmField
    val NOTIFICATION_EXTRA = ValueSetting("NotificationSubText", null)
}
