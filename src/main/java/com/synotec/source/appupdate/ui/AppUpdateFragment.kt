/*
 * Shows the app-update dialog as frameless Compose content with the default theme. The first
 * callback given to AppUpdateDialogContent does nothing, and the second dismisses this fragment.
 */
package com.synotec.source.appupdate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import util.createComposeView

class AppUpdateFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView(this) {
        AppUpdateDialogContent({}, { dismiss() })
    }
}
