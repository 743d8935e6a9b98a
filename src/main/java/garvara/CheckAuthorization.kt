/*
 * Event that makes the view model launch an authorization check for item.
 */
package garvara

import com.synotec.presents.data.model.Item

data class CheckAuthorization(val item: Item) : UiEvent
