/*
 * DEFAULT binds the key "ShowEventEndTimes" to a null second argument, and both are handed
 * unchanged to ValueSetting.
 */
package app.settings2;


public final class ShowEventEndTimesSetting extends ValueSetting {
    public static final ShowEventEndTimesSetting DEFAULT = new ShowEventEndTimesSetting("ShowEventEndTimes", null);
    public ShowEventEndTimesSetting(String str, String str2) {
        super(str, str2);
    }
}
