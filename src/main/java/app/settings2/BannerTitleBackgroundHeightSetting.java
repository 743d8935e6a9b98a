/*
 * Binds the key "BannerTitleBackgroundHeight" to a StringKey subclass, and DEFAULT is the
 * ready-made instance carrying that exact key.
 */
package app.settings2;

public final class BannerTitleBackgroundHeightSetting extends StringKey {
    public static final BannerTitleBackgroundHeightSetting DEFAULT = new BannerTitleBackgroundHeightSetting("BannerTitleBackgroundHeight");
    public BannerTitleBackgroundHeightSetting(String str) {
        super(str);
    }
}
