/*
 * DEFAULT binds the key "EnableDarkMode" to null as its second argument, and both pass through to
 * ValueSetting.
 */
package app.settings2;


public final class EnableDarkModeSetting extends ValueSetting {
    public static final EnableDarkModeSetting DEFAULT = new EnableDarkModeSetting("EnableDarkMode", null);
    public EnableDarkModeSetting(String str, String str2) {
        super(str, str2);
    }
}
