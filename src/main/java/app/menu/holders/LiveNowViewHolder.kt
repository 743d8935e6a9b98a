package app.menu.holders

import androidx.compose.ui.platform.ComposeView
import app.menu.MenuViewHolder

/** The mixed menu's Live Now row, drawn by Compose in [binding]. */
class LiveNowViewHolder(val binding: ComposeView) : MenuViewHolder(binding)
