package app.datetime.format

/**
 * The app's clock, one shared instance, so code that stamps or compares times reads it from one
 * place.
 */
class TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
