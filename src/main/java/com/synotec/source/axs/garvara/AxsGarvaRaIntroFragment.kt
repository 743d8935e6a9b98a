/*
 * Shows the intro screen as Compose content. The arguments and the view model are each resolved
 * lazily on first use inside the composition. The view model's state supplies the text and the
 * button label. Pressing the button sends the argument item to the view model as a
 * CheckAuthorization action. While the state has no text or label, the item's title and the
 * default ticket landing label are shown.
 */
package com.synotec.source.axs.garvara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import com.synotec.presents.R
import garvara.AxsGarvaRaIntroFragmentArgs
import garvara.CheckAuthorization
import garvara.GarvaRaIntroViewModel
import garvara.IntroFragmentLambda
import util.createComposeView

/**
 * The fan-account intro (route `axs_fan_account_intro`): the item's intro with a button that has
 * [GarvaRaIntroViewModel] check sign-in before the fan account opens.
 */
@Suppress("UNCHECKED_CAST")
class AxsGarvaRaIntroFragment : Hilt_AxsGarvaRaIntroFragment() {

    /**
     * The lambda made with 0 supplies the arguments bundle; NavArgsLazy builds the args from it on
     * first access and keeps them.
     */
    val args: Lazy<AxsGarvaRaIntroFragmentArgs> =
        NavArgsLazy(AxsGarvaRaIntroFragmentArgs::class, IntroFragmentLambda(this, 0) as () -> Bundle)

    /**
     * The view model is kept in the store of the owner that the lambda made with 1 returns, so it
     * lasts as long as that owner.
     */
    val managerViewModel: Lazy<GarvaRaIntroViewModel> =
        viewModels(ownerProducer = IntroFragmentLambda(this, 1) as () -> ViewModelStoreOwner)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView(this) {
            val viewModel = managerViewModel.value
            val state by viewModel.state.collectAsState()
            val item = args.value.item
            Column(Modifier.fillMaxSize().padding(24.dp)) {
                Text(state.text ?: item.title)
                Button(onClick = { viewModel.handleAction(CheckAuthorization(item)) }) {
                    Text(state.btnText ?: stringResource(R.string.ticket_landing_popup_btn_txt_default))
                }
            }
        }
}
