package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * The local cart lines in the merch database's MerchCart table.
 */
@Dao
interface MerchDao {
    @Query("SELECT * FROM MerchCart")
    fun observeItems(): Flow<List<MerchCartItem>>

    @Query("SELECT * FROM MerchCart")
    suspend fun getItems(): List<MerchCartItem>

    @Query("SELECT * FROM MerchCart WHERE variantId = :variantId")
    suspend fun getItem(variantId: String): MerchCartItem?

    /** A line for a variant already in the cart replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: MerchCartItem)

    @Query("DELETE FROM MerchCart WHERE variantId = :variantId")
    suspend fun delete(variantId: String)

    @Query("DELETE FROM MerchCart")
    suspend fun clear()
}
