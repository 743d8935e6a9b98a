package shop.model

/**
 * The value a variant has for one product option, e.g. name "Size", value "M".
 */
public data class OptionValue(
    public val name: String,
    public val value: String,
)
