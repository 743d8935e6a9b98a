/*
 * Holds an id, a domain id, an environment name and an optional last update time string.
 */
package app.db.model

data class LastUpdateTable(
    val id: Long,
    val domainId: Long,
    val environment: String,
    val lastUpdateAt: String?
)
{
    /**
     * A null lastUpdateAt prints as the text null.
     */
    override fun toString() =
        """
        |LastUpdateTable [
        |  id: $id
        |  domainId: $domainId
        |  environment: $environment
        |  lastUpdateAt: $lastUpdateAt
        |]
        """.trimMargin()
}
