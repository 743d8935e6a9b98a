/*
 * Navigation handler that inflates one fixed graph for the host fragment. It maps only
 * MenuDestination requests to a Destination carrying a new empty Bundle, and yields null for every
 * other request and for every favourite request.
 */
package app.nav.config;

import android.os.Bundle;

import handler.NavigationHandler;
import app.menu.MenuDestination;
import com.synotec.core.features.navigation.NavigationRequest;
import app.navigation.destinations.Destination;

import com.synotec.core.features.navigation.types.NavigationParams;
import com.synotec.core.features.navigation.types.NavigationType;
import com.synotec.presents.data.model.Item;
import com.synotec.source.feature.navigation.AegNavHostFragment;

import kotlin.coroutines.Continuation;

import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

public final class NavigationConfig implements NavigationHandler {
    @Override
    public final NavGraph resolveNavGraph(AegNavHostFragment navHostFragment) {
        return navHostFragment.getNavController().getNavInflater().inflate(2131886083);
    }

    @Override
    public final Object handleNavigation(NavigationRequest destination, Continuation continuation) {
        // Any request that is not a MenuDestination, null included, is declined with null.
        if (!(destination instanceof MenuDestination)) {
            return null;
        }
        // A new Bundle is made on each call, so separate navigations never share arguments.
        return new Destination(2131428201, new Bundle(), null, null);
    }

    @Override
    public final Object toFavoriteRequest(NavigationParams navigationParams, NavigationType navigationType, Item item, NavOptions navigationExtras) {
        // Always null, whatever the parameters, type, item or options.
        return null;
    }
}
