package com.synotec.source.tutorial.ui.popup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel as hiltViewModel
import app.listing.DispatchingAction
import app.tutorial.actions.TutorialItemAction
import tutorial.popup.PopupTutorialFragmentArgs
import tutorial.ui.tutorialContent
import viewmodel.TutorialViewModel

/**
 * The popup tip: the pages of the tutorial [viewModel] (the fragment's navigation args) carries,
 * in a card; closing it tells the tutorial's view model that the tip was gone through, then
 * [onDismiss] closes the dialog.
 */
@Composable
fun PopupTutorialContent(viewModel: PopupTutorialFragmentArgs, onDismiss: () -> Unit) {
    val handler: TutorialViewModel = hiltViewModel()
    Card(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        tutorialContent(
            configuration = viewModel.configuration,
            onClose = { DispatchingAction(handler, viewModel, onDismiss, 25).invoke() },
            onSecondaryTap = {},
            onAction = { handler.handle(TutorialItemAction(it)) },
            modifier = Modifier.fillMaxWidth().height(360.dp),
        )
    }
}
