/*
 * Wraps the key "bannerTitleLocation", spelled with a lowercase first letter, in a StringKey
 * subclass exposed as DEFAULT.
 */
package app.settings2;

public final class BannerTitleLocationSetting extends StringKey {
    public static final BannerTitleLocationSetting DEFAULT = new BannerTitleLocationSetting("bannerTitleLocation");
    public BannerTitleLocationSetting(String str) {
        super(str);
    }
}
