package com.belrelia.sdk.account.ui.about

import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The about screen: the SDK's version and the legal pages of the user's region.
 */
internal object AboutContract {

    data class State(
        val sdkVersion: String,
        val legalData: MutableStateFlow<AxsLoadable<AXSLegalData>> = createLoadableFlow(),
    ) : UIState

    sealed class Event : UIEvent {
        object Reload : Event()
    }
}
