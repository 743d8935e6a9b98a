// Stand-in for a library that is not served (the Storefront GraphQL support classes of the shop
// SDK): only the members the app calls. A response object holds its fields by GraphQL name.
package com.shopify.graphql.support

abstract class AbstractResponse<T : AbstractResponse<T>> {
    val responseData: HashMap<String, Any?> = HashMap()

    /** The value of [field] as the server sent it, or null when the response lacks it. */
    open fun get(field: String): Any? = responseData[field]
}
