/*
 * Turns a captured object into a no-argument call. For variant 0 the object is cast to
 * VenueDetailsViewModel and passed to VenueDetailsScreen.reloadVenue.
 */
package com.belrelia.sdk.events.ui.venue;

import vg.a_2;
import vg.k_2;

public final class VenueDetailsSupplier implements a_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final Object $viewModel;

    public VenueDetailsSupplier(int variant, Object venueDetailsViewModel) {
        this.$variant = variant;
        this.$viewModel = venueDetailsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return VenueDetailsScreen.reloadVenue((VenueDetailsViewModel) this.$viewModel);
            default:
                // Every other variant reads the same field as a k_2 callback instead. The stored
                // object must therefore match the chosen variant.
                return VenueDetailsScreenKt.runCallback((k_2) this.$viewModel);
        }
    }
}
