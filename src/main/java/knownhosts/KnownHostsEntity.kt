package knownhosts

/**
 * Equality and hashing use hostName only, as it is the sole constructor property.
 */
data class KnownHostsEntity(
    val hostName: String
) {
    // This entity carries no id, so it is always printed as null.
    override fun toString(): String = "KnownHostsEntity(id=null, hostName=$hostName)"
}
