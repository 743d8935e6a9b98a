/*
 * Shows the signed-in user's events screen by feeding the view model's state into UI along with
 * three tab titles, a pager, a banner state and an overflow menu. The Authorized wrapper gates all
 * of this on the model. Local showModal state links the parts: menu callbacks and effects set it,
 * and Modal reads it and clears it on dismiss. Two effects started once per composition collect
 * banners from the state and one-off effects from the model, turning them into banners, pager
 * scrolls or modal changes.
 */
package com.belrelia.sdk.tickets.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.auth.ui.base.authorized.Authorized
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.analytics.YourEventsAnalytics
import com.belrelia.sdk.tickets.ui.YourEventsContract.Effect
import com.belrelia.sdk.tickets.ui.YourEventsContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.providers.LocalAppInfo
import com.belrelia.sdk.ui.providers.LocalBottomSheet
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject

internal object YourEventsScreen : AxsScreen<YourEventsViewModel> {

    @SuppressLint("StringFormatInvalid")
    @Composable override fun Show(model: YourEventsViewModel): Unit = Authorized(model) {

        val state by model.state.collectAsState()
        val isAxsApp = LocalAppInfo.current.isAxsApp
        val navigator = LocalNavigator.current
        val context = LocalContext.current
        val analytics = koinInject<YourEventsAnalytics>()
        val directions = koinInject<YourEventsDirections>()
        val menuProvider = koinInject<YourEventsMenuProvider>()
        // Null means no modal is requested. The sign-out and delete-account menu items set it, as
        // do the CovidAlert and DismissOfflineBarcode effects, and Modal's dismiss resets it.
        var showModal: Modal? by remember { mutableStateOf<Modal?>(null) }
        // Order matters: index 1 is transferred and index 2 is past. ShowTransfers scrolls to page
        // 1 and onTabClick refreshes on index 2, so reordering this list breaks both.
        val tabs = listOf(
            stringResource(R.string.axs_tickets_your_events_tab_upcoming),
            stringResource(R.string.axs_tickets_your_events_tab_transferred),
            stringResource(R.string.axs_tickets_your_events_tab_past)
        )
        // The page count comes from the tab list, so it is 3 here.
        val pagerState = rememberPagerState { tabs.size }
        val bannerState = rememberBannerState()
        val bottomSheet = LocalBottomSheet.current

        // This starts as null until the legals flow emits, and it is passed to Modal. The menu
        // lambda collects the same flow separately.
        val legals by state.legals.collectAsState(null)
        val user by state.user.collectAsState()

        UI(
            state = state,
            isAppEmbedded = isAxsApp,
            setEvent = model::setEvent,
            tabs = tabs,
            bannerState = bannerState,
            menu = {
                val menuLegals by state.legals.collectAsState(null)
                val menu = createSdkMenu(
                    context,
                    menuLegals,
                    state.regionData,
                    { url, title -> navigator(directions.url(url, title)) },
                    { showModal = Modal.SignOut },
                    { showModal = Modal.DeleteAccount }
                )
                menuProvider.YourEventsMenu(menu)
            },
            onNavigation = { navigator(it(directions)) },
            pagerState = pagerState,
            // only offered inside the AXS app
            onFindMoreEvents = { model.setEvent(Event.FindMoreEvents) }.takeIf { isAxsApp },
            onTabClick = { index, title, isScrolledSelectedTab ->
                analytics.tabViewed(
                    title = title,
                    isScrollAction = isScrolledSelectedTab
                )

                // refresh when the past events tab is selected
                if (index == 2) model.setEvent(Event.Refresh(true, false))
            }
        )

        // Modal is composed on every pass with the current showModal, so any assignment in the
        // callbacks or effects changes what it renders.
        Modal(
            state = showModal,
            userProfile = user,
            legals = legals,
            navigation = { navigator(it(directions)) },
            setEvent = model::setEvent,
            dismiss = { showModal = null }
        )

        // The Unit key runs this once for the composition. With collectLatest, a newer banner
        // cancels a showBanner call that is still running.
        LaunchedEffect(Unit) {
            state.banner.collectLatest { it.showBanner(context, bannerState, model, bottomSheet, state) }
        }

        LaunchedEffect(Unit) {
            // Effects are collected for the screen's whole lifetime. Each one either scrolls the
            // pager or changes showModal.
            model.effect.collect {

                when (it) {
                    Effect.ShowTransfers -> {
                        pagerState.animateScrollToPage(1)
                    }

                    is Effect.ShowCovidAlert -> {
                        showModal = Modal.CovidAlert(it.user)
                    }

                    // This clears whatever modal is open, not only one tied to a barcode.
                    Effect.DismissOfflineBarcode -> {
                        showModal = null
                    }
                }
            }
        }
    }
}
