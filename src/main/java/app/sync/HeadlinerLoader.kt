package app.sync

import model.PerformerType

class HeadlinerLoader(private val repository: PerformerMapper, private val eventId: String) {

    /**
     * Loads the headline performers of the event.
     *
     * @return A list of Performer objects containing the headliners' data.
     */
    suspend fun load(): List<Performer> {
        // Only rows tagged with the headliner key; each row is expanded through
        // getPerformerEvents, one call per performer.
        return repository.eventTableQueries.selectPerformers(eventId, PerformerType.HEADLINER.key)
            .executeAsList()
            .map { e -> repository.getPerformerEvents(e) }
    }
}
