/*
 * DEFAULT pairs the lowercase key "tabBarColor" with null, and both are forwarded to ValueSetting.
 */
package app.settings2;


public final class TabBarColorSetting extends ValueSetting {
    public static final TabBarColorSetting DEFAULT = new TabBarColorSetting("tabBarColor", null);
    public TabBarColorSetting(String str, String str2) {
        super(str, str2);
    }
}
