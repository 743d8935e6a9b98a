package com.belrelia.sdk.auth.ui.gdpr;

import android.content.Context;

import vg.k_2;
import vg.n_2;

// Handles a link in the GDPR checkbox text using the captured callback and context.
public final class GdprCheckboxRenderer implements n_2 {

    @Override
    public Object invoke(Object position, Object text) {
        // Position must be an Integer and text a String; the captured callback and context are
        // passed first, in that order.
        return GDPRAgreementScreenKt$GdprCheckbox$3.openUrlOrEmail(
            callback, context,
            (Integer)position, (java.lang.String)text);
    }

    public final k_2 callback;
    public final Context context;

    public GdprCheckboxRenderer(
            Context context,
            k_2 callback
            ) {
        this.callback = callback; this.context = context;
    }

}
