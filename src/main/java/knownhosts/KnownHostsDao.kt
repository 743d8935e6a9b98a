package knownhosts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Stores the hosts the web view has been told are the app's own.
 */
@Dao
interface KnownHostsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: KnownHostsEntity)
}
