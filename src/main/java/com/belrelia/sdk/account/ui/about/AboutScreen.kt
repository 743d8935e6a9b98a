/*
 * Renders the About page: the SDK version from the view model's state, then one tappable row per
 * legal link, each opening in the browser, once the legal data has loaded. The screen collects two
 * nested flows: the view model's state and the legalData flow inside it, which AboutViewModel
 * fills through its loader. A failed load shows a retry button that sends Reload back to the view
 * model. While loading or idle, only the version is shown.
 */
package com.belrelia.sdk.account.ui.about

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.utils.launchInBrowser
import com.belrelia.sdk.utils.tryOrNull

/**
 * The SDK version and links to the privacy policy, terms, purchase agreement and imprint.
 */
internal object AboutScreen : AxsScreen<AboutViewModel> {

    @Composable
    override fun Show(model: AboutViewModel) {
        val state by model.state.collectAsState()
        val legal by state.legalData.collectAsState()
        val controller = LocalNavController.current
        val context = LocalContext.current
        // Every link goes through this one opener. The browser launch runs inside tryOrNull, and
        // its result is dropped.
        val open: (String) -> Unit = { url -> tryOrNull { context.launchInBrowser(Uri.parse(url)) } }

        ToolbarScreenLayout(title = "About", showBack = true, onCloseClick = { controller.navigateUp() }) {
            Text("Version ${state.sdkVersion}", Modifier.padding(16.dp))
            when (val current = legal) {
                is AxsLoadable.Loaded -> {
                    val data = current.data
                    Link("Privacy policy") { open(data.privacyPolicyUrl) }
                    Link("Terms and conditions") { open(data.termsConditionsUrl) }
                    // The purchase agreement and the imprint are optional, so their rows appear
                    // only when their URL is non-null.
                    data.purchaseAgreementUrl?.let { url -> Link("Purchase agreement") { open(url) } }
                    data.imprintUrl?.let { url -> Link("Imprint") { open(url) } }
                }
                is AxsLoadable.Failed -> Button(
                    onClick = { model.setEvent(AboutContract.Event.Reload) },
                    modifier = Modifier.padding(16.dp),
                ) { Text("Try again") }
                else -> Unit
            }
        }
    }

    @Composable
    private fun Link(label: String, onClick: () -> Unit) {
        Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    }
}
