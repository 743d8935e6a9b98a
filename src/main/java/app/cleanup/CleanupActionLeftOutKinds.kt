// Kinds of CleanupAction moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.cleanup
import app.network.PaletteFactory
import app.settings2.EnableDarkModeSetting
import app.dimensions.DimensionUtils
import app.palette.PaletteSource
import app.palette.PaletteState
import app.share.ScheduleShareController
import app.menu.MenuItemClickListener
import com.synotec.maps.tutorial.ui.MapTutorialDialogFragment
import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment
import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsViewModel
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.ui.web.axsWebPageContent
import com.belrelia.sdk.utils.GsonPrefsSource

/**
 * Runs the work picked by kind on target, cast to the type that kind expects; a target of another
 * type makes the cast throw. Kinds named here call one member and return its result.
 */
private fun CleanupAction.leftOutKinds(kind: Int): Any? = when (kind) {
            11 -> OtpViewModel.resolve(target as OtpViewModel)
            14 -> NotificationsSetupViewModel.requests(target as NotificationsSetupViewModel)
            16 -> NotificationDetailsViewModel.requests(target as NotificationDetailsViewModel)
            17 -> TicketsRepository.requests(target as TicketsRepository)
            21 -> (target as ScheduleShareController).axsWebPageContent()
            23 -> GsonPrefsSource.resolve(target as GsonPrefsSource)
            24 -> (target as MapTutorialDialogFragment).dismissAllowingStateLoss()
            // Kind 28 posts the map section slug and tutorial id from the dialog's view model to
            // the shared view model, then dismisses the dialog.
            28 -> {
                val dialog = target as BannerTutorialFragment
                dialog
                    .sharedViewModelLazy
                    .value
                    .send(
                        MenuItemClickListener(
                            sectionOrder = dialog.viewModel.mapSectionSlug,
                            mapId = dialog.viewModel.authToken.tutorialId
                        )
                    )
                dialog.dismissAllowingStateLoss()
            }
            7 -> CacheManager.resolve(target as CacheManager)
            else -> {
                val paletteSource = target as PaletteSource
                // Compare-and-set loop: each pass builds a state and stores it only if the state
                // still equals the one read at the start of the pass; otherwise it reads and
                // rebuilds again.
                while (true) {
                    val current = paletteSource.state.value
                    val light = PaletteFactory.create(paletteSource.config, false)
                    // The dark mode flag is true only for a stored "true" in any case; a missing
                    // value gives false.
                    val isDarkMode = DimensionUtils.loadEnum(paletteSource.preferences, EnableDarkModeSetting.DEFAULT, null)?.equals("true", ignoreCase = true) ?: false
                    // Built with the flag, so with dark mode off both palettes are built with
                    // false.
                    val dark = PaletteFactory.create(paletteSource.config, isDarkMode)
                    val strokeWidth = paletteSource.buildStrokeWidth()
                    if (paletteSource.state.compareAndSet(
                            current,
                            PaletteState(light, dark, strokeWidth)
                        )
                    ) break
                }
                // Returns Unit so the branch yields a value like the others.
                Unit
            }
    else -> null
}
