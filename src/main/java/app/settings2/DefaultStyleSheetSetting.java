/*
 * DEFAULT holds the key "DefaultStyleSheet" with a null second argument, and both are forwarded
 * unchanged to ValueSetting.
 */
package app.settings2;


public final class DefaultStyleSheetSetting extends ValueSetting {
    public static final DefaultStyleSheetSetting DEFAULT = new DefaultStyleSheetSetting("DefaultStyleSheet", null);
    public DefaultStyleSheetSetting(String str, String str2) {
        super(str, str2);
    }
}
