/*
 * Identifies a calendar by id and name, flagging whether it is primary.
 */
package app.calendar

data class CalendarData(val id: Int, val name: String, val isPrimary: Boolean)
