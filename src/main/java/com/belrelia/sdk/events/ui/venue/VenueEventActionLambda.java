/*
 * Pairs a callback captured at construction with a one-argument call and hands both to a static
 * helper chosen by variant. Variant 0 expects a String argument; any other variant expects an
 * AXSEvent.
 */
package com.belrelia.sdk.events.ui.venue;

import com.belrelia.sdk.shared.models.AXSEvent;

import vg.k_2;

public final class VenueEventActionLambda implements k_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final k_2 $openEvent;

    public VenueEventActionLambda(int variant, k_2 function1) {
        this.$variant = variant;
        this.$openEvent = function1;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.$variant) {
            case 0:
                // The captured callback is never invoked in this class. Both branches pass it on,
                // so any call to it happens inside the helper.
                return VenueDetailsScreenKt$Loaded$5$2$1$3.onLinkClick((String) p0, this.$openEvent);
            default:
                return VenueDetailsScreenKt.openEventAction((AXSEvent) p0, this.$openEvent);
        }
    }
}
