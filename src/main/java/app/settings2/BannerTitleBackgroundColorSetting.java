/*
 * Binds the key "BannerTitleBackgroundColor" to a StringKey subclass, and DEFAULT holds the
 * instance built with that exact key.
 */
package app.settings2;

public final class BannerTitleBackgroundColorSetting extends StringKey {
    public static final BannerTitleBackgroundColorSetting DEFAULT = new BannerTitleBackgroundColorSetting("BannerTitleBackgroundColor");
    public BannerTitleBackgroundColorSetting(String str) {
        super(str);
    }
}
