package emitters

import javax.inject.Provider

/**
 * Holds the content items' source for the feature locator. The provider is set after
 * construction, and must be set before the emitter is handed on.
 */
class ItemsEmitter {
    lateinit var provider: Provider<*>
}
