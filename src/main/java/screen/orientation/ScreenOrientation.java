package screen.orientation;

import lg.g_2;

import og.a_2;

/**
 * Screen orientations paired with the int each one carries for the activity.
 */
public enum ScreenOrientation {
    UNSPECIFIED(-1),
    PORTRAIT(1),
    LANDSCAPE(6),
    SENSOR(2);

    private static final a_2 entries = g_2.p(values());
    public static final ScreenOrientationCompanion Companion = new ScreenOrientationCompanion();
    /**
     * PORTRAIT is the fallback orientation.
     */
    public static final ScreenOrientation DEFAULT = PORTRAIT;
    private final int activityInfo;

    ScreenOrientation(int i) {
        this.activityInfo = i;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final int getActivityInfo() {
        return this.activityInfo;
    }
}
