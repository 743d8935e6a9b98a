/*
 * Applies values from the launcher flows to the activity, choosing the action by the integer type
 * fixed at construction. Type 0 treats each value as a NavigationState: it syncs the bottom
 * navigation menu with the tabs, sets the bar's visibility and shows or hides the system bars.
 * Type 1 turns a number into a NavigationRequest on the home view model. Type 2 launches the
 * targets in a route list, and any other type sets the requested screen orientation. Each branch
 * casts the value without a check, so a value of the wrong kind throws ClassCastException.
 */
package app.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.transition.TransitionManager
import app.image.MenuItemIconTarget
import logging.ErrorReporter
import app.navigation.NavigationEvent
import app.navigation.NavigationState
import app.navigation.destinations.BrowserDestination
import app.navigation.destinations.CustomTabsDestination
import app.navigation.destinations.MailToDestination
import app.navigation.destinations.NavRoute
import app.navigation.destinations.NavTarget
import app.navigation.destinations.SubRootDestination
import app.navigation.destinations.UnknownNavigationAction
import app.result.ResultValues
import app.settings.query.SettingsQuery
import app.settings2.TransparentTabBarSetting
import app.ui.SelectionAction
import app.main.MenuItemClickListener as TabClickListener
import coil.imageLoader
import coil.request.ImageRequest
import com.synotec.core.features.navigation.AegInvalidNavigationException
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import screen.orientation.ScreenOrientation

/**
 * The type never changes after construction, so every value this instance receives goes through
 * the same branch of emit.
 */
class NavigationCollector(private val activity: MainActivity, private val type: Int) : FlowCollector<Any> {

	override suspend fun emit(
		value: Any
	) {

		when (type) {

			0 -> {

				val state = value as NavigationState
				val tabs = state.tabs
				val bottomNavigation = activity.binding.bottomNavigation
				val selectTab = SelectionAction(1, bottomNavigation, state.selectedTabId)

				// Ids are compared in menu order, so the same tabs in a new order also force a
				// rebuild, e.g. tabs [1, 2] against menu [2, 1].
				val tabIds = tabs.map { it.id }
				val menu = bottomNavigation.menu
				val menuItems = List(menu.size()) { menu.getItem(it) }
				val menuIds = menuItems.map { it.itemId }

				// Rebuild the menu only when the tab ids changed
				if (tabIds == menuIds) {
					selectTab.invoke()
				} else {
					// Items take the tab index as their order, so the menu follows the tabs list;
					// each icon loads asynchronously through the activity's image loader into its
					// own item.
					bottomNavigation.menu.clear()
					tabs.forEachIndexed { index, tab ->
						val item = bottomNavigation.menu.add(0, tab.id, index, tab.title)
						val request = ImageRequest.Builder(activity)
							.data(tab.imageUrl)
							.target(MenuItemIconTarget(item))
							.build()
						activity.imageLoader.enqueue(request)
						item.setOnMenuItemClickListener(TabClickListener(activity, tab))
					}

					// Finish running transitions on the menu view so the new items show at once
					val menuView = bottomNavigation.getChildAt(0) as? ViewGroup
					if (menuView != null) {
						TransitionManager.endTransitions(menuView)
					}
					// Selection runs after the rebuild so that it acts on the newly added items.
					selectTab.invoke()
				}

				val bottomNavigationView = activity.binding.bottomNavigation
				// The destination may be null, and then so is navigationType; null is not
				// FullScreen, so the bar check and the system bar check both treat it as a normal
				// destination.
				val navigationType = state.destination?.type
				val settings = activity.appSettings.value
				val menuEmpty = bottomNavigationView.menu.size() == 0
				val fullScreen = navigationType == NavigationType.FullScreen
				// The setting counts as enabled only when the query yields exactly true; a null or
				// false result leaves the bar eligible to show.
				val settingEnabled = ResultValues.getOrNull(
					SettingsQuery.get(settings.store, TransparentTabBarSetting.DEFAULT, null)
				) == true
				// The bar shows only when the setting is off, the menu has at least one item and
				// the destination is not full screen; an empty tabs list leaves the menu empty and
				// hides the bar.
				bottomNavigationView.visibility =
					if (!settingEnabled && !menuEmpty && !fullScreen) View.VISIBLE else View.GONE

				// System bars are hidden on full screen destinations
				val showSystemBars = navigationType != NavigationType.FullScreen
				val window = activity.window
				val insetsController = WindowInsetsControllerCompat(window, window.decorView)
				// While the bars are hidden, a swipe from the screen edge brings them back
				// temporarily.
				insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
				if (showSystemBars) {
					insetsController.show(WindowInsetsCompat.Type.systemBars())
				} else {
					insetsController.hide(WindowInsetsCompat.Type.systemBars())
				}
				return
			}

			1 -> {

				// Any Number is accepted and truncated to Int, e.g. 2.9 becomes 2.
				activity.homeViewModel.value.dispatchEvent(NavigationRequest((value as Number).toInt()))
				return
			}

			2 -> {

				// Routes that are not NavTarget are dropped, and the rest run in list order, so
				// one list can start several activities.
				val destinations = (value as List<NavRoute>).filterIsInstance<NavTarget>()
				for (item in destinations) {
					when (item) {
						is CustomTabsDestination -> {

							val uri = item.uri
							// Only http and https go to Custom Tabs; any other scheme, including a
							// null one, is reported and nothing is launched.
							val hasMatchingScheme = uri.scheme == "http" || uri.scheme == "https"

							val intent = if (hasMatchingScheme) {
								CustomTabsIntent.Builder()
									.setDefaultColorSchemeParams(
										CustomTabColorSchemeParams.Builder().setToolbarColor(Color.BLACK).build()
									)
									.setStartAnimations(activity, 2130772020, 2130772021)
									.setExitAnimations(activity, 2130772020, 2130772021)
									.build().intent.apply {
										data = uri
									}
							} else {
								ErrorReporter.report(AegInvalidNavigationException("Can not build Intent. Invalid URL: $uri"))
								null
							}

							// startActivity throws if no activity handles the intent; that is caught and ignored.
							try {
								if (intent != null) activity.startActivity(intent)
							} catch (e: ActivityNotFoundException) {
							}
						}

						is BrowserDestination -> {
							try {
								activity.startActivity(Intent(Intent.ACTION_VIEW, item.uri))
							} catch (e: ActivityNotFoundException) {
							}
						}

						is MailToDestination -> {
							try {
								// The uri is set as the SENDTO data with no chooser; if no app
								// handles it, the failure is ignored, as in the other branches.
								activity.startActivity(Intent(Intent.ACTION_SENDTO).apply { data = item.uri })
							} catch (e: ActivityNotFoundException) {
							}
						}

						is SubRootDestination -> {
							// Dispatches the sub-root item, then restarts the activity with its
							// current intent, or with a new MainActivity intent if it has none.
							activity.navigationViewModel().dispatchEvent(NavigationEvent(item.item))

							val intent = activity.intent ?: Intent(activity.applicationContext, MainActivity::class.java)

							activity.finish()
							activity.startActivity(intent)
						}

						is UnknownNavigationAction -> Unit
					}
				}
				return
			}

			else -> {

				// Converts the orientation to its activityInfo value and applies it as the
				// activity's requested orientation.
				activity.requestedOrientation = (value as ScreenOrientation).activityInfo
				return
			}
		}
	}
}
