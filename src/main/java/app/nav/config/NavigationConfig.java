package app.nav.config;

import H0.c_2;

import app.routing.RouteHandler;
import app.menu.MenuDestination;
import app.navigation.destinations.Destination2;
import app.navigation.destinations.DestinationAction;

import com.synotec.core.features.navigation.types.NavigationParams;
import com.synotec.core.features.navigation.types.NavigationType;
import com.synotec.presents.data.model.Item;
import com.synotec.source.feature.navigation.AegNavHostFragment;

import lg.d_2;

import t2.F_2;
import t2.L_2;

public final class NavigationConfig implements RouteHandler {
    @Override
    public final F_2 getNavGraph(AegNavHostFragment navHostFragment) {
        return navHostFragment.h().l().b(2131886083);
    }

    @Override
    public final Object createCommand(Destination2 destination, d_2 continuation) {
        if (!(destination instanceof MenuDestination)) {
            return null;
        }
        return new DestinationAction(2131428201, c_2.i(), null, 12);
    }

    @Override
    public final Object resolveDestination(NavigationParams navigationParams, NavigationType navigationType, Item item, L_2 navigationExtras) {
        // Item navigation is not handled by this navigator and always yields null.
        return null;
    }
}
