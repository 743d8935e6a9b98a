package app.update

/**
 * What the in-app update dialog and the update flow report to the update view model.
 */
interface UpdateEvent

/**
 * The dialog's own events: check whether an update is available, or close the dialog.
 */
enum class UpdateDialogEvent : UpdateEvent {
    CHECK_FOR_UPDATE,
    DISMISS,
}
