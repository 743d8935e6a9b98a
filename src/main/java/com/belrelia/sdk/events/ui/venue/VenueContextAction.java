/*
 * Routes a one-argument call, with an Android Context captured at construction, to one of three
 * static methods of VenueDetailsScreen$Show$2. The variant is fixed when the instance is built, so
 * each instance always makes the same call.
 */
package com.belrelia.sdk.events.ui.venue;

import android.content.Context;

import com.belrelia.sdk.shared.models.AXSVenue;

import vg.k_2;

public final class VenueContextAction implements k_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final Context $context;

    public VenueContextAction(Context context, int variant) {
        this.$variant = variant;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.$variant) {
            case 0:
                return VenueDetailsScreen$Show$2.openVenueMap(this.$context, (AXSVenue) p0);
            case 1:
                return VenueDetailsScreen$Show$2.callVenue(this.$context, (String) p0);
            // Any variant other than 0 or 1, including negative values, ends up here. The argument
            // must then be an AXSVenue, or the cast throws ClassCastException.
            default:
                return VenueDetailsScreen$Show$2.shareVenue(this.$context, (AXSVenue) p0);
        }
    }
}
