package com.belrelia.sdk.account.ui.garvara

import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object GarvaRaPageContract {

    /**
     * The fan account page at [url]; [completed] once the page reached the end of its flow.
     */
    data class State(
        val url: String = "",
        val completed: Boolean = false,
    ) : UIState

    sealed interface Event : UIEvent {
        /** The web view started loading [url]: the opened page or one it went on to. */
        data class PageStarted(val url: String) : Event
    }

    /**
     * Messages the fan account page puts on the SDK's shared message queue.
     */
    sealed interface Message : UIMessage {
        /** The flow the page was opened for (e.g. a wristband registration) was completed. */
        data object Completed : Message
    }

    /**
     * Last path segment of the page the fan account site goes on to once the flow is done
     * (e.g. "wristband/registration/completed").
     */
    const val COMPLETED_SEGMENT: String = "completed"
}
