package com.synotec.amp

import android.app.Activity
import android.widget.CompoundButton
import app.di2.ServiceLocator
import app.menu.MenuDestination
import app.navigation.destinations.RequestDispatcher
import com.synotec.source.R
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import rating.ReviewPromptStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The settings area (issue 20): settings, tokens and diagnostics, the update prompt and the review. */
@RunWith(AppTestRunner::class)
class SettingsTest {

    private val content = """{"domainId":1,"lastUpdated":"2026-12-01T10:00:00Z","items":[${contentItem(1, "menu", "Festival")},
        ${contentItem(2, "settings", "Settings")}],
        "appDomainSettings":[{"id":1,"name":"AmpDiagnosticsCode","value":"https://festival.example/consent"},
        {"id":2,"name":"FeedbackFormLink","value":"https%3A%2F%2Ffestival.example%2Ffeedback%3Fv%3D%3Cversion%3E"}],
        "itemRelationships":[{"id":1,"childId":1},{"id":2,"childId":2,"parentId":1,"rank":0}]}"""

    /** J45: the settings show the content's values; a changed switch is kept after a restart. */
    @Test
    fun aChangedSettingIsKeptAfterARestart() {
        startWithContent(content) { activity ->
            val shown = mutableListOf<Activity>(activity)
            tap(shown, "Settings")
            assertEquals("SettingsFragment", report("settings", activity))
            assertFalse(activity.findViewById<CompoundButton>(R.id.accessibility_switch).isChecked)
            tap(shown, "Audio description")
            assertTrue(activity.findViewById<CompoundButton>(R.id.accessibility_switch).isChecked)
        }
        startWithContent(content) { activity ->
            tap(mutableListOf<Activity>(activity), "Settings")
            report("settings after a restart", activity)
            assertTrue(activity.findViewById<CompoundButton>(R.id.accessibility_switch).isChecked)
        }
    }

    /** J46: the diagnostics button opens the tokens screen with the app's values and the content's feedback link. */
    @Test
    fun theTokenScreenShowsTheTokensAndLinks() = startWithContent(content) { activity ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Settings")
        tap(shown, activity.getString(R.string.settings_diagnostics))
        assertEquals("TokenDetailFragment", report("tokens", activity))
        val texts = texts(activity.window.decorView)
        assertTrue(texts.contains(activity.getString(R.string.app_locale_format, java.util.Locale.getDefault().language, java.util.Locale.getDefault().country)))
        tap(shown, activity.getString(R.string.current_settings_feedback_label))
        assertTrue(report("feedback", activity).isNotEmpty())
    }

    /** J64: the review prompt runs Play's review flow (its fake here, no Play Store) and keeps that it ran. */
    @Test
    fun theReviewFlowKeepsItsResult() = startWithContent(content) { activity ->
        val locator = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceLocator
        (locator.navigator.get() as RequestDispatcher).navigate(MenuDestination)
        val host = activity.supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first()
        // The main looper's tasks one at a time, some frames apart, as on a device: the flow's
        // result is written in the background while the prompt closes.
        val seen = mutableSetOf<String>()
        repeat(150) {
            val looper = shadowOf(android.os.Looper.getMainLooper())
            if (!looper.isIdle) looper.runOneTask()
            host.childFragmentManager.fragments.mapTo(seen) { f -> f.javaClass.simpleName }
            Thread.sleep(20)
        }
        println("review prompt: screens seen $seen")
        report("review prompt", activity)
        val shown = runBlocking { (locator.reviewPromptStore.get() as ReviewPromptStore).dialogShown.first() }
        println("review: the review flow's result kept: dialog shown $shown")
        assertTrue(shown)
    }

    /** J63: no prompt when up to date; an optional one for a newer version; a forced one below the content's minimum. */
    @Test
    fun theUpdatePromptIsAbsentOptionalOrForced() {
        val locator = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceLocator
        startWithContent(content) { println("update, up to date: ${dialogTexts()}") }
        assertTrue(dialogTexts().isEmpty())
        locator.fakeAppUpdateManager.setUpdateAvailable(20)
        startWithContent(content) {
            println("update, version 20 offered: ${dialogTexts()}")
            assertTrue(dialogTexts().containsAll(listOf("Not now", "Update")))
            tapInDialog("Not now")
            assertTrue("put off", dialogTexts().isEmpty())
        }
        startWithContent(content.replace("\"appDomainSettings\":[", "\"appDomainSettings\":[{\"id\":3,\"name\":\"AndroidMinimumVersion\",\"value\":\"25\"},")) {
            println("update, minimum version 25: ${dialogTexts()}")
            assertTrue(dialogTexts().contains("Update") && !dialogTexts().contains("Not now"))
        }
    }

    /** The content with a one-page tutorial in [layout] as the domain's tutorial configuration. */
    private fun withTutorial(layout: String) = content.replace("\"appDomainSettings\":[", """"appDomainSettings":[{"id":5,"name":"TutorialConfiguration","value":"{\"TutorialLayout\":\"LAYOUT\",\"TutorialBtnBorderRadius\":\"8\",\"TutorialShowSkipBtn\":true,\"TutorialSlideNotificationsIndex\":null,\"TutorialSlideLocationIndex\":null,\"TutorialSlides\":[{\"TutorialSlideIndex\":1,\"TutorialSlideImageUrlIOS\":null,\"TutorialSlideImageUrlAndroid\":null,\"TutorialSlideVideoUrl\":null,\"TutorialSlideTitle\":\"Welcome to the festival\",\"TutorialSlideDescription\":\"Star acts to build your schedule\",\"TutorialSlideCtaText\":\"Let's go\",\"TutorialSlideCtaUrl\":null,\"TutorialActionCtaUrl\":null,\"TutorialActionCtaText\":null}]}"},""".replace("LAYOUT", layout))

    /** J61: the content's tutorial configuration opens the paged tutorial at the first start, and not at the second. */
    @Test
    fun thePagedTutorialShowsAtTheFirstStartOnly() {
        val tutorial = withTutorial("paging")
        startWithContent(tutorial) { activity ->
            val end = System.currentTimeMillis() + 30_000
            while (report("tutorial, first start", activity) != "PagingTutorialFragment" && System.currentTimeMillis() < end) settle()
            assertTrue(composeTexts(activity.window.decorView).contains("Welcome to the festival"))
        }
        startWithContent(tutorial) { activity ->
            val end = System.currentTimeMillis() + 30_000
            while (report("tutorial, second start", activity) != "TileMenuFragment" && System.currentTimeMillis() < end) settle()
            settle()
            assertEquals("TileMenuFragment", report("tutorial, second start settled", activity))
        }
    }

    /** J62: the content's popup tip shows once at start; closed, it does not show at the next start. */
    @Test
    fun thePopupTipShowsOnce() {
        val popup = withTutorial("popup")
        startWithContent(popup) {
            val end = System.currentTimeMillis() + 30_000
            while (!dialogTexts().contains("Welcome to the festival") && System.currentTimeMillis() < end) settle()
            println("popup tip, first start: ${dialogTexts()}")
            assertTrue(dialogTexts().contains("Welcome to the festival"))
            tapInDialog("Let's go")
            assertTrue("closed", dialogTexts().isEmpty())
        }
        startWithContent(popup) { activity ->
            val end = System.currentTimeMillis() + 30_000
            while (report("popup tip, second start", activity) != "TileMenuFragment" && System.currentTimeMillis() < end) settle()
            settle()
            println("popup tip, second start: ${dialogTexts()}")
            assertTrue(dialogTexts().isEmpty())
        }
    }

    /** J62: the content's banner tip (a top sheet with its page) shows once at start; closed, it does not show at the next start. */
    @Test
    fun theBannerTipShowsOnce() {
        val banner = withTutorial("banner")
        val sheetTexts = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts).orEmpty() }
        startWithContent(banner) { activity ->
            val end = System.currentTimeMillis() + 30_000
            while (!sheetTexts().contains("Welcome to the festival") && System.currentTimeMillis() < end) settle()
            println("banner tip, first start: ${sheetTexts()}")
            assertTrue(tapDialog(mutableListOf<Activity>(activity), "Let's go"))
            assertTrue("closed", sheetTexts().isEmpty())
        }
        startWithContent(banner) { activity ->
            val end = System.currentTimeMillis() + 30_000
            while (report("banner tip, second start", activity) != "TileMenuFragment" && System.currentTimeMillis() < end) settle()
            settle()
            assertTrue(sheetTexts().isEmpty())
        }
    }

    /** J47: the settings' version opens the SDK versions screen with the SDKs' versions and states. */
    @Test
    fun theVersionOpensTheSdkVersions() = startWithContent(content) { activity ->
        val shown = mutableListOf<Activity>(activity)
        tap(shown, "Settings")
        tap(shown, activity.findViewById<android.widget.TextView>(R.id.app_version).text.toString())
        val end = System.currentTimeMillis() + 30_000
        while (composeTexts(activity.window.decorView).none { it.startsWith("Endpoint: ") } && System.currentTimeMillis() < end) settle()
        assertEquals("SdkVersionsFragment", report("sdk versions", activity))
        val texts = composeTexts(activity.window.decorView)
        assertTrue(texts.containsAll(listOf("Pinpoint SDK: 2.81.1", "Pinpoint: set up", "Marketing Cloud: not ready")))
        assertTrue(texts.any { it.startsWith("Endpoint: ") && it.length > 20 })
    }
}
