/*
 * Makes the same SpannedTextKt.SpannedText call as SpannedTextContent. The only difference is that
 * the leading int comes from the limit set at construction rather than a constant.
 */
package app.ui.screens;

import Y0.S_2;

import android.text.Spanned;

import hg.A_2;

import spanned.SpannedTextKt;

public final class SpannedTitleContent implements vg.n_2 {
    public final Spanned text;
    public final long color;
    public final long secondaryColor;
    public final S_2 textStyle;
    public final q0.q_2 modifier;
    public final int limit;

    public SpannedTitleContent(Spanned text, long color, long secondaryColor, S_2 textStyle, q0.q_2 modifier, int limit, int changed) {
        this.text = text;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // limit is passed unchecked, so zero or negative values reach SpannedText as given. The
        // mask stays the constant d0(24961).
        SpannedTextKt.SpannedText(this.limit, e0.d_2.d0(24961), this.color, this.secondaryColor, this.textStyle, this.text, composer, this.modifier);
        return A_2.a;
    }
}
