/*
 * Reuses the key "HideEventTimes" from HideEventTimesFlagSetting, here as a ValueSetting whose
 * DEFAULT carries the string "false".
 */
package app.settings2;


public final class HideEventTimesStringSetting extends ValueSetting {
    public static final HideEventTimesStringSetting DEFAULT = new HideEventTimesStringSetting("HideEventTimes", "false");
    public HideEventTimesStringSetting(String str, String str2) {
        super(str, str2);
    }
}
