package app.nav.config;

import android.os.Bundle;

import app.routing.RouteHandler;
import app.menu.MenuDestination;
import app.navigation.destinations.Destination2;
import app.navigation.destinations.Destination;

import com.synotec.core.features.navigation.types.NavigationParams;
import com.synotec.core.features.navigation.types.NavigationType;
import com.synotec.presents.data.model.Item;
import com.synotec.source.feature.navigation.AegNavHostFragment;

import kotlin.coroutines.Continuation;

import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

public final class NavigationConfig implements RouteHandler {
    @Override
    public final NavGraph getNavGraph(AegNavHostFragment navHostFragment) {
        return navHostFragment.getNavController().getNavInflater().inflate(2131886083);
    }

    @Override
    public final Object createCommand(Destination2 destination, Continuation continuation) {
        if (!(destination instanceof MenuDestination)) {
            return null;
        }
        return new Destination(2131428201, new Bundle(), null, null);
    }

    @Override
    public final Object resolveDestination(NavigationParams navigationParams, NavigationType navigationType, Item item, NavOptions navigationExtras) {
        // Item navigation is not handled by this navigator and always yields null.
        return null;
    }
}
