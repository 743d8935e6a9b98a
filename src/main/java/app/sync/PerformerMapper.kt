/*
 * Builds the bot-facing record for one performer. It queries all events linked to the performer's
 * ID, turns each row into a PerformerLink and then into a BotEventPerformerLink, and returns those
 * links with the performer's ID, name and bio.
 */
package app.sync

import app.bot.BotEventPerformer
import app.bot.BotEventPerformerLink
import app.database.queries.EventQueries
import app.database.queries.EventQuery
import app.events.GetPerformers
import app.events.PerformerLink

class PerformerMapper(
    val eventTableQueries: EventQueries,
) {
    fun getPerformerEvents(performer: GetPerformers): BotEventPerformer {


        val events: List<BotEventPerformerLink> = EventQuery(
            eventQueries = eventTableQueries,
            performerID = performer.performerID,
            mapper = { event -> PerformerLink(event.eventID, event.headliners, event.eventDateTime) }
        ).executeAsList().map {
            BotEventPerformerLink(
                linkID = it.linkID,
                linkTitle = it.linkTitle,
                linkHref = it.linkHref,
            )
        }

        // A performer with no matching events still gets a record, with an empty eventLinks list.
        return BotEventPerformer(
            performerID = performer.performerID,
            name = performer.name,
            bio = performer.bio,
            eventLinks = events
        )
    }
}
