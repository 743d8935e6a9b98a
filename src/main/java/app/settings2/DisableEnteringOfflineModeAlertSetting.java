/*
 * DEFAULT passes the string "false" rather than null as the second argument, with the key
 * "DisableEnteringOfflineModeAlert", straight to ValueSetting.
 */
package app.settings2;


public final class DisableEnteringOfflineModeAlertSetting extends ValueSetting {
    public static final DisableEnteringOfflineModeAlertSetting DEFAULT = new DisableEnteringOfflineModeAlertSetting("DisableEnteringOfflineModeAlert", "false");
    public DisableEnteringOfflineModeAlertSetting(String str, String str2) {
        super(str, str2);
    }
}
