/*
 * Wraps the key "GridHeaderTimeColor" in a StringKey subclass, shared through the DEFAULT
 * instance.
 */
package app.settings2;

public final class GridHeaderTimeColorSetting extends StringKey {
    public static final GridHeaderTimeColorSetting DEFAULT = new GridHeaderTimeColorSetting("GridHeaderTimeColor");
    public GridHeaderTimeColorSetting(String str) {
        super(str);
    }
}
