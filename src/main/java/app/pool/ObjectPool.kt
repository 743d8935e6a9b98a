/*
 * Provides a fixed-capacity last-in, first-out pool. acquire takes the most recently released
 * instance, and release or tryRelease pushes onto the top when there is room. Capacity defaults to
 * 256.
 */
package app.pool

class ObjectPool<T : Any> {
    private val pool: Array<Any?>
    var size: Int = 0
        private set

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    fun acquire(): T? {
        if (size > 0) {
            val index = size - 1
            val instance = pool[index]
            // Clearing the slot keeps the array from holding a reference to an instance that has
            // been handed out.
            pool[index] = null
            size--
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }
        return null
    }

    fun release(instance: T) {
        // When the pool is full, the instance is dropped without notice.
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    // Rejects an instance that is already pooled; returns false when the pool is full.
    fun tryRelease(instance: Any): Boolean {
        // The check uses identity, so an equal but distinct object is accepted; the scan is linear
        // in size.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }
}
