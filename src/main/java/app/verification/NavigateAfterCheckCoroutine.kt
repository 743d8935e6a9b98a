package app.verification

/**
 * Emits NavigateBack on the view model's actions flow only when AxsManager reports a logged-in
 * user; otherwise it does nothing.
 */
internal suspend fun EmailVerificationViewModel2.navigateAfterCheck() {
    if (axsManager.isLoggedIn()) {
        actions.emit(MarkerValue.NavigateBack)
    }
}
