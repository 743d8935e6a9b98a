package util

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * Builds the root view of a fragment whose screen is written in Compose. The composition is
 * disposed with the fragment's view, not when the view is detached, so it survives the view being
 * moved between windows.
 */
fun createComposeView(fragment: Fragment, content: @Composable () -> Unit): View =
    ComposeView(fragment.requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(fragment.viewLifecycleOwner)
        )
        setContent(content)
    }
