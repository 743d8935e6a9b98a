// Stand-in for a library that is not served (the shop SDK's GraphQL call error): a failed call
// carries its reason as an exception.
package com.shopify.buy3

open class GraphError(message: String?, cause: Throwable? = null) : Exception(message, cause)
