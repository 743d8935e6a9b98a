/*
 * Builds the token and diagnostics screen. It paints the view and background, and sets up the
 * header with a copy of the navigation item that forces the settings title as header text. It also
 * sets the messaging toggle from MessagingState. It then sets up the feedback, privacy-policy and
 * open-source rows, fills the app, device and locale labels, and subscribes to the view model's
 * status, token, visibility and error LiveData. User actions go to the view model, and its
 * LiveData updates flow back into the labels, the toggle and the info layout's visibility.
 */
package com.synotec.source.feature.settings.tokens

import app.data2.UrlRewriter as AdsProvider
import app.analytics.AnalyticsManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.presents.AppInfo
import background.BackgroundImageProvider
import com.synotec.presents.data.model.InsensitiveCaseMap
import com.synotec.source.R
import com.synotec.source.databinding.FragmentTokenScreenBinding
import app.config.getStrBlockingFrom as getSetting
import app.device.DeviceIdProvider
import app.nav.config.NavigationEntry
import app.fragment.HiltFragmentBase
import java.net.URLDecoder
import java.util.Locale
import javax.inject.Inject
import features.FeatureLocator
import app.flow.HeaderConfig
import app.flow.ManagerViewModel as MainViewModel
import messaging.MessagingState
import app.navigation.destinations.RequestDispatcher as Navigator
import app.navigation.options.CacheOptions as NavigationTypeHolder
import ui.colors.ColorPalette
import app.settings2.FeedbackFormLinkSetting
import app.settings2.HeaderTextSetting
import app.settings2.ShowTextInHeaderFlag
import settingrow.setupSettingRow
import app.diagnostics.TokenDetailViewModel as SdkStatusViewModel
import app.diagnostics.TokenArgs
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter

class TokenDetailFragment : HiltFragmentBase(11) {
    private val binding: FragmentTokenScreenBinding by BindingDelegate(FragmentTokenScreenBinding::class.java, this)

    /**
     * The view model handles toggles, links and feedback, while parentViewModel is shared with the
     * activity for the header.
     */
    private val viewModel: SdkStatusViewModel by viewModels()
    private val parentViewModel: MainViewModel by activityViewModels()
    private val args: TokenArgs by navArgs()

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var colorPalette: ColorPalette
    @Inject lateinit var viewPainter: PaletteViewPainter
    @Inject lateinit var deviceIdProvider: DeviceIdProvider
    @Inject lateinit var backgroundImageProvider: BackgroundImageProvider
    @Inject lateinit var featureLocator: FeatureLocator
    @Inject lateinit var urlRewriter: AdsProvider
    @Inject lateinit var navigator: Navigator


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root is painted and its background loaded before the header is set up, reusing the
        // navigation item and type.
        viewPainter.paint(binding.root)
        backgroundImageProvider.loadBackground(args.item, args.navigationType, binding.root)

        val parentArgs = args
        // The header shows the settings title as text
        val headerItem = parentArgs.item.let { item ->
            val extraProperties = item.extraProperties.toMutableMap()
            extraProperties[ShowTextInHeaderFlag.key] = "true"
            extraProperties[HeaderTextSetting.DEFAULT.key] = getString(R.string.header_title_settings)
            item.copy(extraProperties = InsensitiveCaseMap(extraProperties))
        }
        // The header still receives the original item, and only HeaderConfig sees the modified
        // copy carrying the title overrides.
        binding.header.setup(
            parentViewModel,
            this,
            parentArgs.item,
            NavigationTypeHolder(parentArgs.navigationType),
            null,
            HeaderConfig(headerItem),
            navigator::navigate
        )

        // A fixed screen name is logged with no item type, unlike the settings screen, which logs
        // the item's own title and type.
        analyticsManager.logScreenView("TokenScreenFragment", null)

        // Read once when the view is created; it sets both the info layout's visibility and the
        // toggle's first state, and later LiveData values can overwrite both.
        val isMessagingEnabled = MessagingState.isEnabled
        setViewVisible(isMessagingEnabled)

        val toggle = binding.toggleReceiveMessage
        toggle.isChecked = isMessagingEnabled
        // The listener reads isChecked after the toggle has already flipped, so it forwards the
        // new state.
        toggle.setOnClickListener {
            viewModel.setCloudMessagingToken(toggle.isChecked)
        }

        viewModel.sdkStatus.observe(viewLifecycleOwner, ::config)

        binding.redirectToFeedback.setupSettingRow(
            colorPalette,
            R.string.current_settings_feedback_label,
            binding.feedbackIcon,
            null
        ) { _, _ ->
            viewModel.onFeedbackClicked()
        }

        // Without a NavigationEntry feature, the privacy-policy row never gets a click handler.
        val privacyPolicyEntry = featureLocator.getFeature(NavigationEntry::class.java)
        if (privacyPolicyEntry != null) {
            val endPointUrl = privacyPolicyEntry.params.settings.getSetting(FeedbackFormLinkSetting.DEFAULT, null)
            // The setting is URL-decoded, then its placeholders are replaced case-sensitively. For
            // example, "%3Cname%3E%2F%3Cversion%3E" decodes to "<name>/<version>" and becomes
            // "A/1.2" for name A and version 1.2. Decoding also turns '+' into a space.
            val privacyPolicyLink = endPointUrl?.let { url -> URLDecoder.decode(url, "UTF-8") }
                ?.replace("<platform>", "Android/${Build.VERSION.RELEASE}", false)
                ?.replace("<name>", AppInfo.name, false)
                ?.replace("<version>", AppInfo.version, false)
                ?.replace("<domain>", AppInfo.domain.toString(), false)
                ?.replace("<build>", AppInfo.build.toString(), false)

            // If the setting is missing, the whole chain stays null and the row is left without a
            // handler.
            if (privacyPolicyLink != null) {
                binding.redirectToPrivacyPolicy.setupSettingRow(
                    colorPalette,
                    R.string.privacy_policy_dialog_message,
                    binding.storePrivacyIcon,
                    null
                ) { _, _ ->
                    viewModel.openLink(privacyPolicyLink)
                }
            }
        }

        // Domain and build go through toString, while version is already a string.
        binding.labelAppDomain.text = AppInfo.domain.toString()
        binding.appVersionValue.text = AppInfo.version
        binding.labelAppBuild.text = AppInfo.build.toString()
        binding.labelDeviceToken.text = deviceIdProvider.deviceId

        val locale = Locale.getDefault()
        // Language and country fill the format string, for example "en" and "US" for an English US
        // default locale; country may be empty.
        binding.labelAppLocale.text =
            getString(R.string.app_locale_format, locale.language, locale.country)

        binding.redirectToOpenSource.setOnClickListener {
            viewModel.onOpenSourceClicked()
        }

        // Network, permission and general errors all go to notifyError, which drops null or blank
        // messages.
        viewModel.nextDistributionStartError.observe(viewLifecycleOwner, ::setNetworkError)
        viewModel.sdkTokenSetting.observe(viewLifecycleOwner, ::setTokenSetting)
        // sdkSectionVisible drives the same appInfoLayout as the first MessagingState check, so
        // whichever value comes last decides.
        viewModel.sdkSectionVisible.observe(viewLifecycleOwner, ::setSendMessageVisible)
        viewModel.errorRequestPermission.observe(viewLifecycleOwner, ::notifyError)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::notifyError)
        viewModel.sdkToken.observe(viewLifecycleOwner, ::setSdkToken)
        viewModel.messagingToken.observe(viewLifecycleOwner, ::setMessagingToken)
    }

    /**
     * A null status leaves the label empty.
     */
    private fun config(status: String?) {
        binding.labelSdkStatus.text = status
    }

    private fun setNetworkError(message: String?) {
        notifyError(message)
    }

    private fun setTokenSetting(enabled: Boolean) {
        binding.toggleReceiveMessage.isChecked = enabled
    }

    private fun setSendMessageVisible(visible: Boolean) {
        setViewVisible(visible)
    }

    private fun notifyError(message: String?) {
        // Null, empty or whitespace-only messages are dropped, so an empty toast never appears.
        if (!message.isNullOrBlank()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setSdkToken(token: String?) {
        binding.labelSdkToken.text = token
    }

    private fun setMessagingToken(token: String?) {
        binding.labelMessagingToken.text = token
    }

    /**
     * GONE takes the info layout out of layout passes rather than only hiding it, so the views
     * around it close the gap.
     */
    fun setViewVisible(visible: Boolean) {
        binding.appInfoLayout.visibility =
            if (visible) View.VISIBLE
            else View.GONE
    }

    // r13wrap: the domain settings, under the name the token switch's click (ClickDispatcher kind 15) reads them by.
    val adsProvider: AdsProvider
        get() = urlRewriter
}
