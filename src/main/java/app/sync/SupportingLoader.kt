package app.sync

import model.PerformerType

class SupportingLoader(private val repository: PerformerMapper, private val eventId: String) {

    /**
     * Loads the supporting performers of the event.
     *
     * @return A list of Performer objects containing the supporting acts' data.
     */
    suspend fun load(): List<Performer> {
        // Same as HeadlinerLoader but filtered by the supporting key.
        return repository.eventTableQueries.selectPerformers(eventId, PerformerType.SUPPORTING.key)
            .executeAsList()
            .map { e -> repository.getPerformerEvents(e) }
    }
}
