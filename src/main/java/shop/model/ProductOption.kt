package shop.model

import kotlinx.collections.immutable.ImmutableList

/**
 * An option a product is offered in (e.g. "Size") with the names of its values.
 */
public data class ProductOption(
    public val id: String,
    public val name: String,
    public val values: ImmutableList<String?>,
)
