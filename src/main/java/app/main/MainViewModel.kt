package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdFeatureProvider
import app.config.readSetting
import app.data2.UrlRewriter
import app.dispatch3.DispatcherHolder
import app.favorites.FavoritesSubscriptionManager
import features.FeatureLocator
import app.navigation.EventCollector
import app.navigation.destinations.RequestDispatcher
import app.push.LocalCacheStore
import refresh.NavigationRouter
import app.settings2.AdsEnabledSetting
import app.util.parseBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import screen.orientation.OrientationService
import screen.orientation.ScreenOrientation

class MainViewModel(
    val dispatcherHolder: DispatcherHolder,
    val adsProvider: UrlRewriter,
    val featureLocator: FeatureLocator,
    val navigator: RequestDispatcher,
    val orientationService: OrientationService,
    val refreshNotifier: NavigationRouter,
    val favoritesSubscriptionManager: FavoritesSubscriptionManager,
    val pushRepository: LocalCacheStore,
) : ViewModel() {
    val orientationState: MutableStateFlow<MainState> =
        MutableStateFlow(MainState(ScreenOrientation.DEFAULT))
    val orientationFlow: StateFlow<MainState> = orientationState.asStateFlow()

    /**
     * Defaults to true when the setting is absent or not readable as a boolean.
     */
    var adsEnabled: Boolean = parseBoolean(
        readSetting(adsProvider, AdsEnabledSetting, null),
        true,
    )

    private suspend fun showAdOnFeature(
        position: Int,
    ) {
        // Returns without navigating when no ad feature is registered.
        val feature = featureLocator.getFeature(AdFeatureProvider::class.java) as AdFeatureProvider? ?: return
        val destination = feature.resolver.resolve(position)
        // A position the resolver cannot map gives null and nothing is navigated.
        destination?.let { navigator.navigate(it) }
    }

    fun dispatchEvent(event: NavigationRequest) {
        // Runs on the holder's io dispatcher, so navigation is started off the main thread.
        viewModelScope.launch(dispatcherHolder.io) {
            showAdOnFeature(event.position)
        }
    }

    fun setOrientation(orientation: ScreenOrientation) {
        // While ads are enabled every request is overridden with the default orientation, so the
        // requested value is dropped rather than kept for later.
        orientationState.update {
            // While this flag is set the orientation stays at the default
            val newOrientation = if (adsEnabled) {
                ScreenOrientation.DEFAULT
            } else {
                orientation
            }
            it.copy(orientation = newOrientation)
        }
    }

    private suspend fun startupEffect() {
        StartupEffect(this)
    }

    private suspend fun startupFlowEffect() {
        StartupFlowEffect(this)
    }

    /**
     * Each job runs in its own coroutine so a slow or suspended one cannot hold up the others; all
     * are cancelled with the view model.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            startupEffect()
        }
        viewModelScope.launch(Dispatchers.IO) {
            startupFlowEffect()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The favorites collection never ends on its own, so it needs a separate launch from
            // the one-shot sync.
            favoritesSubscriptionManager.favoritesRepository.favoritesFlow()
                .collect(EventCollector(6, favoritesSubscriptionManager))
        }
        viewModelScope.launch(Dispatchers.IO) {
            pushRepository.sync()
        }
    }
}
