/*
 * Shares the key "HideEventTitle" with HideEventTitleFlagSetting, here as a ValueSetting whose
 * DEFAULT carries null.
 */
package app.settings2;


public final class HideEventTitleStringSetting extends ValueSetting {
    public static final HideEventTitleStringSetting DEFAULT = new HideEventTitleStringSetting("HideEventTitle", null);
    public HideEventTitleStringSetting(String str, String str2) {
        super(str, str2);
    }
}
