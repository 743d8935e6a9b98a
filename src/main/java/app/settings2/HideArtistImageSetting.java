package app.settings2;

import app.toggles.ToggleSetting;

public final class HideArtistImageSetting extends ToggleSetting {
    /**
     * Shared instance for "HideArtistImage", with false as its default.
     */
    public static final HideArtistImageSetting DEFAULT = new HideArtistImageSetting("HideArtistImage", false);
    public HideArtistImageSetting(String str, boolean z) {
        super(str, z);
    }
}
