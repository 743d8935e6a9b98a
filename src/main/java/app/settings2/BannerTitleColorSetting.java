/*
 * Wraps the key "BannerTitleColor" in a StringKey subclass, exposed through the shared DEFAULT
 * instance.
 */
package app.settings2;

public final class BannerTitleColorSetting extends StringKey {
    public static final BannerTitleColorSetting DEFAULT = new BannerTitleColorSetting("BannerTitleColor");
    public BannerTitleColorSetting(String str) {
        super(str);
    }
}
