/*
 * Wraps the key "GridArtistCellHeight" in a StringKey subclass, shared through the DEFAULT
 * instance.
 */
package app.settings2;

public final class GridArtistCellHeightSetting extends StringKey {
    public static final GridArtistCellHeightSetting DEFAULT = new GridArtistCellHeightSetting("GridArtistCellHeight");
    public GridArtistCellHeightSetting(String str) {
        super(str);
    }
}
