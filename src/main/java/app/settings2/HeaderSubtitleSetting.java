/*
 * Takes only a key and supplies null as ValueSetting's second argument, and DEFAULT uses
 * "HeaderSubtitle".
 */
package app.settings2;

public final class HeaderSubtitleSetting extends ValueSetting {
    public static final HeaderSubtitleSetting DEFAULT = new HeaderSubtitleSetting("HeaderSubtitle");
    public HeaderSubtitleSetting(String str) {
        super(str, null);
    }
}
