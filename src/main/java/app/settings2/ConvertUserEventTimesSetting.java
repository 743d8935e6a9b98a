/*
 * DEFAULT pairs the key "ConvertUserEventTimes" with null, and the constructor forwards the key
 * and second argument straight to ValueSetting.
 */
package app.settings2;


public final class ConvertUserEventTimesSetting extends ValueSetting {
    public static final ConvertUserEventTimesSetting DEFAULT = new ConvertUserEventTimesSetting("ConvertUserEventTimes", null);
    public ConvertUserEventTimesSetting(String str, String str2) {
        super(str, str2);
    }
}
