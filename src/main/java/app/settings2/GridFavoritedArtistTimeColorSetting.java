/*
 * Wraps the key "GridFavoritedArtistTimeColor" in a StringKey subclass, and DEFAULT is the shared
 * instance built with that key.
 */
package app.settings2;

public final class GridFavoritedArtistTimeColorSetting extends StringKey {
    public static final GridFavoritedArtistTimeColorSetting DEFAULT = new GridFavoritedArtistTimeColorSetting("GridFavoritedArtistTimeColor");
    public GridFavoritedArtistTimeColorSetting(String str) {
        super(str);
    }
}
