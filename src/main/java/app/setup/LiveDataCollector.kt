package app.setup

import kotlinx.coroutines.flow.collectLatest

class LiveDataCollector(
    private val owner: ViewModelHolder,
    private val onChange: () -> Unit,
) {
    /**
     * Invokes [onChange] for every value emitted by the holder's flow.
     */
    suspend fun collect() {
        // Emitted values are ignored; each emission only invokes onChange.
        owner.updates().flow.collectLatest { onChange() }
    }
}
