package app.settings2;

import app.map.model.MapAnalyticsEvent;

public final class EnableDarkModeSetting extends MapAnalyticsEvent {
    /**
     * Shared instance for "EnableDarkMode". Its second constructor argument is null.
     */
    public static final EnableDarkModeSetting DEFAULT = new EnableDarkModeSetting("EnableDarkMode", null);
    public EnableDarkModeSetting(String str, String str2) {
        super(str, str2);
    }
}
