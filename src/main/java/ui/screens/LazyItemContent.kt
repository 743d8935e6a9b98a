package ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import e0.m
import e0.q_2
import q0.n_2

class LazyItemContent : (LazyItemScope, m, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: m,
        changed: Int
    ) {
        // When no changed bits are set and the composer can skip, the previous output is reused
        // instead of recomposing.
        if ((changed and 0x11) == 16 && (composer as q_2).y()) {
            composer.N()
        } else {
            // Otherwise emits the content with a modifier built from n_2.b and 15.
            G.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(n_2.b, 15))
        }
    }

    companion object {
        @JvmField
        val instance: LazyItemContent = LazyItemContent()
    }
}
