/*
 * DEFAULT binds the key "EnableGridView" to true, the only BooleanFlag subclass here constructed
 * with true.
 */
package app.settings2;

public final class EnableGridViewSetting extends BooleanFlag {
    public static final EnableGridViewSetting DEFAULT = new EnableGridViewSetting("EnableGridView", true);
    public EnableGridViewSetting(String str, boolean z) {
        super(str, z);
    }
}
