package app.settings2;

import app.toggles.ToggleSetting;

public final class HasSearchBarSetting extends ToggleSetting {
    /**
     * Shared instance for "HasSearchBar", with false as its default.
     */
    public static final HasSearchBarSetting DEFAULT = new HasSearchBarSetting("HasSearchBar", false);
    public HasSearchBarSetting(String str, boolean z) {
        super(str, z);
    }
}
