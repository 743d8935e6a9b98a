/*
 * Captures content, a modifier and two resource ids once, then on each invoke() passes them with
 * the received composer and change value to one of two recompose functions.
 */
package com.belrelia.sdk.auth.ui.base;

import Xh.A0_2;

import com.belrelia.sdk.ui.scaffolds.AxsScreenWithBannerKt;

import e0.m;

import q0.q_2;

import vg.n_2;

// Recomposes the password requirements indicator or the banner screen with the captured arguments.
public final class ScreenContentRenderer implements n_2 {

    /**
     * Both parameters arrive as Object and are cast to m and Integer; an argument of another type
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (index) {
            case 0: return AxsPasswordRequirementsIndicatorKt.recompose(
                content, modifier,
                titleRes, subtitleRes, (m)composer, (Integer)changed);
            // Any index other than 0, such as 1 or -5, lands here.
            default: return AxsScreenWithBannerKt.recompose(
                content, modifier,
                titleRes, subtitleRes, (m)composer, (Integer)changed);
        }
    }

    public final int index;
    public final A0_2 content;
    public final q_2 modifier;
    public final int titleRes;
    public final int subtitleRes;

    public ScreenContentRenderer(
            A0_2 content,
            q_2 modifier,
            int titleRes,
            int subtitleRes,
            int index) {
        this.index = index;
        this.content = content; this.modifier = modifier; this.titleRes = titleRes; this.subtitleRes = subtitleRes;
    }

}
