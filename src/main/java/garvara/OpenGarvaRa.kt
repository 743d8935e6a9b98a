/*
 * Event that makes the view model navigate to item, popping the intro screen.
 */
package garvara

import com.synotec.presents.data.model.Item

data class OpenGarvaRa(val item: Item) : UiEvent
