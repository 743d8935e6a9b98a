/*
 * DEFAULT binds the key "HasFavoritableItems" to false, and both are forwarded unchanged to
 * BooleanFlag.
 */
package app.settings2;


public final class HasFavoritableItemsSetting extends BooleanFlag {
    public static final HasFavoritableItemsSetting DEFAULT = new HasFavoritableItemsSetting("HasFavoritableItems", false);
    public HasFavoritableItemsSetting(String str, boolean z) {
        super(str, z);
    }
}
