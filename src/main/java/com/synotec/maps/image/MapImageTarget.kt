package com.synotec.maps.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.graphics.drawable.toBitmap
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.synotec.maps.databinding.FragmentMapBinding

/**
 * Shows a loaded map image in the map screen's zoomable image view, restoring the zoom and
 * position saved in [savedInstanceState] (under "MAP_STATE_ARG") when there is one.
 */
class MapImageTarget(
    private val binding: FragmentMapBinding,
    private val savedInstanceState: Bundle?,
) : coil.target.Target {
    override fun onSuccess(result: Drawable) {
        val savedState = savedInstanceState?.getSerializable("MAP_STATE_ARG") as ImageViewState?
        binding.mapImage.setImage(ImageSource.bitmap(result.toBitmap()), savedState)
    }
}
