/*
 * A Hilt-injected toolbar view that draws a header, an action button with an optional count badge
 * and a banner, all driven by a ManagerViewModel. setup must be called with a fragment whose view
 * exists. It observes the view model's toolbar config and banner on that view's lifecycle, then
 * starts loading both on the io dispatcher. Each distinct config reruns setupActionButton and
 * renderHeader. setupActionButton chooses between a login call to action and the given button and
 * keeps at most one badge-count collector in badgeJob. setVisibilities is the shared switch for
 * the action button, badge and cart views.
 */
package com.synotec.source.core.ui.toolbar

import app.data2.UrlRewriter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.banner.OnBannerCtaClickedListener
import coil.load
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.ViewToolbarBinding
import cta.LoginCtaSetting
import dagger.hilt.android.AndroidEntryPoint
import features.FeatureLocator
import fonts.FontsProvider
import com.synotec.source.core.ui.toolbar.model.InboxActionButtonConfig
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.loginFeature
import com.synotec.source.core.ui.toolbar.model.LoginActionButtonConfig
import app.navigation.options.CacheOptions
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import timber.log.Timber
import app.flow.MenuItem2 as ActionButtonConfig
import app.flow.ExtendedMenuItem as ActionButtonWithIndicatorConfig
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.flow.ToolbarUiConfig
import typography.applyTypeface

/**
 * The lateinit fields below are filled by injection through Hilt_AEGToolbar; reading one before it
 * is set throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class AEGToolbar(context: Context, attrs: AttributeSet?) : Hilt_AEGToolbar(context, attrs) {

    @Inject
    lateinit var fontsProvider: FontsProvider

    @Inject
    lateinit var colorPalette: AegColorPalette

    @Inject
    lateinit var adsProvider: UrlRewriter

    @Inject
    lateinit var features: FeatureLocator

    val ready: Boolean = true

    val binding: ViewToolbarBinding

    /**
     * Holds the coroutine collecting the current badge count, so the next setupActionButton call
     * can cancel it.
     */
    private var badgeJob: Job? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this)
        binding = ViewToolbarBinding.bind(this)
    }

    /**
     * Shows the text title with its color and the regular font. It is used directly and also as
     * the fallback when the logo fails to load. The toolbar is passed in for its fontsProvider.
     */
    private fun renderTitleRow(
        viewToolbarBinding: ViewToolbarBinding,
        config: HeaderConfig,
        uiConfig: ToolbarUiConfig,
        aegViewToolbar: AEGToolbar,
    ) {
        viewToolbarBinding.tvTitleText.run pageTitle@{
            visibility = View.VISIBLE
            text = config.text
            setTextColor(uiConfig.titleTextColor)
            applyTypeface(this@pageTitle, aegViewToolbar.fontsProvider.regular())
        }
    }

    /**
     * Configures the action button; a login call to action takes the place of
     * [toolbarActionButton] when it applies to the item.
     */
    fun setupActionButton(
        viewToolbarBinding: ViewToolbarBinding,
        fragment: Fragment,
        item: Item?,
        uiConfig: ToolbarUiConfig,
        toolbarActionButton: ActionButtonConfig?
    ) {
        // The login button is used only when the login feature exists, the item is non-null, the
        // user is not logged in and LoginCtaSetting is enabled for the item. Tapping it opens
        // login with that item. In every other case, such as a logged-in user, toolbarActionButton
        // is used, and it may be null.
        val clickDispatcher = loginFeature(features)?.let { dispatcher ->
            item?.takeIf { !dispatcher.isLoggedIn && LoginCtaSetting.isEnabled(it, null) }?.let {
                LoginActionButtonConfig(dispatcher.buttonStyle) {
                    dispatcher.openLogin(it)
                }
            } ?: toolbarActionButton
        } ?: toolbarActionButton

        // A null choice clears the click listener, since null is passed to setOnClickListener.
        viewToolbarBinding.actionClickArea.setOnClickListener(clickDispatcher?.onClickListener)

        // The old collector is cancelled first so it cannot write stale counts. Branches that
        // launch none leave no badge updates running.
        badgeJob?.cancel()
        // The indicator type is tested first, so a value that matches both types takes the first
        // branch.
        when (clickDispatcher) {
            is ActionButtonWithIndicatorConfig -> {
                // The inbox look applies only on the home screen with the message inbox enabled.
                val hasInbox = uiConfig.enableMessageInbox && uiConfig.isHome

                if (clickDispatcher is InboxActionButtonConfig && hasInbox) {
                    // The action button is shown and the cart is hidden. The badge stays hidden
                    // until the collector sees a positive count.
                    setVisibilities(true, false, false)

                    viewToolbarBinding.ivActionIcon.run {
                        setColorFilter(uiConfig.inboxIconColor)
                        // The letter drawable shows while the image URL loads and again if loading
                        // fails.
                        load(uiConfig.inboxBtnImageUrl) {
                            scaleType = ImageView.ScaleType.FIT_CENTER
                            placeholder(R.drawable.svg_letter_20)
                            error(R.drawable.svg_letter_20)
                        }
                    }

                    viewToolbarBinding.tvBadge.run {
                        setTextColor(uiConfig.inboxUnreadTextColor)
                        // SRC_ATOP tints the badge background with the badge color while keeping
                        // the shape's alpha.
                        background.colorFilter = PorterDuffColorFilter(
                            uiConfig.inboxBadgeColor,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }

                    // Collection follows the fragment view's lifecycle. Every call of
                    // setupActionButton replaces the earlier collector.
                    badgeJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Each emitted count is written to the badge, and only the badge's
                        // visibility changes. A count of 0 hides it, while 3 shows "3".
                        clickDispatcher.stateFlow.collect { count ->
                            viewToolbarBinding.tvBadge.text = count.toString()
                            setVisibilities(null, count > 0, null)
                        }
                    }
                } else if (clickDispatcher !is InboxActionButtonConfig) {
                    setVisibilities(true, false, false)

                    viewToolbarBinding.ivActionIcon.run {
                        // Other indicator buttons use their own icon tinted with IconContrast and
                        // a white-on-light-gray badge instead of the inbox colors.
                        setImageResource(clickDispatcher.getIcon())
                        setColorFilter(
                            colorPalette.colorOf(AegColorRole.IconContrast),
                            PorterDuff.Mode.SRC_ATOP)
                    }

                    viewToolbarBinding.tvBadge.run {
                        setTextColor(Color.WHITE)
                        background.colorFilter = PorterDuffColorFilter(
                            colorPalette.colorOf(AegColorRole.IOSLightGray),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }

                    badgeJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        clickDispatcher.stateFlow.collect { count ->
                            viewToolbarBinding.tvBadge.text = count.toString()
                            setVisibilities(null, count > 0, null)
                        }
                    }
                } else {
                    // An inbox config outside an inbox-enabled home screen only logs; no
                    // visibilities change and no collector starts.
                    Timber.d("ActionButtonWithIndicatorConfig is not supported")
                }
            }
            is ActionButtonConfig -> {
                // A plain button shows its own icon tinted with the inbox icon color and never
                // gets a badge collector.
                setVisibilities(true, false, false)
                viewToolbarBinding.ivActionIcon.run {
                    setColorFilter(uiConfig.inboxIconColor)
                    setImageResource(clickDispatcher.getIcon())
                }
            }
            else -> setVisibilities(false, false, false)
        }
    }

    /**
     * The subtitle is styled through the class's own binding rather than the parameter. It uses
     * bold unless the small variant is set. A blank subtitle is hidden and its old text is left in
     * place.
     */
    fun renderHeader(viewToolbarBinding: ViewToolbarBinding, config: HeaderConfig, uiConfig: ToolbarUiConfig) {
        val subtitleView = binding.tvSubtitle
        subtitleView.setTextColor(uiConfig.titleTextColor)
        val subtitle = config.subTitleText
        val isSubtitleBlank = subtitle.isNullOrBlank()
        subtitleView.visibility = if (isSubtitleBlank) View.GONE else View.VISIBLE
        if (!isSubtitleBlank) {
            subtitleView.text = subtitle
            applyTypeface(
                subtitleView,
                if (!config.subTitleSmallVariant) fontsProvider.bold() else fontsProvider.regular()
            )
        }

        // The text title is used when asked for, or when there is no logo URL. Otherwise the logo
        // is loaded and the text title only appears if that load fails.
        when (config.showTextInHeader) {
            true -> renderTitleRow(viewToolbarBinding, config, uiConfig, this)
            false -> {
                val logoUrl = uiConfig.navBarTitleImageUrl
                if (logoUrl != null) {
                    // Falls back to the text title when the logo cannot be loaded
                    viewToolbarBinding.ivLogo.load(logoUrl) {
                        listener(
                            onError = { _, _ ->
                                renderTitleRow(viewToolbarBinding, config, uiConfig, this@AEGToolbar)
                            },
                            onSuccess = { _, _ ->
                                viewToolbarBinding.ivLogo.visibility = View.VISIBLE
                            }
                        )
                        crossfade(true)
                    }
                } else {
                    renderTitleRow(viewToolbarBinding, config, uiConfig, this)
                }
            }
        }
    }

    fun setup(
        viewModel: ManagerViewModel,
        fragment: Fragment,
        item: Item?,
        navigationOptions: CacheOptions?,
        actionButton: ActionButtonConfig?,
        header: HeaderConfig,
        onBannerCtaClickedListener: OnBannerCtaClickedListener,
    ) {
        // distinctUntilChanged skips a config equal to the last one, so the button, badge
        // collector and header are only rebuilt on a real change.
        viewModel.toolbarConfig.distinctUntilChanged().observe(fragment.viewLifecycleOwner) { uiConfig ->
            setupActionButton(binding, fragment, item, uiConfig, actionButton)
            renderHeader(binding, header, uiConfig)
        }
        // Loading runs in viewModelScope on the io dispatcher, so it is not tied to the fragment
        // view. Results reach the toolbar only through the observed LiveData.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.loadToolbarUiConfig(item)
        }

        // Banner drawing is left to the view model's bindBanner, which is handed this toolbar and
        // the click listener.
        viewModel.banner.observe(fragment.viewLifecycleOwner) { banner ->
            viewModel.bindBanner(banner, item, this, onBannerCtaClickedListener)
        }
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.loadBanner(item)
        }
    }

    /** Null arguments leave the matching view untouched, except for [action]. */
    fun setVisibilities(
        arrow: Boolean?,
        action: Boolean?,
        shoppingCart: Boolean?,
    ): ViewToolbarBinding {
        return binding.apply {
            arrow?.let {
                // A hidden action button uses INVISIBLE and keeps its space, while the badge and
                // cart use GONE.
                actionButton.visibility = if (it) View.VISIBLE else View.INVISIBLE
            }
            // action is unwrapped with !!, so a null here throws NullPointerException; every call
            // in this class passes a value.
            tvBadge.visibility = if (action!!) View.VISIBLE else View.GONE
            shoppingCart?.let {
                cartButton.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    fun setActionButtonEnabled(value: Boolean) {
        // Only actionButton is enabled or disabled; taps are handled by the listener that
        // setupActionButton places on actionClickArea.
        binding.actionButton.isEnabled = value
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
