/*
 * DEFAULT pairs the key "ContentUpdateDebounceOnBackgroundForegroundMinutes" with a null second
 * argument, and the constructor passes both unchanged to ValueSetting.
 */
package app.settings2;


public final class ContentUpdateDebounceSetting extends ValueSetting {
    public static final ContentUpdateDebounceSetting DEFAULT = new ContentUpdateDebounceSetting("ContentUpdateDebounceOnBackgroundForegroundMinutes", null);
    public ContentUpdateDebounceSetting(String str, String str2) {
        super(str, str2);
    }
}
