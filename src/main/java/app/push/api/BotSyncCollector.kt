package app.push.api

import app.push.LocalCacheStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes a [LocalCacheStore] and forwards counts derived from its messages.
 */
public class BotSyncCollector(
    private val service: LocalCacheStore,
) {

    /**
     * Refreshes the store, then emits to [upstream] the number of messages that are neither read nor deleted.
     */
    public suspend fun sync(upstream: FlowCollector<Any?>) {
        // refresh completes before collection begins.
        service.refresh()

        // Mode 1 counts messages that are neither read nor deleted, then mode 0 forwards that
        // count as an Int.
        service.messages.collect(
            ValueMappingCollector(
                ValueMappingCollector(
                    upstream,
                    0,
                ),
                1,
            )
        )
    }
}
