/*
 * Wraps the key "GridUnfavoritedArtistTimeColor" in a StringKey subclass, and DEFAULT is the
 * shared instance built with that key.
 */
package app.settings2;

public final class GridUnfavoritedArtistTimeColorSetting extends StringKey {
    public static final GridUnfavoritedArtistTimeColorSetting DEFAULT = new GridUnfavoritedArtistTimeColorSetting("GridUnfavoritedArtistTimeColor");
    public GridUnfavoritedArtistTimeColorSetting(String str) {
        super(str);
    }
}
