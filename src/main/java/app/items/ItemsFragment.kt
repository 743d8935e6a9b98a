/*
 * Hosts the item screen in a Compose view: the injected factory builds the view model, and the
 * item id from the navigation arguments starts the load.
 */
package app.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.lineup.ItemDetailArgs
import javax.inject.Inject
import util.createComposeView

/** Hosts [ItemsScreen] for the item its arguments name. */
class ItemsFragment : Hilt_ItemsFragment() {

    private val args: ItemDetailArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access in onCreateView, after onAttach has injected
     * viewModelFactory; an earlier read would hit the uninitialised lateinit.
     */
    private val viewModel: ItemsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView(this) {
            ItemsScreen(args.item.id, Modifier, viewModel)
        }
}
