package app.settings2;

import app.map.model.MapAnalyticsEvent;

public final class EnableMessageInboxSetting extends MapAnalyticsEvent {
    /**
     * Shared instance for "EnableMessageInbox". Its second constructor argument is null.
     */
    public static final EnableMessageInboxSetting DEFAULT = new EnableMessageInboxSetting("EnableMessageInbox", null);
    public EnableMessageInboxSetting(String str, String str2) {
        super(str, str2);
    }
}
