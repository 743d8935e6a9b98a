// Stand-in for a library that is not served (the Storefront GraphQL support classes of the shop
// SDK): the id of a Storefront object, which prints as the id the server sent.
package com.shopify.graphql.support

import java.io.Serializable

class ID(private val id: String) : Serializable {
    override fun toString(): String = id

    override fun equals(other: Any?): Boolean = other is ID && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
