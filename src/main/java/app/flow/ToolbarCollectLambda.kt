/*
 * Collects the toolbar view model's badge text until the flow ends or the coroutine is cancelled.
 * Each value goes to a kind-0 HeaderFlowCollector, which updates the badge, the icon and the
 * content description.
 */
package app.flow

import androidx.fragment.app.Fragment as I_2
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.databinding.ViewToolbarBinding
import toolbar.ToolbarViewModel

class ToolbarCollectLambda(
    val viewModel: ToolbarViewModel,
    val toolbar: AEGToolbar,
    val binding: ViewToolbarBinding,
    val fragment: I_2,
    val uiConfig: ToolbarUiConfig,
) {
    suspend fun invokeSuspend() {
        val badgeText = viewModel.badgeText
        val collector = HeaderFlowCollector(toolbar, binding, fragment, uiConfig, viewModel, 0)
        badgeText.collect(collector)
    }
}
