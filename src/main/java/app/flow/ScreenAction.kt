/*
 * Packs several callbacks into one function object, where kind picks the behaviour and the six
 * untyped captured values are cast to whatever that branch needs. Kind 0 takes a toolbar config
 * and styles the toolbar held in first: colour, visibility, title bar and logo heights, header,
 * action button, navigation click and icon, then the title bar's visibility. Kinds 1 to 3 pass the
 * six values and the argument straight to p, f and a. Any other kind launches a coroutine, and
 * only while the job held in fifth is null. Each cast must fit the kind, or invoke throws
 * ClassCastException.
 */
package app.flow

import H.x_2
import app.flow.LogoSize as TitleBarSize
import android.view.View
import androidx.fragment.app.Fragment as I_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.runtime.MutableState
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.belrelia.sdk.shared.models.CurrencyFormat
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text.p
import com.belrelia.sdk.ui.widgets.custom.f
import com.belrelia.sdk.ui.widgets.inputs.a
import app.config.SettingKey
import app.navigation.NavigationHandler
import app.util.dpToPx
import app.util.resolveSetting
import app.views.setVisible
import e1.z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The roles of first to sixth depend on kind; for kind 0 they are the toolbar, navigation handler,
 * fragment, item, header config and menu item.
 */
class ScreenAction(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val sixth: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val config = p1 as ToolbarUiConfig
            val toolbar = this.first as AEGToolbar
            toolbar.setBackgroundColor(config.backgroundColor)
            // alwaysVisible overrides visible, so alwaysVisible true with visible false still
            // shows the toolbar.
            if (config.alwaysVisible) {
                toolbar.setVisible(true)
            } else {
                toolbar.setVisible(config.visible)
            }
            val navigation = this.second as NavigationHandler
            val navigationType = navigation.navigationType
            // A nested screen skips all title bar setup below and is always hidden at the
            // visibility check.
            val isNested = navigationType == NavigationType.Nested
            val fragment = this.third as I_2
            val binding = toolbar.binding
            if (!isNested) {
                // The bar size is looked up in the ads provider settings, falling back to SMALL.
                val size = TitleBarSize.entries.firstOrNull {
                    // Names are compared ignoring case, so a setting of "small" selects SMALL.
                    it.name.equals(resolveSetting(toolbar.adsProvider, SettingKey.TITLE_BAR_SIZE, null), ignoreCase = true)
                } ?: TitleBarSize.SMALL
                val titleBar = binding.titleBar
                // The params are assigned back to the view after the height changes so that the
                // view requests a new layout.
                val titleBarParams = titleBar.layoutParams as ConstraintLayout.LayoutParams
                titleBarParams.height = dpToPx(toolbar.context, size.barHeight)
                titleBar.layoutParams = titleBarParams
                val logo = binding.logo
                val logoParams = logo.layoutParams as ConstraintLayout.LayoutParams
                logoParams.height = dpToPx(toolbar.context, size.logoHeight)
                logo.layoutParams = logoParams
                toolbar.renderHeader(binding, this.fifth as HeaderConfig, config)
                toolbar.setupActionButton(binding, fragment, this.fourth as Item, config, this.sixth as MenuItem2)
                val showBackButton = config.showBackButton
                val backEnabled = config.backEnabled
                val listener = navigation.createNavigationClickListener(fragment, showBackButton, backEnabled)
                binding.navigationButton.setOnClickListener(listener)
                // Modal always gets the same icon id, Root gets it only when the back button is
                // both shown and enabled, and 0 leaves no icon; Nested cannot reach this point but
                // keeps the when exhaustive.
                val iconRes = when (navigationType) {
                    NavigationType.Modal -> 2131231305
                    NavigationType.Root -> if (showBackButton && backEnabled) 2131231305 else 0
                    NavigationType.Nested, NavigationType.FullScreen -> 0
                }
                val icon = binding.navigationIcon
                icon.setImageResource(iconRes)
                icon.setColorFilter(config.iconTint)
            }
            val host = fragment as? TitleBarHost
            // && binds tighter than ||, so the bar is hidden when the host hides it or the screen
            // is nested.
            val hideTitleBar = host != null && host.hidesTitleBar() || isNested
            // The title bar shows only when the toolbar allows it and nothing above hides it.
            binding.titleBar.visibility = if (toolbar.showTitleBar && !hideTitleBar) View.VISIBLE else View.GONE
            Unit
        }

        // The argument goes last, after the six captured values in order.
        1 -> p(
                this.first as MutableState<*>,
                this.second as (Any?) -> Unit,
                this.third as vg.a_2,
                this.fourth as MutableState<*>,
                this.fifth as MutableState<*>,
                this.sixth as MutableState<*>,
                p1 as x_2)

        2 -> f(
                this.first as List<*>,
                this.second as n1.b_2,
                this.third as String,
                this.fourth as MutableState<*>,
                this.fifth as vg.p_2,
                this.sixth as MutableState<*>,
                p1 as x_2)

        3 -> a(
                this.first as CurrencyFormat,
                this.second as Double?,
                this.third as (Any?) -> Unit,
                this.fourth as MutableState<*>,
                this.fifth as MutableState<*>,
                this.sixth as MutableState<*>,
                p1 as z_2)

        else -> {
            val mapView = p1 as Nb.b_2
            val job = this.fifth as MutableState<Job?>
            // Storing the job in shared state lets later calls see a non-null value and skip
            // launching again.
            if (job.value == null) {
                // Content is read from its state at launch time, not when the action was built.
                val content = (this.sixth as MutableState<*>).value as vg.n_2
                // UNDISPATCHED runs the block on the calling thread until it first suspends.
                job.value = (this.first as Zh.c_2).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = fe.q_2(
                        mapView,
                        this.fourth as fe.u_2,
                        this.third as e0.o_2,
                        this.second as fe.a0_2,
                        content,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            Unit
        }
    }
}
