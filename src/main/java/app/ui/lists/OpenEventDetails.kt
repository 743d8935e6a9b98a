/*
 * An events action that carries an item and an event id string.
 */
package app.ui.lists

import com.synotec.presents.data.model.Item

public data class OpenEventDetails(
    public val item: Item,
    public val eventId: String,
) : EventsAction
