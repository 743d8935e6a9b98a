/*
 * Holds one AXSEvent and, when invoked, passes it with the argument to a navigation helper.
 * Variant 0 expects an AxsNavHostController; any other variant expects a VenueDetailsDirections.
 */
package com.belrelia.sdk.events.ui.venue;

import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.ui.navigation.AxsNavHostController;

import vg.k_2;

public final class VenueNavigationFunction implements k_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final AXSEvent $event;

    public VenueNavigationFunction(AXSEvent aXSEvent, int variant) {
        this.$variant = variant;
        this.$event = aXSEvent;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.$variant) {
            case 0:
                return VenueDetailsDirections.navigateToEventDetails(this.$event, (AxsNavHostController) p0);
            default:
                // The captured event goes first in both calls. Only the type of the invocation
                // argument changes between branches.
                return VenueDetailsScreenKt.navigateToEvent(this.$event, (VenueDetailsDirections) p0);
        }
    }
}
