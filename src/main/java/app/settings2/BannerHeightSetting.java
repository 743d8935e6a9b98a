/*
 * Wraps the setting key "BannerHeight" in a StringKey subclass, shared through one DEFAULT
 * instance.
 */
package app.settings2;

public final class BannerHeightSetting extends StringKey {
    public static final BannerHeightSetting DEFAULT = new BannerHeightSetting("BannerHeight");
    public BannerHeightSetting(String str) {
        super(str);
    }
}
