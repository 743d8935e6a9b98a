/*
 * DEFAULT binds the key "FeedbackFormLink" to a null second argument, and both are handed
 * unchanged to ValueSetting.
 */
package app.settings2;


public final class FeedbackFormLinkSetting extends ValueSetting {
    public static final FeedbackFormLinkSetting DEFAULT = new FeedbackFormLinkSetting("FeedbackFormLink", null);
    public FeedbackFormLinkSetting(String str, String str2) {
        super(str, str2);
    }
}
