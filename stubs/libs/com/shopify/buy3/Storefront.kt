// Stand-in for a library that is not served (the shop SDK's generated Storefront types): only the
// types the app names; their fields are read through AbstractResponse.get.
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse

class Storefront private constructor() {
    class Mutation : AbstractResponse<Mutation>()

    class CartCreatePayload : AbstractResponse<CartCreatePayload>()

    class CartLinesAddPayload : AbstractResponse<CartLinesAddPayload>()

    class CartLinesRemovePayload : AbstractResponse<CartLinesRemovePayload>()

    class CartLinesUpdatePayload : AbstractResponse<CartLinesUpdatePayload>()

    class Cart : AbstractResponse<Cart>()
}
