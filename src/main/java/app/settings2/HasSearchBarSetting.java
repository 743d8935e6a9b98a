/*
 * DEFAULT binds the key "HasSearchBar" to false, and both are forwarded to BooleanFlag.
 */
package app.settings2;


public final class HasSearchBarSetting extends BooleanFlag {
    public static final HasSearchBarSetting DEFAULT = new HasSearchBarSetting("HasSearchBar", false);
    public HasSearchBarSetting(String str, boolean z) {
        super(str, z);
    }
}
