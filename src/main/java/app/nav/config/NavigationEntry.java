package app.nav.config;

import app.ads.config.AdSettingsChecker;
import app.routing.RouteHandler;
import app.routing.RouteProvider;

/**
 * Pairs a navigation config with ad settings; only the config is exposed, as the route handler.
 */
public final class NavigationEntry implements RouteProvider {
    public final NavigationConfig config;
    public final AdSettingsChecker params;

    public NavigationEntry(NavigationConfig config, AdSettingsChecker params) {
        this.config = config;
        this.params = params;
    }

    @Override
    public final RouteHandler getHandler() {
        return this.config;
    }
}
