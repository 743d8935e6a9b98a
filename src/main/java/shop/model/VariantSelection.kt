package shop.model

/**
 * One variant of a product: its image, price and option values, and how many can be bought (0
 * when it is not for sale, Int.MAX_VALUE when stock is not tracked).
 */
public data class VariantSelection(
    public val id: String,
    public val image: ImageModel,
    public val stock: Int,
    public val price: Money,
    public val selectedOptions: List<OptionValue>,
)
