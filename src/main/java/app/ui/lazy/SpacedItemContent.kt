package app.ui.lazy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.divider.ListDivider

/** Trailing item bodies for section lists. */
object SpacedItemContent {
    /** Inset divider followed by vertical spacing. */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        ListDivider(Modifier.padding(end = 35.dp), 0f, 0f, 0f, 0L)
        Spacer(Modifier.height(15.dp))
    }

    /** Vertical spacing only. */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(15.dp))
    }
}
