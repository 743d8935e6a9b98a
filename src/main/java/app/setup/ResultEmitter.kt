/*
 * Emits one permission-result map into the holder's shared flow.
 */
package app.setup

class ResultEmitter(
    private val holder: PermissionRequester,
    private val values: Map<String, Boolean>,
) {
    suspend fun emit() {
        holder.channel.emit(value = values)
    }
}
