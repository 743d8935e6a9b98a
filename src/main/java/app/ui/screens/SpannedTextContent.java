/*
 * Draws the stored Spanned through SpannedTextKt.SpannedText with two colors, a text style and a
 * modifier, using the composer passed to invoke.
 */
package app.ui.screens;

import Y0.S_2;

import android.text.Spanned;

import hg.A_2;

import spanned.SpannedTextKt;

public final class SpannedTextContent implements vg.n_2 {
    public final Spanned text;
    public final long color;
    public final long secondaryColor;
    public final S_2 textStyle;
    public final q0.q_2 modifier;

    public SpannedTextContent(Spanned text, long color, long secondaryColor, S_2 textStyle, q0.q_2 modifier, int changed) {
        this.text = text;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.textStyle = textStyle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // The first argument is fixed at 250 and the mask at d0(24961). SpannedTitleContent makes
        // the same call but takes that first value from its limit field.
        SpannedTextKt.SpannedText(250, e0.d_2.d0(24961), this.color, this.secondaryColor, this.textStyle, this.text, composer, this.modifier);
        return A_2.a;
    }
}
