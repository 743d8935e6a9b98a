/*
 * DEFAULT binds the key "HideEventDayOfWeek" to false, and the constructor forwards both unchanged
 * to BooleanFlag.
 */
package app.settings2;

public final class HideEventDayOfWeekSetting extends BooleanFlag {
    public static final HideEventDayOfWeekSetting DEFAULT = new HideEventDayOfWeekSetting("HideEventDayOfWeek", false);
    public HideEventDayOfWeekSetting(String str, boolean z) {
        super(str, z);
    }
}
