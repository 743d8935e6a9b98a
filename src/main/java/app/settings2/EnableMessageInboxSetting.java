/*
 * DEFAULT binds the key "EnableMessageInbox" to a null second argument, and both are handed
 * unchanged to ValueSetting.
 */
package app.settings2;


public final class EnableMessageInboxSetting extends ValueSetting {
    public static final EnableMessageInboxSetting DEFAULT = new EnableMessageInboxSetting("EnableMessageInbox", null);
    public EnableMessageInboxSetting(String str, String str2) {
        super(str, str2);
    }
}
