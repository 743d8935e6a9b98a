/*
 * Renders a composable screen from a view model that the caller supplies.
 */
package com.belrelia.sdk.ui.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

interface AxsScreen<Model : ViewModel> {

    @Composable
    fun Show(model: Model)

}
