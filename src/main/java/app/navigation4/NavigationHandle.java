/*
 * Bundles an ItemNavigator with an AxsEventRepository and exposes the navigator as the handler for
 * a route. Nothing here reads the repository field; getHandler returns the navigator.
 */
package app.navigation4;

import app.axs.event.AxsEventRepository;
import handler.NavigationHandler;
import app.routing.RouteProvider;

public final class NavigationHandle implements RouteProvider {
    public final ItemNavigator handler;
    public final AxsEventRepository arguments;

    public NavigationHandle(ItemNavigator handler, AxsEventRepository arguments) {
        this.handler = handler;
        this.arguments = arguments;
    }

    @Override
    public final NavigationHandler getHandler() {
        return this.handler;
    }
}
