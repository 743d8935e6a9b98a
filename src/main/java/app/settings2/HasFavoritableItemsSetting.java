package app.settings2;

import app.toggles.ToggleSetting;

public final class HasFavoritableItemsSetting extends ToggleSetting {
    /**
     * Shared instance for "HasFavoritableItems", with false as its default.
     */
    public static final HasFavoritableItemsSetting DEFAULT = new HasFavoritableItemsSetting("HasFavoritableItems", false);
    public HasFavoritableItemsSetting(String str, boolean z) {
        super(str, z);
    }
}
