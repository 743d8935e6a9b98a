/*
 * DEFAULT binds the key "HideArtistImage" to false, and both are forwarded unchanged to
 * BooleanFlag.
 */
package app.settings2;


public final class HideArtistImageSetting extends BooleanFlag {
    public static final HideArtistImageSetting DEFAULT = new HideArtistImageSetting("HideArtistImage", false);
    public HideArtistImageSetting(String str, boolean z) {
        super(str, z);
    }
}
