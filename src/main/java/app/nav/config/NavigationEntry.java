package app.nav.config;

import app.ads.config.AdSettingsChecker;
import app.feature.FeatureModule;
import app.feature.FeatureNavigator;

/**
 * Pairs a navigation config with ad settings; only the config is exposed through getConfig().
 */
public final class NavigationEntry implements FeatureModule {
    public final NavigationConfig config;
    public final AdSettingsChecker params;

    public NavigationEntry(NavigationConfig config, AdSettingsChecker params) {
        this.config = config;
        this.params = params;
    }

    @Override
    public final FeatureNavigator getConfig() {
        return this.config;
    }
}
