/*
 * Dispatches a one-argument call by variant. Variant 0 reads the captured object as a String and
 * passes it, with the argument as VenueDetailsDirections, to openLink. Any other variant reads it
 * as a VenueDetailsViewModel and passes an Integer.
 */
package com.belrelia.sdk.events.ui.venue;

import vg.k_2;

public final class VenueDetailsPayloadLambda implements k_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final Object $viewModel;

    public VenueDetailsPayloadLambda(int variant, Object venueDetailsViewModel) {
        this.$variant = variant;
        this.$viewModel = venueDetailsViewModel;
    }

    @Override
    public final Object invoke(Object i) {
        switch (this.$variant) {
            case 0:
                // $viewModel is typed Object because variant 0 stores a String in it. A mismatched
                // object and variant only fails, with ClassCastException, when invoked.
                return VenueDetailsScreenKt$Loaded$5$2$1$3.openLink((String) this.$viewModel, (VenueDetailsDirections) i);
            default:
                return VenueDetailsViewModel.onIndexSelected((VenueDetailsViewModel) this.$viewModel, (Integer) i);
        }
    }
}
