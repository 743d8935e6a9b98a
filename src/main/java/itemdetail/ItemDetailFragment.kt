/*
 * Shows the item detail screen in a Compose view, giving it the item from the navigation arguments
 * and a view model built by the injected factory.
 */
package itemdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.lineup.ItemDetailArgs
import javax.inject.Inject
import util.createComposeView

/** Hosts [ItemDetailScreen] for the item its arguments name. */
class ItemDetailFragment : Hilt_ItemDetailFragment() {

    val args: ItemDetailArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so it is first built inside onCreateView; the factory must be injected by then, or
     * reading the lateinit field throws.
     */
    private val viewModel: ItemDetailViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView(this) {
            ItemDetailScreen(args.item, viewModel)
        }
}
