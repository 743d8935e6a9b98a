/*
 * Wraps the key "GridSecondPixelRate" in a StringKey subclass, shared through the DEFAULT
 * instance.
 */
package app.settings2;

public final class GridSecondPixelRateSetting extends StringKey {
    public static final GridSecondPixelRateSetting DEFAULT = new GridSecondPixelRateSetting("GridSecondPixelRate");
    public GridSecondPixelRateSetting(String str) {
        super(str);
    }
}
