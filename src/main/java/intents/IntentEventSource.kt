package intents

import android.content.Intent
import intentevents.IntentEvent

/** The ticketing events a start intent carries. */
fun interface IntentEventSource {
    suspend fun events(intent: Intent): List<IntentEvent>
}
