/*
 * Wraps the key "GridTimeLineColor" in a StringKey subclass, shared through the DEFAULT instance.
 */
package app.settings2;

public final class GridTimeLineColorSetting extends StringKey {
    public static final GridTimeLineColorSetting DEFAULT = new GridTimeLineColorSetting("GridTimeLineColor");
    public GridTimeLineColorSetting(String str) {
        super(str);
    }
}
