package app.settings2;

import app.map.model.MapAnalyticsEvent;

public final class FeedbackFormLinkSetting extends MapAnalyticsEvent {
    /**
     * Shared instance for "FeedbackFormLink". Its second constructor argument is null.
     */
    public static final FeedbackFormLinkSetting DEFAULT = new FeedbackFormLinkSetting("FeedbackFormLink", null);
    public FeedbackFormLinkSetting(String str, String str2) {
        super(str, str2);
    }
}
