/*
 * Hosts the main screen: it inflates the layout, applies theme colours, refreshes data, starts an
 * update check and handles the launch intent, then starts coroutines in lifecycleScope that turn
 * view-model state and events into dialogs, navigation and orientation changes. Two flags,
 * activityStateRestored and wasStopped, record whether the activity was recreated or went to the
 * background. onStart reads them to ask for an update recheck, and onResume clears them. The
 * permission observer is added in onCreate and removed in onDestroy.
 */
package com.synotec.source

import app.analytics.AnalyticsManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.dispatch3.PaletteViewPainter
import appupdate.AppUpdateEvent
import appupdate.AppUpdateViewModel
import base.BaseActivity
import com.synotec.source.databinding.ActivityNewMainBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.AlertDialogHelper
import eventinit.EventInitFlowStateHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.main.ErrorDialogCollector
import app.main.LifecycleCollector
import app.main.MainThemeProvider
import app.main.MainViewModel
import app.main.NavigationLauncher
import app.main.OrientationLauncher
import app.main.ProxyNavigationLauncher
import app.main.RequestedOrientationLauncher
import app.setup.PermissionRequester
import refresh.NavigationRouter
import startnav.LaunchIntent
import startnav.NewIntent
import app.navigation.StartNavViewModel
import ui.colors.AegColorPalette
import androidx.core.view.ViewCompat as UiEvent
import app.data2.UrlRewriter
import aegdata.AppDomainSettings

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

  lateinit var binding: ActivityNewMainBinding

  /**
   * True only between an onCreate that received saved state and the next onResume, so only the
   * first onStart after a recreation sees it set.
   */
  private var activityStateRestored: Boolean = false
  /**
   * Set in onStop and cleared in onResume. Going home and back gives onStop, then onStart with
   * true, so a recheck is sent.
   */
  private var wasStopped = false

  @Inject lateinit var analyticsManager: AnalyticsManager
  @Inject lateinit var urlRewriter: UrlRewriter
  @Inject lateinit var colorPalette: AegColorPalette
  @Inject lateinit var paletteViewPainter: PaletteViewPainter
  @Inject lateinit var alertDialogHelper: AlertDialogHelper
  @Inject lateinit var permissionObserver: PermissionRequester
  @Inject lateinit var refreshNotifier: NavigationRouter
  /** The domain settings, as the tab bar reads them. */
  val appSettings: Lazy<AppDomainSettings> = lazy { urlRewriter as AppDomainSettings }
  /** The theme's collaborators as MainThemeProvider reads them: settings, palette, painter. */
  val adsProvider: UrlRewriter get() = urlRewriter
  val aegColorPalette: AegColorPalette get() = colorPalette
  val painter: PaletteViewPainter get() = paletteViewPainter
  /** The tab bar's rendering parameters, built once (MainThemeProvider kind 0). */
  val adsProvider2: Lazy<Any> = lazy(MainThemeProvider(this, 0))

  /**
   * viewModel delegates to this same Lazy, so both refer to one instance, which is created on
   * first access.
   */
  val homeViewModel = viewModels<MainViewModel>()
  private val viewModel: MainViewModel by homeViewModel
  val updateViewModel = viewModels<AppUpdateViewModel>()
  private val appUpdateViewModel: AppUpdateViewModel by updateViewModel
  val navigationViewModel: StartNavViewModel by viewModels()
  fun navigationViewModel() = navigationViewModel
  /**
   * Reads binding, which is lateinit; touching this before onCreate assigns binding throws.
   */
  private val fragmentContainer by lazy { binding.fragmentContainerView }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A non-null bundle means the activity was recreated, for example after a configuration
    // change.
    this.activityStateRestored = savedInstanceState != null

    binding = ActivityNewMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The window and the tab bar take the domain settings' colours.
    MainThemeProvider(this, 1).invoke()

    EventInitFlowStateHolder.shouldHide = false

    analyticsManager.logScreenView("MainActivity", null)

    // Paired with the removal in onDestroy, so each activity instance keeps exactly one
    // registration.
    lifecycle.addObserver(permissionObserver.observer)

    // From API 35 the main container handles window insets instead of the fragment container.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      // The compat listener returns insets untouched, so mainContainer adds no padding itself and
      // passes the insets on to its children.
      binding.fragmentContainerView.setOnApplyWindowInsetsListener { v, insets -> v.onApplyWindowInsets(insets) }
      UiEvent.setOnApplyWindowInsetsListener(binding.mainContainer) { _, insets -> insets }
    }

    // The same lambda serves the router's signals and the direct call, so data loads once at
    // creation and again on each signal.
    val refresh: () -> Unit = { viewModel.refreshData() }
    refreshNotifier.observe(lifecycleScope, refresh)
    refresh.invoke()

    // Sent on every onCreate, including recreations; those also send RECHECK from onStart because
    // activityStateRestored is then true.
    appUpdateViewModel.onEvent(AppUpdateEvent.INITIAL_CHECK)

    // Launched in lifecycleScope, so these coroutines are cancelled when the activity is
    // destroyed.
    lifecycleScope.launch {
      ErrorDialogCollector(appUpdateViewModel.uiState, this@MainActivity, this@MainActivity).run()
    }

    lifecycleScope.launch {
      // The Boolean is passed by value, so the collector keeps the onCreate value even after
      // onResume clears the field.
      LifecycleCollector(appUpdateViewModel.uiState, this@MainActivity, this@MainActivity, activityStateRestored).run()
    }

    // Runs on every creation, whether or not saved state exists.
    navigationViewModel.handleIntent(LaunchIntent(intent))

    lifecycleScope.launch { RequestedOrientationLauncher(viewModel.orientationFlow, this@MainActivity, this@MainActivity) }

    lifecycleScope.launch {
      ProxyNavigationLauncher(this@MainActivity)
    }

    lifecycleScope.launch {
      NavigationLauncher(navigationViewModel.readOnlyState, this@MainActivity, this@MainActivity)
    }

    lifecycleScope.launch {
      OrientationLauncher(viewModel.events, this@MainActivity, this@MainActivity)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(permissionObserver.observer)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Wrapped as NewIntent so the view model can tell a later intent from the one that launched
    // the activity.
    navigationViewModel.handleIntent(NewIntent(intent))
  }

  override fun onResume() {
    super.onResume()
    // Clearing both flags here limits rechecks to one per stop or recreation.
    activityStateRestored = false
    wasStopped = false
  }

  override fun onStart() {
    super.onStart()
    // Check for updates again after returning from the background or after recreation.
    if (wasStopped || activityStateRestored) {
      appUpdateViewModel.onEvent(AppUpdateEvent.RECHECK)
    }
  }

  override fun onStop() {
    super.onStop()
    wasStopped = true
  }
}
