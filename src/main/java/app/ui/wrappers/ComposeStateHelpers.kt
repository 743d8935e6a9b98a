/*
 * Composable helpers that keep objects across recompositions. One gives a coroutine scope whose
 * dispatcher is chosen from a composition-local flag, and the other builds an h_2 from an
 * arbitrary source. Each rebuilds only when its remember keys change.
 */
package app.ui.wrappers

import Q0.C0_2
import Q3.d_2
import Q3.h_2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object ComposeStateHelpers {
    @OptIn(ExperimentalStdlibApi::class)
    @Composable
    fun rememberLocalDispatcherState(): CoroutineScope {
        val scope = rememberCoroutineScope()
        // The cast throws if the composition local does not hold a Boolean.
        val useUnconfined = C0_2.a.current as Boolean
        // Keyed on both scope and flag, so toggling the flag yields a new scope, while the old one
        // keeps its dispatcher.
        return remember(scope, useUnconfined) {
            val base = scope.coroutineContext
            val context = if (useUnconfined) {
                // In a context sum the later element wins for the same key, so Unconfined replaces
                // the scope's own dispatcher.
                base + Dispatchers.Unconfined
            } else {
                // Prefer the immediate variant of the scope's main dispatcher, if it has one.
                val existing = base[CoroutineDispatcher]
                val target = try {
                    // Reading immediate can throw UnsupportedOperationException, so that case and
                    // a non-main dispatcher both fall back to the shared MainDispatcher.
                    if (existing is MainCoroutineDispatcher) existing.immediate else MainDispatcher
                } catch (t: UnsupportedOperationException) {
                    MainDispatcher
                }
                base + target
            }
            // The context still carries the remembered scope's Job, so coroutines launched here
            // are cancelled along with that scope.
            CoroutineScope(context)
        }
    }

    @Composable
    fun rememberPreviewData(source: Any?): h_2 {
        // A value that is already h_2 is returned as is, with no remember and no context read.
        if (source is h_2) {
            return source
        }
        val context = LocalContext.current
        return remember(context, source) {
            // Otherwise a d_2 builder gets the context, the source is stored in its field c, and
            // a() produces the result.
            val builder = d_2(context)
            builder.c = source
            builder.a()
        }
    }

    /** The immediate main dispatcher, or [Dispatchers.Unconfined] when no main dispatcher is available. */
    val MainDispatcher: CoroutineDispatcher = try {
        // Evaluated once, when the object initializes, and catching Throwable means any failure
        // here falls back to Unconfined.
        Dispatchers.Main.immediate
    } catch (t: Throwable) {
        Dispatchers.Unconfined
    }
}
