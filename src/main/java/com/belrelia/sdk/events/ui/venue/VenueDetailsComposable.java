/*
 * Bridges a two-argument call, whose arguments are cast to m and Integer, to one of two
 * VenueDetailsScreenKt builders. It passes along the title, the subtitle object, the callback and
 * the flags captured at construction.
 */
package com.belrelia.sdk.events.ui.venue;

import e0.m;

import vg.n_2;
import vg.o_2;

public final class VenueDetailsComposable implements n_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final o_2 $content;
    public final int $flags;
    public final String $title;
    public final Object $subtitle;

    /**
     * The argument order (title, subtitle, callback, flags, variant) differs from the field
     * layout. Both ints sit side by side, so swapping them compiles yet picks the wrong builder.
     */
    public VenueDetailsComposable(String str, Object obj, o_2 actionCallback, int i, int variant) {
        this.$variant = variant;
        this.$title = str;
        this.$subtitle = obj;
        this.$content = actionCallback;
        this.$flags = i;
    }

    @Override
    public final Object invoke(Object composerInterface, Object i) {
        switch (this.$variant) {
            case 0:
                return VenueDetailsScreenKt.sectionContent(this.$title, this.$subtitle, this.$content, this.$flags, (m) composerInterface, (Integer) i);
            default:
                // Every variant except 0 comes here. Both branches get identical arguments, so the
                // variant alone decides which builder runs.
                return VenueDetailsScreenKt.sectionContentAlt(this.$title, this.$subtitle, this.$content, this.$flags, (m) composerInterface, (Integer) i);
        }
    }
}
