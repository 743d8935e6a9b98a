package com.belrelia.sdk.account.ui.garvara

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.utils.tryOrNull
import java.net.URI
import kotlinx.coroutines.launch

/**
 * The fan account page at [url]. When the page goes on to its completion page
 * ([GarvaRaPageContract.COMPLETED_SEGMENT]), [GarvaRaPageContract.Message.Completed] is sent on
 * the shared [messageQueue] once (the integration activity reports it as its result).
 */
class GarvaRaPageViewModel(
    private val url: String,
    private val messageQueue: MessageQueue,
) : BaseViewModel<GarvaRaPageContract.State, GarvaRaPageContract.Event, UIEffect>() {

    override fun createInitialState(): GarvaRaPageContract.State = GarvaRaPageContract.State(url = url)

    override fun handleEvent(event: GarvaRaPageContract.Event) {
        when (event) {
            is GarvaRaPageContract.Event.PageStarted -> {
                if (currentState.completed || !isCompletionPage(event.url)) return
                setState { copy(completed = true) }
                viewModelScope.launch {
                    messageQueue.send(GarvaRaPageContract.Message.Completed)
                }
            }
        }
    }

    private fun isCompletionPage(pageUrl: String): Boolean =
        tryOrNull { URI(pageUrl).path }
            ?.trimEnd('/')
            ?.substringAfterLast('/') == GarvaRaPageContract.COMPLETED_SEGMENT
}
