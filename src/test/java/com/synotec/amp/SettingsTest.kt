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
}
