// Stand-in for a library that is not served (the shop SDK's GraphQL call result): only the member
// the app reads, the response data (null when the server sent none).
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse

class GraphResponse<T : AbstractResponse<T>>(val data: T?)
