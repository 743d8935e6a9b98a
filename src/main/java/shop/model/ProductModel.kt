package shop.model

import kotlinx.collections.immutable.ImmutableList

/**
 * A product of the shop: texts, images, options and variants, and the variant currently selected
 * (null when the product has no variants).
 */
public data class ProductModel(
    public val title: String,
    public val brand: String,
    public val details: String,
    public val description: String,
    public val images: ImmutableList<ImageModel>,
    public val selectedVariant: VariantSelection?,
    public val options: ImmutableList<ProductOption>,
    public val variants: ImmutableList<VariantSelection>,
) {
    public companion object {
        /** The product with [variant] selected, as a cart line shows it. */
        @JvmStatic
        public fun withVariant(product: ProductModel, variant: VariantSelection): ProductModel =
            product.copy(selectedVariant = variant)
    }
}
