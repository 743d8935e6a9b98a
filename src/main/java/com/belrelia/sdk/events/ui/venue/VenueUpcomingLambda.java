/*
 * Bundles a callback and an object into a no-argument call and gives both to one of two static
 * helpers by variant. The object is read as an AXSEvent for variant 0 and as an AXSVenue
 * otherwise.
 */
package com.belrelia.sdk.events.ui.venue;

import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.shared.models.AXSVenue;

import vg.a_2;
import vg.k_2;

public final class VenueUpcomingLambda implements a_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final Object $venue;
    public final k_2 $viewModel;

    /**
     * The field $viewModel receives function1, a callback. $venue may hold an event rather than a
     * venue, depending on the variant.
     */
    public VenueUpcomingLambda(k_2 function1, Object aXSVenue, int variant) {
        this.$variant = variant;
        this.$viewModel = function1;
        this.$venue = aXSVenue;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // Argument order flips between the branches: here it is event then callback, below
                // it is callback then venue.
                return VenueDetailsScreenKt$upcomingEvents$3.openUpcomingEvent((AXSEvent) this.$venue, this.$viewModel);
            default:
                return VenueDetailsScreenKt.selectVenue(this.$viewModel, (AXSVenue) this.$venue);
        }
    }
}
