package app.fragment

/** Keeps which screen headers the user closed, by item id. */
interface ScreenItemStore {
    /** Forgets the header kept under [key]. */
    suspend fun remove(key: String)
}
