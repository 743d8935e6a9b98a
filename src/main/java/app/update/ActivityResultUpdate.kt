/*
 * An update event that carries an ActivityResult and prints it under the label Result.
 */
package app.update

data class ActivityResultUpdate(val activityResult: androidx.activity.result.ActivityResult) : UpdateEvent {
    override fun toString(): String = "Result(activityResult=$activityResult)"
}
