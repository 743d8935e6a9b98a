package shop.model

/**
 * A price as the shop sends it: the decimal amount as text and the currency's symbol ("$" for US
 * dollars, else the currency code).
 */
public data class Money(
    public val amount: String,
    public val currencySymbol: String,
)
