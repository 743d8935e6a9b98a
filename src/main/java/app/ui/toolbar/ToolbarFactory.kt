/*
 * Builds an AEGToolbar for each context it is given, first painting it with the stored styler and
 * then calling setup with the view model, fragment, item, options and callbacks captured at
 * construction, so every toolbar it builds shares those same values.
 */
package app.ui.toolbar

import android.content.Context
import androidx.fragment.app.Fragment
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import app.dispatch3.PaletteViewPainter
import app.flow.ManagerViewModel
import app.flow.MenuItem2
import app.flow.HeaderConfig
import app.banner.OnBannerCtaClickedListener as UriNavigator
import app.navigation.options.CacheOptions

class ToolbarFactory(
  private val styler: PaletteViewPainter,
  private val viewModel: ManagerViewModel,
  private val host: Fragment,
  private val item: Item,
  private val options: CacheOptions,
  private val callbacks: MenuItem2,
  private val navigationCallback: HeaderConfig,
  private val eventLogger: UriNavigator,
) : (Context) -> AEGToolbar {
  /** Builds a themed toolbar for the given context. */
  override fun invoke(context: Context): AEGToolbar {
    return AEGToolbar(context, null).apply {
      // Painting runs before setup, so anything setup changes on the view lands after the styler's
      // changes.
      styler.paint(this)
      setup(viewModel, host, item, options, callbacks, navigationCallback, eventLogger)
    }
  }
}
