/*
 * Packs many unrelated one-argument callbacks into a single class, where an integer kind picks the
 * branch and the two captured values plus the call argument are cast to whatever that branch
 * expects. Most branches forward to a view model helper or a shared function. Others run small
 * side effects, such as consuming a pending live event, unlocking a mutex, swapping a web view
 * background or handling back presses. Any kind without a branch throws IllegalStateException. The
 * captured values must match the types the chosen kind expects, or the unchecked casts fail with
 * ClassCastException.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity as N_2
import com.synotec.presents.data.model.Item
import app.lineup.LineupListViewModel
import app.lineup.LineupStateLambda
import app.lineup.LineupUiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.belrelia.sdk.bank.models.AXSCreditCard
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.shared.describeTransferDetails
import com.belrelia.sdk.ui.utils.lifecycleObserverEffect
import java.util.concurrent.atomic.AtomicBoolean
import app.lifecycle.SingleLiveEvent
import app.video.PlayerReadyListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.json.JSONObject

/**
 * Single-argument function whose behaviour is selected by [kind], using the two captured values.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class SellTicketsDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    /**
     * Nothing checks types up front, so each branch trusts that first, second and p1 were built
     * for its kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            // Kinds 0, 1 and 3 pass the captured view model, a captured value and the current
            // State to a SellTicketsViewModel helper and return what that helper builds.
            0 -> {
                this.first as SellTicketsViewModel
                val card = this.second as AXSCreditCard
                p1 as SellTicketsContract.State
                return SellTicketsViewModel.withSelectedCard(this.first, card, p1)
            }
            1 -> {
                this.first as SellTicketsViewModel
                val order = this.second as AXSOrder
                p1 as SellTicketsContract.State
                return SellTicketsViewModel.withOrder(this.first, order, p1)
            }
            2 -> {
                // Unlike its neighbours, kind 2 captures a list as first rather than the view
                // model.
                this.first as List<*>
                val price = this.second as TicketPrice
                p1 as SellTicketsContract.State
                return SellTicketsViewModel.withTicketPrice(this.first, price, p1)
            }
            3 -> {
                this.first as SellTicketsViewModel
                val items = this.second as List<*>
                p1 as SellTicketsContract.State
                return SellTicketsViewModel.withItems(this.first, items, p1)
            }
            4 -> {
                this.first as TransferTicketsContract.ChangeNewRecipientEvent.SetTransferToText
                this.second as TransferTicketsViewModel
                p1 as TransferTicketsContract.RecipientInputData
                return TransferTicketsViewModel.withTransferToText(this.first, this.second, p1)
            }
            5 -> {
                this.first as Context
                val text = this.second as String
                p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                return describeTransferDetails(this.first, text, p1)
            }
            7 -> {
                this.first as androidx.lifecycle.LifecycleOwner
                val state = this.second as androidx.compose.runtime.State<*>
                p1 as androidx.compose.runtime.DisposableEffectScope
                return lifecycleObserverEffect(this.first, state, p1)
            }
            8 -> {
                // Kind 8 uses the Gson passed in to parse the captured JSON string, which must be
                // a String, into an instance of the captured class.
                val clazz = this.second as Class<*>
                p1 as com.google.gson.Gson
                return p1.fromJson(this.first as String, clazz)
            }
            9 -> {
                val event = this.first as SingleLiveEvent<*>
                // Flipping the flag from true to false lets exactly one call reach the observer
                // per pending value; later calls see false and skip until the flag is set again.
                if ((event.pending as AtomicBoolean).compareAndSet(true, false)) {
                    val observer = this.second as androidx.lifecycle.Observer<Any?>
                    observer.onChanged(p1)
                }
                return Unit
            }
            10 -> {
                val state = this.first as androidx.compose.material3.SheetState
                // The action runs only once the sheet is no longer visible.
                if (!state.isVisible) {
                    val action = this.second as Function0<*>
                    action.invoke()
                }
                return Unit
            }
            11 -> {
                (this.first as kotlinx.coroutines.sync.Mutex).unlock(null)
                return Unit
            }
            12 -> {
                // A null drawable leaves both views untouched.
                val drawable = p1 as Drawable?
                if (drawable != null) {
                    (this.first as View).background = drawable
                    (this.second as WebView).setBackgroundColor(0)
                }
                return Unit
            }
            15 -> {
                p1 as androidx.activity.OnBackPressedCallback

                val webView = this.first as WebView
                // Back first walks the web view's own history. Only when that is empty does it
                // disable this callback and re-dispatch, so the dispatcher moves on to the next
                // handler instead of calling back here.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    p1.isEnabled = false
                    (this.second as N_2).onBackPressedDispatcher.onBackPressed()
                }
                return Unit
            }
            18 -> {
                val context = p1 as Context
                val builder = IFramePlayerOptions.Builder()
                // controls(0) hides the player's on-screen controls.
                builder.controls(0)
                val options = builder.build()
                val playerView = YouTubePlayerView(context)
                (this.first as androidx.lifecycle.LifecycleOwner).lifecycle.addObserver(playerView)
                // Automatic initialization has to be off before initialize is called with custom
                // options, as the check below enforces.
                playerView.enableAutomaticInitialization = false
                val listener = PlayerReadyListener(playerView, this.second as Function1<YouTubePlayer, Unit>)
                if (playerView.enableAutomaticInitialization) {
                    throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false")
                }
                playerView.initialize(listener, true, options)
                return playerView
            }
            20 -> {
                val event = p1 as LineupUiState
                val viewModel = this.first as LineupListViewModel
                val item = this.second as Item
                // Cancelling the stored job before launching a new one means a newer event
                // supersedes an older one, so at most the latest job is left running for this view
                // model.
                viewModel.k?.cancel(null)
                val block = LineupStateLambda(event, item, viewModel, null) as suspend CoroutineScope.() -> Unit
                // Dispatchers.Default runs the block off the main thread, and storing the job in k
                // lets the next call cancel it.
                viewModel.k = viewModel.viewModelScope.launch(Dispatchers.Default, block = block)

                return Unit
            }
            21 -> {
                val list = p1 as List<*>
                val viewModel = this.first as LineupListViewModel
                // Kind 21 returns the view model's filtering of the given list by the captured
                // string.
                return viewModel.filterTiles(this.second as String, list)
            }
            else -> throw IllegalStateException("SellTicketsDispatcher kind ${this.kind} is left out: see SellTicketsDispatcherLeftOutKinds.kt")
        }
    }
}
