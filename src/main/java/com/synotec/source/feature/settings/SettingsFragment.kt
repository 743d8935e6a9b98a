/*
 * Builds the settings screen once its view exists. It logs the screen view, sets up the shared
 * header and background from the navigation arguments, then prepares the ads-consent button, the
 * cloud-messaging token row and the audio-description row. Each row sends user toggles to
 * SettingsViewModel. Each row also copies the view model's visible, checked and enabled LiveData
 * back onto its views, observed through viewLifecycleOwner so updates stop with the view. The
 * version label and the debug button pass their clicks to the view model, and a save result from
 * the view model appears as a toast.
 */
package com.synotec.source.feature.settings

import app.data2.UrlRewriter as AdsProvider
import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.presents.AppInfo
import background.BackgroundImageProvider
import com.synotec.source.R
import com.synotec.source.databinding.FragmentSettingsBinding
import app.config.getStrBlockingFrom as getSetting
import app.fragment.HiltFragmentBase
import javax.inject.Inject
import app.flow.HeaderConfig
import app.flow.ManagerViewModel as MainViewModel
import app.navigation.destinations.RequestDispatcher as Navigator
import app.navigation.options.CacheOptions as NavigationTypeHolder
import ui.colors.ColorPalette
import app.settings2.AmpDiagnosticsCode
import settingrow.setupSettingRow
import settings.SettingsFragmentArgs
import settings.SettingsViewModel
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter

class SettingsFragment : HiltFragmentBase(10) {

    internal val binding: FragmentSettingsBinding by BindingDelegate(FragmentSettingsBinding::class.java, this)

    /**
     * viewModel belongs to this fragment alone, while parentViewModel is shared with the host
     * activity and handed to the header.
     */
    private val viewModel: SettingsViewModel by viewModels()
    private val parentViewModel: MainViewModel by activityViewModels()

    private val args: SettingsFragmentArgs by navArgs()

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var colorPalette: ColorPalette
    @Inject lateinit var painter: PaletteViewPainter
    @Inject lateinit var backgroundImageProvider: BackgroundImageProvider
    @Inject lateinit var adsProvider: AdsProvider
    @Inject lateinit var navigator: Navigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same args feed logging, the header and the ads click; the item's title and type
        // identify the screen in analytics.
        val parentArgs = args
        analyticsManager.logScreenView(parentArgs.item.title, parentArgs.item.itemType)

        // The item is passed both directly and wrapped unchanged in HeaderConfig, and header
        // navigation goes to navigator.navigate.
        binding.header.setup(
            parentViewModel,
            this,
            parentArgs.item,
            NavigationTypeHolder(args.navigationType),
            null,
            HeaderConfig(parentArgs.item),
            navigator::navigate
        )

        val rootView = binding.root
        // Palette colors are applied to the whole view tree before the background image is loaded
        // onto the same root.
        painter.paint(rootView)
        backgroundImageProvider.loadBackground(args.item, args.navigationType, rootView)

        binding.adButton.setLabel(R.string.ads_consent)
        binding.adButton.setColor(colorPalette)
        // A null default means a missing setting yields null rather than a fallback string.
        val adButtonText =
            adsProvider.getSetting(AmpDiagnosticsCode, null)
        // Null counts as blank, so the consent button shows only when the setting has
        // non-whitespace text; null or " " both hide it.
        binding.adButton.isVisible = (adButtonText ?: "").isNotBlank()
        binding.adButton.setOnClickListener {
            viewModel.onAdsSettingsClicked(parentArgs.item)
        }

        // The row callback ignores its first argument and forwards only the new checked state.
        binding.tokenButton
            .setupSettingRow(colorPalette, 2132083974, binding.tokenToggle, null) { _, checked ->
                viewModel.setCloudMessagingToken(checked)
            }

        // Visibility, checked state and enabled state arrive on three separate streams, so the row
        // can be shown but disabled, or checked while greyed out.
        viewModel.cmClientTokenSettingVisible.observe(viewLifecycleOwner, ::setTokenVisible)
        viewModel.cmClientTokenSetting.observe(viewLifecycleOwner) { checked ->
            binding.tokenToggle.isChecked = checked
        }
        viewModel.cmClientSettingIsEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.tokenToggle.isEnabled = enabled
        }

        binding.accessibilityButton
            .setupSettingRow(colorPalette, 2132083921, binding.accessibilitySwitch, null) { _, isEnabled ->
                viewModel.setAudioDescription(isEnabled)
            }

        // Unlike the token row, hiding this row also hides the switch itself; see
        // setAudioDescriptionVisible.
        viewModel.audioDescriptionSettingVisible.observe(viewLifecycleOwner, ::setAudioDescriptionVisible)
        viewModel.audioDescriptionSetting.observe(viewLifecycleOwner) { checked ->
            binding.accessibilitySwitch.isChecked = checked
        }
        viewModel.audioDescriptionSettingEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.accessibilitySwitch.isEnabled = enabled
        }

        binding.debugButton.setOnClickListener { viewModel.onDebugButtonClicked() }

        // Name and version are joined by a dash; for example, name "App" and version "1.2" give
        // "App - 1.2".
        binding.appVersion.text = "${AppInfo.name} - ${AppInfo.version}"
        binding.appVersion.setOnClickListener { viewModel.onVersionClicked() }

        // Both outcomes produce a toast: true shows the saved message, false the not-saved one.
        viewModel.imageSavedSuccessfully.observe(viewLifecycleOwner, ::showErrorMessage)
    }

    private fun setTokenVisible(isVisible: Boolean) {
        // Only the row is toggled here, and the token toggle keeps the visibility it has in the
        // layout.
        binding.tokenButton.isVisible = isVisible
    }

    private fun setAudioDescriptionVisible(isVisible: Boolean) {
        binding.accessibilityButton.isVisible = isVisible
        binding.accessibilitySwitch.isVisible = isVisible
    }

    private fun showErrorMessage(success: Boolean) {
        val messageId = if (success) R.string.image_saved_successfully
        else R.string.image_not_saved

        // requireContext needs an attached fragment, which holds here because the observer fires
        // only while the view lifecycle is active.
        makeText(requireContext(), messageId, LENGTH_SHORT).show()
    }
}
