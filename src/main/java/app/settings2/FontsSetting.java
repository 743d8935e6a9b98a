/*
 * DEFAULT pairs the key "Fonts" with null, and both are forwarded to ValueSetting.
 */
package app.settings2;


public final class FontsSetting extends ValueSetting {
    public static final FontsSetting DEFAULT = new FontsSetting("Fonts", null);
    public FontsSetting(String str, String str2) {
        super(str, str2);
    }
}
