package background

import aegdata.AegData
import app.dispatch3.BindingDelegate
import coil.Coil
import performance.PerformanceManager
import subroot.SubRootHolder

/**
 * Builds the [BackgroundImageProvider] from the app's services: the colours of the styling
 * bundle, and the application's image loader for the background images.
 */
@Suppress("UNUSED_PARAMETER")
fun BackgroundImageProvider(
    aegData: AegData,
    bindingDelegate: BindingDelegate,
    subRootHolder: SubRootHolder,
    performanceManager: PerformanceManager,
): BackgroundImageProvider =
    BackgroundImageProvider(bindingDelegate.colorPalette, Coil.imageLoader(aegData.config.application))
