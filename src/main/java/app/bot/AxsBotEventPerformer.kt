/*
 * Keeps a performer's id, optional name and bio, and untyped links.
 */
package app.bot

import java.util.ArrayList

data class AxsBotEventPerformer(
    val performerId: String,
    val name: String?,
    val bio: String?,
    val links: ArrayList<*>
)
