/*
 * Screen orientation choices, each holding an integer that getActivityInfo returns. DEFAULT is
 * PORTRAIT.
 */
package screen.orientation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum ScreenOrientation {
    UNSPECIFIED(-1),
    PORTRAIT(1),
    LANDSCAPE(6),
    SENSOR(2);

    /**
     * A cached list of the four constants in declaration order, returned by getEntries.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final ScreenOrientationCompanion Companion = new ScreenOrientationCompanion();
    public static final ScreenOrientation DEFAULT = PORTRAIT;
    private final int activityInfo;

    ScreenOrientation(int i) {
        this.activityInfo = i;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getActivityInfo() {
        return this.activityInfo;
    }
}
