package cartitems

import shop.model.OptionValue
import shop.model.VariantSelection

/**
 * The variant of [variants] whose option values are exactly [options] (in any order), or null when
 * the product has no such variant.
 */
fun updateCart(variants: List<VariantSelection>, options: List<OptionValue>): VariantSelection? =
    variants.firstOrNull { variant ->
        variant.selectedOptions.size == options.size && variant.selectedOptions.toSet() == options.toSet()
    }
