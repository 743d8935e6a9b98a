/*
 * Keeps every argument of one ComposeHelpers.ImageOrPlaceholder call and replays that call when
 * invoked with a composer. The arguments run from the model and description through the
 * placeholder, onState callback, alignment, scale, alpha and quality. The stored changed mask is
 * sent with bit 0 set, defaults passes through as is, and the result is always A_2.a.
 */
package app.ui.screens;

import app.ui.compose.ComposeHelpers;

import hg.A_2;

import n3.b_2;

import N0.k_2;

public final class InputFieldContent implements vg.n_2 {
    public final Object model;
    public final String contentDescription;
    public final q0.q_2 modifier;
    public final b_2 placeholder;
    public final vg.k_2 onState;
    public final q0.i_2 alignment;
    public final k_2 contentScale;
    public final float alpha;
    public final int quality;
    public final int changed;
    public final int defaults;

    public InputFieldContent(Object model, String contentDescription, q0.q_2 modifier, b_2 placeholder, vg.k_2 onState, q0.i_2 alignment, k_2 contentScale, float alpha, int quality, int changed, int defaults) {
        this.model = model;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.quality = quality;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets the lowest bit and keeps the rest. For example, a changed of 6 becomes
        // 7 before it goes to e0.d_2.d0.
        ComposeHelpers.ImageOrPlaceholder(this.model, this.contentDescription, this.modifier, this.placeholder, this.onState, this.alignment, this.contentScale, this.alpha, this.quality, composer, e0.d_2.d0(this.changed | 1), this.defaults);
        return A_2.a;
    }
}
