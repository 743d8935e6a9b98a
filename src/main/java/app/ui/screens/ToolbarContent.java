/*
 * Captures a title, two colors, a Listing, a modifier, a shape and an enabled flag. On invoke it
 * passes them with the composer to SearchBars.Toolbar and returns A_2.a.
 */
package app.ui.screens;

import app.listing.Listing;

import hg.A_2;

import x0.Z_2;

public final class ToolbarContent implements vg.n_2 {
    public final String title;
    public final long contentColor;
    public final long containerColor;
    public final Listing listing;
    public final q0.q_2 modifier;
    public final Z_2 shape;
    public final boolean enabled;

    public ToolbarContent(String title, long contentColor, long containerColor, Listing listing, q0.q_2 modifier, Z_2 shape, boolean enabled, int changed) {
        this.title = title;
        this.contentColor = contentColor;
        this.containerColor = containerColor;
        this.listing = listing;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // The mask is the constant d0(1572865). The listing and enabled flag are forwarded as
        // stored, without being read here.
        SearchBars.Toolbar(this.title, this.contentColor, this.containerColor, this.listing, this.modifier, this.shape, this.enabled, composer, e0.d_2.d0(1572865));
        return A_2.a;
    }
}
