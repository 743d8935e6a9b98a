package app.nav.config;

import handler.NavigationHandler;
import app.routing.RouteProvider;

import settings.DomainSettingsReader;

/**
 * Pairs a navigation config with the prompt's domain settings reader; only the config is exposed, as the route handler.
 */
public final class NavigationEntry implements RouteProvider {
    public final NavigationConfig config;
    public final DomainSettingsReader params;

    public NavigationEntry(NavigationConfig config, DomainSettingsReader params) {
        this.config = config;
        this.params = params;
    }

    @Override
    public final NavigationHandler getHandler() {
        return this.config;
    }
}
