/*
 * Captures everything needed to fill the venue details list. When invoked with one argument, cast
 * to x_2, it hands all nine captured values plus that argument to
 * VenueDetailsScreenKt.populateLazyColumn. Nothing is computed here: the instance only carries
 * state from where it is built to where the list content is produced.
 */
package com.belrelia.sdk.events.ui.venue;

import H.x_2;

import com.belrelia.sdk.shared.models.AXSVenue;

import e0.T0_2;
import e0.a0_2;

import vg.k_2;

public final class VenueDetailsContentLambda implements k_2 {
    public final k_2 $onEventClick;
    public final k_2 $onRetry;
    public final k_2 $onVenueShare;
    public final int $style;
    public final T0_2 $uiState$delegate;
    public final AXSVenue $venue;
    public final a0_2 $wrapper;
    public final y2.c_2 $navController;
    public final float $padding;

    /**
     * Parameter names differ from the fields they fill: menuItemClickListener becomes
     * $navController, function0 becomes $onVenueShare and function02 becomes $onRetry. Keep that
     * mapping when adding arguments.
     */
    public VenueDetailsContentLambda(y2.c_2 menuItemClickListener, int i, a0_2 mutableState, float f, AXSVenue aXSVenue, T0_2 state, k_2 function1, k_2 function0, k_2 function02) {
        this.$navController = menuItemClickListener;
        this.$style = i;
        this.$wrapper = mutableState;
        this.$padding = f;
        this.$venue = aXSVenue;
        this.$uiState$delegate = state;
        this.$onEventClick = function1;
        this.$onVenueShare = function0;
        this.$onRetry = function02;
    }

    @Override
    public final Object invoke(Object startupEventHandler) {
        // The order passed here differs from the constructor's order. The three callbacks go as
        // event click, share, then retry, and the invocation argument comes last.
        return VenueDetailsScreenKt.populateLazyColumn(this.$navController, this.$style, this.$wrapper, this.$padding, this.$venue, this.$uiState$delegate, this.$onEventClick, this.$onVenueShare, this.$onRetry, (x_2) startupEventHandler);
    }
}
