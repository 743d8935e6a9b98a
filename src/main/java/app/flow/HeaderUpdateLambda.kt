/*
 * Rebuilds the toolbar configuration from the view model's domain settings, palette, toolbar style
 * and the item's toolbar flag, then posts it to toolbarConfig.
 */
package app.flow

import com.synotec.presents.data.model.Item

class HeaderUpdateLambda(
    val viewModel: ManagerViewModel,
    val item: Item?,
) {
    suspend fun invokeSuspend() {
        viewModel.toolbarConfig.postValue(
            ToolbarUiConfig.buildAdSettings(
                viewModel.appDomainSettingsProvider,
                viewModel.colorPalette,
                viewModel.toolbarStyle,
                ManagerViewModel.loadToolbarFlag(viewModel, item)
            )
        )
    }
}
