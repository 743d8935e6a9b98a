/*
 * Runs the same sign-in flow as the sign-in activity and finishes when it ends. It also logs a
 * screen view, but only on first creation.
 */
package com.synotec.source.axs

import app.analytics.AnalyticsManager
import android.os.Bundle
import axs.AxsManager
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import result.IntentResultContract

@AndroidEntryPoint
class AxsActivity : Hilt_AxsActivity() {

  @Inject lateinit var analyticsManager: AnalyticsManager
  @Inject lateinit var axsManager: AxsManager

  private val resultLauncher =
    registerForActivityResult(IntentResultContract(5)) { finish() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) {
      axsManager.signInFanAndAccessAccount(
        { resultLauncher.launch(it) },
        { finish() },
      )

      // Inside the null check, so a recreation such as a rotation does not log the screen a second
      // time.
      analyticsManager.logScreenView("AxsActivity", null)
    }
  }
}
