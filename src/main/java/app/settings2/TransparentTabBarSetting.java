/*
 * DEFAULT pairs the key "TransparentTabBar" with the string "false" rather than null, and both are
 * forwarded to ValueSetting.
 */
package app.settings2;


public final class TransparentTabBarSetting extends ValueSetting {
    public static final TransparentTabBarSetting DEFAULT = new TransparentTabBarSetting("TransparentTabBar", "false");
    public TransparentTabBarSetting(String str, String str2) {
        super(str, str2);
    }
}
