// Stands in for the Storefront SDK (Shopify buy3, not served): an input field's value and whether it
// is written at all (an undefined input is left out of the query; a defined null is written as null).
package com.shopify.graphql.support

class Input<T>(val value: T?, val isDefined: Boolean) {
    companion object {
        @JvmStatic
        fun <T> value(value: T?): Input<T> = Input(value, true)

        @JvmStatic
        fun <T> optional(value: T?): Input<T> = if (value == null) undefined() else Input(value, true)

        @JvmStatic
        fun <T> undefined(): Input<T> = Input(null, false)
    }
}
