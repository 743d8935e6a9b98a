/*
 * Binds one of two targets chosen by mode. Mode 0 treats the target as a toolbar and the
 * constructor slots as view model, fragment, item, menu callbacks and header config; any other
 * mode treats it as a popup binding and the slots as title, button text, message, optional icon
 * resource and a dialog helper supplying colors. Each slot is cast to the type its mode needs, so
 * a mismatch throws ClassCastException when invoked.
 */
package app.ui.toolbar

import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import coil.load
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.databinding.DialogDefaultPopupBinding
import app.dialog.AlertDialogHelper
import app.flow.HeaderConfig
import app.flow.ItemCollectLambda
import app.flow.ManagerViewModel
import app.flow.MenuItem2
import ui.colors.AegColorRole
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Binds a toolbar in mode 0, otherwise fills a default popup dialog. */
class ToolbarOrPopupBinder(
  private val viewModelOrTitle: Any?,
  private val fragmentOrButtonText: Any?,
  private val itemOrMessage: Any?,
  private val menuOrIconRes: Any?,
  private val headerOrStyler: Any?,
  private val mode: Int,
) : (Any) -> Unit {
  override fun invoke(target: Any) {
    when (mode) {
      0 -> {
        val toolbar = target as AEGToolbar
        val viewModel = viewModelOrTitle as ManagerViewModel
        val fragment = fragmentOrButtonText as Fragment
        val item = itemOrMessage as Item
        // The collector runs on IO while toolbarConfig is read straight away, so the read sees
        // whatever value is current at that moment.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = ItemCollectLambda(viewModel, item))
        val config = viewModel.toolbarConfig.value
        // Without a current config, the action button and header are left untouched.
        if (config != null) {
          toolbar.setupActionButton(toolbar.binding, fragment, item, config, menuOrIconRes as MenuItem2)
          toolbar.renderHeader(toolbar.binding, headerOrStyler as HeaderConfig, config)
        }
      }
      else -> {
        val binding = target as DialogDefaultPopupBinding
        val title = viewModelOrTitle as String
        // A blank title, empty or whitespace only, hides the view, and text is set only when it is
        // shown, so a hidden view keeps its earlier text.
        val titleBlank = title.isBlank()
        val titleView = binding.titleText
        titleView.visibility = if (!titleBlank) View.VISIBLE else View.GONE
        if (!titleBlank) {
          titleView.text = title
        }
        val buttonText = fragmentOrButtonText as String
        val buttonBlank = buttonText.isBlank()
        val button = binding.actionButton
        button.visibility = if (!buttonBlank) View.VISIBLE else View.GONE
        val styler = headerOrStyler as AlertDialogHelper
        // A visible button gets the accent background and an on-accent text color.
        if (!buttonBlank) {
          button.text = buttonText
          button.backgroundTintList = ColorStateList.valueOf(styler.palette.colorOf(AegColorRole.ACCENT))
          button.setTextColor(ColorStateList.valueOf(styler.palette.colorOf(AegColorRole.ON_ACCENT)))
        }
        val message = itemOrMessage as String
        val messageBlank = message.isBlank()
        val messageView = binding.messageText
        messageView.visibility = if (!messageBlank) View.VISIBLE else View.GONE
        if (!messageBlank) {
          messageView.text = message
        }
        // A null icon leaves the icon view as it was; this code never hides it.
        val iconRes = menuOrIconRes as Int?
        if (iconRes != null) {
          val tint = ColorStateList.valueOf(styler.palette.colorOf(AegColorRole.ON_ACCENT))
          val icon = binding.iconImage
          icon.imageTintList = tint
          // Coil is told not to use hardware bitmaps for this image.
          icon.load(iconRes) {
            allowHardware(false)
          }
          icon.visibility = View.VISIBLE
        }
        // The container background is tinted with the surface color in every non-zero mode.
        binding.container.background.setTint(styler.palette.colorOf(AegColorRole.SURFACE))
      }
    }
  }
}
