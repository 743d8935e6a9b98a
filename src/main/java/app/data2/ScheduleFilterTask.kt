/*
 * Loads schedules that end after the predicate's time or are marked NO_TIME_TABLE, then sorts them
 * in ascending order of the value the filter returns.
 */
package app.data2

class ScheduleFilterTask(
    private val repository: ScheduleRepository,
    private val timestamp: Long?,
    private val filter: ScheduleFilter
) {

    suspend operator fun invoke() =
        repository.loadSchedules(timestamp, { time, schedule ->
            time < schedule.endTime.time || schedule.endTime == Schedule.NO_TIME_TABLE
        }).sortedWith(compareBy { filter(it) })
}
