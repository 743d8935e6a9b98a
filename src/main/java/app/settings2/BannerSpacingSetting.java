/*
 * Wraps the key "BannerSpacing" in a StringKey subclass and exposes a shared DEFAULT instance
 * built from it.
 */
package app.settings2;

public final class BannerSpacingSetting extends StringKey {
    public static final BannerSpacingSetting DEFAULT = new BannerSpacingSetting("BannerSpacing");
    public BannerSpacingSetting(String str) {
        super(str);
    }
}
