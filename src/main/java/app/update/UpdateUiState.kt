package app.update

/**
 * What the in-app update dialog shows: whether an update check runs, whether the dialog is up,
 * whether the update flow is running, and whether the update is required.
 */
data class UpdateUiState(
    val isChecking: Boolean,
    val isDialogVisible: Boolean,
    val isUpdating: Boolean,
    val isUpdateRequired: Boolean,
) {
    companion object {
        /**
         * A copy of [state] in the form of Kotlin's masked copy: a set bit i of [keepMask] keeps field
         * i (isChecking, isDialogVisible, isUpdating, isUpdateRequired in that order); [first] and
         * [second] replace the first two fields whose bit is clear, in that order.
         */
        fun copyWith(state: UpdateUiState, first: Boolean, second: Boolean, keepMask: Int): UpdateUiState {
            val fields = booleanArrayOf(state.isChecking, state.isDialogVisible, state.isUpdating, state.isUpdateRequired)
            val values = ArrayDeque(listOf(first, second))
            for (i in fields.indices) {
                if (keepMask and (1 shl i) == 0 && values.isNotEmpty()) fields[i] = values.removeFirst()
            }
            return UpdateUiState(fields[0], fields[1], fields[2], fields[3])
        }
    }
}
