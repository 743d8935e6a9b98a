package dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One line of the local cart: a product variant and how many of it. A variant has at most one line.
 */
@Entity(tableName = "MerchCart")
data class MerchCartItem(
    @PrimaryKey val variantId: String,
    val quantity: Int
)
