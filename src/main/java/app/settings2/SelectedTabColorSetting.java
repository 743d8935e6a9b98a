/*
 * DEFAULT binds the key "SelectedTabColor" to a null second argument, and both are handed
 * unchanged to ValueSetting.
 */
package app.settings2;


public final class SelectedTabColorSetting extends ValueSetting {
    public static final SelectedTabColorSetting DEFAULT = new SelectedTabColorSetting("SelectedTabColor", null);
    public SelectedTabColorSetting(String str, String str2) {
        super(str, str2);
    }
}
