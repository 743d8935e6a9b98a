package tutorial.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tutorial.actions.TutorialIdAction
import app.tutorial.actions.TutorialItemAction
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialMode
import viewmodel.TutorialViewModel

/** What the paged tutorial screen shows: [configuration]'s pages, asked by the item [relatedItemId], in [mode]. */
data class TutorialScreenArgs(val relatedItemId: Int, val configuration: TutorialConfiguration, val mode: TutorialMode)

/** The tutorial's pages; closing them tells [viewModel] and then [onClose]. */
@Composable
fun ScreenContent(args: TutorialScreenArgs, viewModel: TutorialViewModel, onClose: () -> Unit) {
    tutorialContent(
        configuration = args.configuration,
        onClose = { viewModel.handle(TutorialIdAction(args.relatedItemId, args.configuration.tutorialId)); onClose() },
        onSecondaryTap = {},
        onAction = { viewModel.handle(TutorialItemAction(it)) },
        modifier = Modifier.fillMaxSize(),
    )
}
