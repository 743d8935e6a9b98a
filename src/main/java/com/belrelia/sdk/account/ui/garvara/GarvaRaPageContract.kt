package com.belrelia.sdk.account.ui.garvara

import com.belrelia.sdk.ui.UIMessage

object GarvaRaPageContract {

    /**
     * Messages the fan account page puts on the SDK's shared message queue.
     */
    sealed interface Message : UIMessage {
        /** The flow the page was opened for (e.g. a wristband registration) was completed. */
        data object Completed : Message
    }
}
