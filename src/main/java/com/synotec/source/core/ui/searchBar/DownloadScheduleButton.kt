/*
 * A constraint layout that inflates the download/share button layout into itself and exposes its
 * binding, so callers reach and wire the child views directly.
 */
package com.synotec.source.core.ui.searchBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotec.source.R
import com.synotec.source.databinding.ViewDownloadShareButtonBinding

class DownloadScheduleButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: ViewDownloadShareButtonBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_download_share_button, this)
        binding = ViewDownloadShareButtonBinding.bind(this)
    }
}
