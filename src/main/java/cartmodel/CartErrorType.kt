package cartmodel

/**
 * Why the product screen could not do what was asked; NETWORK when the shop could not be reached
 * or answered with an error.
 */
enum class CartErrorType {
    NETWORK,
}
