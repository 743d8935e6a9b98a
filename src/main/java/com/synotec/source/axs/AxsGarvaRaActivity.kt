/*
 * Runs the sign-in flow on first creation. The intent handed back goes to the AXSGarvaRaEndpoint
 * contract, and the activity finishes when that contract returns or when sign-in calls its second
 * callback.
 */
package com.synotec.source.axs

import android.os.Bundle
import axs.AxsManager
import axsmanager.GarvaRaViewModel
import com.belrelia.sdk.account.integration.AXSGarvaRaEndpoint
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.activity.viewModels as viewModel

@AndroidEntryPoint
class AxsGarvaRaActivity : Hilt_AxsGarvaRaActivity() {

  private val garvaRaViewModel by viewModel<GarvaRaViewModel>()
  @Inject lateinit var axsManager: AxsManager

  /**
   * Uses the AXSGarvaRaEndpoint contract instead of IntentResultContract; launch takes whatever
   * the first sign-in callback receives.
   */
  private val garvaRaLauncher =
    registerForActivityResult(AXSGarvaRaEndpoint()) { finish() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) {
      axsManager.signInFanAndAccessAccount(
        { garvaRaLauncher.launch(it) },
        { finish() },
      )
    }
  }
}
