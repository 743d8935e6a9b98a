/*
 * Holds two kinds of content, picked by variant. Variants 0 and 1 expect the Spanned constructor:
 * content is then a Spanned and styling an S_2, drawn with SpannedTextKt.SpannedTextBlock. Variant
 * 2 comes from the H_2 constructor: content is an H_2 and styling a PagerIndicatorState, and
 * invoke returns whatever AxsPagerIndicatorKt.f returns. The casts in invoke rely on this pairing.
 */
package app.ui.screens;

import J.H_2;

import Y0.S_2;

import android.text.Spanned;

import com.belrelia.sdk.ui.widgets.custom.AxsPagerIndicatorKt;
import com.belrelia.sdk.ui.widgets.custom.PagerIndicatorState;

import hg.A_2;

import spanned.SpannedTextKt;

public final class PagerIndicatorContent implements vg.n_2 {
    public final int variant;
    public final Object content;
    public final Object styling;
    public final q0.q_2 modifier;
    public final long color;
    public final long secondaryColor;
    public final int changed;
    public final int options;

    public PagerIndicatorContent(H_2 content, PagerIndicatorState styling, q0.q_2 modifier, long color, long secondaryColor, int changed, int options) {
        this.variant = 2;
        this.content = content;
        this.styling = styling;
        this.modifier = modifier;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.changed = changed;
        this.options = options;
    }

    /**
     * The caller picks the variant. Only 0 or 1 suit the Spanned and S_2 fields, because any other
     * value reaches the default branch and its H_2 cast.
     */
    public PagerIndicatorContent(Spanned spanned, long color, long secondaryColor, S_2 textStyle, q0.q_2 modifier, int changed, int options, int variant) {
        this.variant = variant;
        this.content = spanned;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.styling = textStyle;
        this.modifier = modifier;
        this.changed = changed;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                e0.m composer = (e0.m) obj;
                ((Integer) obj2).getClass();
                SpannedTextKt.SpannedTextBlock(e0.d_2.d0(this.changed | 1), this.options, this.color, this.secondaryColor, (S_2) this.styling, (Spanned) this.content, composer, this.modifier);
                return A_2.a;
            }
            case 1: {
                e0.m composer = (e0.m) obj;
                ((Integer) obj2).getClass();
                SpannedTextKt.SpannedTextBlock(e0.d_2.d0(this.changed | 1), this.options, this.color, this.secondaryColor, (S_2) this.styling, (Spanned) this.content, composer, this.modifier);
                return A_2.a;
            }
            default: {
                e0.m composer = (e0.m) obj;
                // Unlike the other branches, this one unboxes the raw int and forwards it, and it
                // returns the result of f instead of A_2.a.
                int intValue = (Integer) obj2;
                return AxsPagerIndicatorKt.f((H_2) this.content, (PagerIndicatorState) this.styling, this.modifier, this.color, this.secondaryColor, this.changed, this.options, composer, intValue);
            }
        }
    }
}
