/*
 * Wraps the key "hasReturnToTop", spelled with a lowercase first letter, in a ScreenItem subclass
 * exposed as DEFAULT.
 */
package app.settings2;

public final class HasReturnToTopSetting extends ScreenItem {
    public static final HasReturnToTopSetting DEFAULT = new HasReturnToTopSetting("hasReturnToTop");
    public HasReturnToTopSetting(String str) {
        super(str);
    }
}
