package app.navigation

import android.content.Intent
import com.synotec.core.features.navigation.NavigationRequest

/**
 * Reads the navigation requests an intent carries at start-up (an inbox message, an internal item
 * URL, ticket events), consuming the extras so a redelivered intent does not repeat them.
 */
fun interface StartIntentRoutes {
    suspend fun routesFor(intent: Intent?): List<NavigationRequest>
}
