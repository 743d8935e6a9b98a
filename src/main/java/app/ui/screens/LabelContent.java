/*
 * Draws a clickable label in the current theme. The label style comes from the typography local
 * and the text color from the colors local, both read through the composer. onClick becomes a
 * modifier that is adjusted with 12 and 10 before S1_2.a draws the text. When the low two bits of
 * the int argument are 2 and the composer's y() returns true, N() is called instead and nothing is
 * drawn.
 */
package app.ui.screens;

import Y0.S_2;

import a0.S1_2;

import e0.y_2;

import hg.A_2;

import theme.AppColors;
import theme.AppTypography;
import theme.ThemeLocals;

public final class LabelContent implements vg.n_2 {
    public final int variant;
    public final vg.a_2 onClick;
    public final String text;

    public LabelContent(int variant, String text, vg.a_2 onClick) {
        this.variant = variant;
        this.onClick = onClick;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                e0.m composer = (e0.m) obj;
                e0.q_2 composerImpl;
                // The && short-circuits, so the composer is cast to e0.q_2 and asked y() only when
                // the bit test passes. An int of 3 goes straight to drawing.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (e0.q_2) composer).y()) {
                    composerImpl.N();
                } else {
                    y_2 typographyLocal = ThemeLocals.LocalTypography;
                    e0.q_2 current = (e0.q_2) composer;
                    S_2 textStyle = ((AppTypography) current.k(typographyLocal)).labelStyle;
                    long textColor = ((AppColors) current.k(ThemeLocals.LocalColors)).textColor;
                    // onClick is handed to androidx.compose.foundation.a_2.e without being called.
                    // The resulting modifier goes through layout a_2.l with 12 and 10 before it
                    // reaches the text call.
                    q0.q_2 clickable = androidx.compose.foundation.a_2.e(null, q0.n_2.b, false, this.onClick, 7);
                    S1_2.a(this.text, androidx.compose.foundation.layout.a_2.l(clickable, 12, 10), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
                }
                return A_2.a;
            }
            default: {
                e0.m composer = (e0.m) obj;
                e0.q_2 composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (e0.q_2) composer).y()) {
                    composerImpl.N();
                } else {
                    y_2 typographyLocal = ThemeLocals.LocalTypography;
                    e0.q_2 current = (e0.q_2) composer;
                    S_2 textStyle = ((AppTypography) current.k(typographyLocal)).labelStyle;
                    long textColor = ((AppColors) current.k(ThemeLocals.LocalColors)).textColor;
                    q0.q_2 clickable = androidx.compose.foundation.a_2.e(null, q0.n_2.b, false, this.onClick, 7);
                    S1_2.a(this.text, androidx.compose.foundation.layout.a_2.l(clickable, 12, 10), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
                }
                return A_2.a;
            }
        }
    }
}
