package shop.model

/**
 * A product image: its alternative text ("" when the shop has none), pixel size and address.
 */
public data class ImageModel(
    public val altText: String,
    public val width: Int,
    public val height: Int,
    public val url: String,
)
