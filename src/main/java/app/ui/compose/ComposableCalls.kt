package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Composes [content] into [composer]'s composition, for code that holds its composer itself (the
 * item lambdas written after the Compose compiler ran). A composable lambda is compiled to a
 * function of the composer and its change flags. The caller's [changed] flags describe the
 * caller's own parameters, so only their force-recompose bit is handed on.
 */
@Suppress("UNCHECKED_CAST")
fun emitComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
