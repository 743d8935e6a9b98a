package com.synotec.source.tutorial.ui.paging

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import tutorial.ui.TutorialFragmentArgs
import tutorial.ui.TutorialScreenArgs
import tutorial.ui.tutorialScreen

/** The paged tutorial fragment's screen: the pages its [args] carry; closing it goes back. */
@Composable
fun PagingTutorialContent(args: TutorialFragmentArgs) {
    val view = LocalView.current
    tutorialScreen(TutorialScreenArgs(args.tutorialRelatedItemId, args.configuration, args.tutorialMode)) {
        view.findNavController().popBackStack()
    }
}
