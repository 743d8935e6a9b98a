package livenow

import app.livenow.LiveNowEvent
import app.menu.Identifiable

/** The mixed menu's Live Now row: the events on now (or next), in the order they are shown. */
data class LiveNowMenuItem(
    override val id: Int,
    val items: List<LiveNowEvent>,
) : Identifiable
