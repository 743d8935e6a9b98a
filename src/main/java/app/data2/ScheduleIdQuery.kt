/*
 * Loads the schedule rows and runs an EventLoader for each one concurrently in the given scope. It
 * returns the ids of the non-null results in row order.
 */
package app.data2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ScheduleIdQuery(private val repository: ScheduleRepository) {

    suspend fun invoke(scope: CoroutineScope): List<Long> {
        return repository.queries
            .getSchedules()
            .executeAsList()
            .map { scope.async { EventLoader(repository, it).invoke() } }
            .awaitAll()
            .mapNotNull { it?.id }
    }
}
