package app.inbox

import android.view.View

/** A click handler written as a function of the clicked view (ChangeListener kind 11 runs it). */
typealias ViewClickAction = (View) -> Unit
