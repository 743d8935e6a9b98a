/*
 * Uses the key "HideEventTimes" as a BooleanFlag with false, and HideEventTimesStringSetting
 * reuses the same key as a ValueSetting.
 */
package app.settings2;

public final class HideEventTimesFlagSetting extends BooleanFlag {
    public static final HideEventTimesFlagSetting DEFAULT = new HideEventTimesFlagSetting("HideEventTimes", false);
    public HideEventTimesFlagSetting(String str, boolean z) {
        super(str, z);
    }
}
