/*
 * Asks the use case for update info; if some comes back it is saved and the state copied with
 * isUpdateRequired, and if none comes back the update flow is closed.
 */
package app.update2

import app.update.UpdateUiState

suspend fun updateCheckCoroutine(viewModel: UpdateViewModel) {
    val updateInfo = viewModel.getAppUpdateInfoUseCase.invoke()
    if (updateInfo != null) {
        viewModel.updateFlowHandler.saveUpdateInfo(updateInfo)
        viewModel.updateState(
            UpdateUiState.copyWith(
                viewModel.state.value,
                false,
                viewModel.preferences.isUpdateRequired(),
                6
            )
        )
    }
    else {
        viewModel.onUpdateFlowClosed()
    }
}
