/*
 * Transforms each value according to mode before passing it on to upstream: 0 converts a Number to
 * Int, 1 counts AmpMessages that are neither read nor deleted, 2 forwards a Pair's second value,
 * and any other mode emits a stored Preferences flag. BotSyncCollector chains mode 1 into mode 0.
 */
package app.push.api

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector
import app.push.message.AmpMessage

class ValueMappingCollector(
    private val upstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) { when (mode) {
        0 -> {
            upstream.emit((value as Number).toInt())
        }

        1 -> {
            upstream.emit(
                (value as List<AmpMessage>).count { !it.isRead && !it.isDeleted },
            )
        }

        2 -> {
            // When the second value is null, nothing is emitted at all.
            val paths = (value as Pair<*, *>).second
            if (paths != null) {
                upstream.emit(paths)
            }
        }

        else -> {
            // A missing key emits false.
            val status = (value as Preferences)[booleanPreferencesKey("is_axs_bot_sync_successful")]
            upstream.emit(status ?: false)
        }
    }
}
}
