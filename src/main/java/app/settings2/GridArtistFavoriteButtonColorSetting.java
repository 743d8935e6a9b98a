/*
 * Wraps the key "GridArtistFavoriteButtonColor" in a StringKey subclass, and DEFAULT is the shared
 * instance built with that key.
 */
package app.settings2;

public final class GridArtistFavoriteButtonColorSetting extends StringKey {
    public static final GridArtistFavoriteButtonColorSetting DEFAULT = new GridArtistFavoriteButtonColorSetting("GridArtistFavoriteButtonColor");
    public GridArtistFavoriteButtonColorSetting(String str) {
        super(str);
    }
}
