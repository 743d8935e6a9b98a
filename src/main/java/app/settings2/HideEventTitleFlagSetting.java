/*
 * Uses the key "HideEventTitle" as a BooleanFlag with false, and HideEventTitleStringSetting
 * shares the same key.
 */
package app.settings2;

public final class HideEventTitleFlagSetting extends BooleanFlag {
    public static final HideEventTitleFlagSetting DEFAULT = new HideEventTitleFlagSetting("HideEventTitle", false);
    public HideEventTitleFlagSetting(String str, boolean z) {
        super(str, z);
    }
}
