/*
 * Wraps the key "GridStageOrder" in a StringKey subclass, shared through the DEFAULT instance.
 */
package app.settings2;

public final class GridStageOrderSetting extends StringKey {
    public static final GridStageOrderSetting DEFAULT = new GridStageOrderSetting("GridStageOrder");
    public GridStageOrderSetting(String str) {
        super(str);
    }
}
