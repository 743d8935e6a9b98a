/*
 * Wraps the key "GridArtistTitleColor" in a StringKey subclass, shared through the DEFAULT
 * instance.
 */
package app.settings2;

public final class GridArtistTitleColorSetting extends StringKey {
    public static final GridArtistTitleColorSetting DEFAULT = new GridArtistTitleColorSetting("GridArtistTitleColor");
    public GridArtistTitleColorSetting(String str) {
        super(str);
    }
}
