/*
 * Takes only a key and passes null onward to ValueSetting, and DEFAULT uses the lowercase
 * "headerText".
 */
package app.settings2;

public final class HeaderTextSetting extends ValueSetting {
    public static final HeaderTextSetting DEFAULT = new HeaderTextSetting("headerText");
    public HeaderTextSetting(String str) {
        super(str, null);
    }
}
