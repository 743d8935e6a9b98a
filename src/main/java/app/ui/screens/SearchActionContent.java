/*
 * Draws one of two search adornments in the given color, chosen by variant. Variant 0 draws the
 * text "Search" in the theme's placeholder style, with a j1.i_2 built from 3 as textAlign. Any
 * other value draws StringResources.clearIcon() with the description "Clear Search". Both call N()
 * instead of drawing when the int's low two bits are 2 and the composer's y() is true.
 */
package app.ui.screens;

import Y0.S_2;

import a0.S1_2;
import a0.c0_2;

import e0.y_2;

import hg.A_2;

import resources.StringResources;

import theme.AppTypography;
import theme.ThemeLocals;

public final class SearchActionContent implements vg.n_2 {
    public final int variant;
    public final long color;

    public SearchActionContent(int variant, long color) {
        this.variant = variant;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                e0.m composer = (e0.m) obj;
                e0.q_2 composerImpl;
                // The composer is cast to e0.q_2 only after the bit test passes. An int of 0 or 1
                // goes straight to drawing.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (e0.q_2) composer).y()) {
                    composerImpl.N();
                } else {
                    y_2 typographyLocal = ThemeLocals.LocalTypography;
                    S_2 textStyle = ((AppTypography) ((e0.q_2) composer).k(typographyLocal)).placeholderStyle;
                    j1.i_2 textAlign = new j1.i_2(3);
                    S1_2.a("Search", null, this.color, 0L, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65018);
                }
                return A_2.a;
            }
            default: {
                e0.m composer = (e0.m) obj;
                e0.q_2 composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (e0.q_2) composer).y()) {
                    composerImpl.N();
                } else {
                    c0_2.b(StringResources.clearIcon(), "Clear Search", null, this.color, composer, 48, 4);
                }
                return A_2.a;
            }
        }
    }
}
