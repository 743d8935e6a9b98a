package appupdate

import app.status.ErrorType

/**
 * The content update as the main activity sees it: isUpdated turns true once content can be
 * shown (updated, or stored content while offline); error holds a failure not yet handled.
 */
data class AppUpdateUiState(
    val isUpdating: Boolean = false,
    val isUpdated: Boolean = false,
    val error: ErrorType? = null,
)
