// Stand-in for a library that is not served (the shop SDK's outcome of one GraphQL call): only
// the members the app reads, the response of a success and the error of a failure.
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse

sealed class GraphCallResult<out T> {
    class Success<T : AbstractResponse<T>>(val response: GraphResponse<T>) : GraphCallResult<T>()

    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}
