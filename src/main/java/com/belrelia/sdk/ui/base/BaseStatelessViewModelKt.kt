/*
 * Launches collection of the flow in scope. collectLatest cancels a collector call that is still
 * running when a newer value arrives.
 */
@file:JvmName("BaseStatelessViewModelKt")

package com.belrelia.sdk.ui.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Flow<T>.listen(
    scope: CoroutineScope,
    collector: suspend (T) -> Unit,
) {
    scope.launch {
        collectLatest(collector)
    }
}
