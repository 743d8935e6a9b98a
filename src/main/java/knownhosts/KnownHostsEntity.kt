package knownhosts

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Equality and hashing use hostName only, as it is the sole constructor property.
 */
@Entity(tableName = "KnownHosts")
data class KnownHostsEntity(
    @PrimaryKey val hostName: String
) {
    // This entity carries no id, so it is always printed as null.
    override fun toString(): String = "KnownHostsEntity(id=null, hostName=$hostName)"
}
