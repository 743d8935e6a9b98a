/*
 * VenuesAction pairing an Item with a separate id string, compared by value.
 */
package app.venues

import com.synotec.presents.data.model.Item

data class OpenVenueDetails(val item: Item, val id: String) : VenuesAction
