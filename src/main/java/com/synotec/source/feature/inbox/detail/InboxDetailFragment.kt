/*
 * Shows one inbox notification in full. The notification from navigation arguments is marked read,
 * passed to InboxDetailViewModel.load, and written straight into the time, header and body views.
 * LiveData observers then replace the title and set the media bitmap whenever the view model
 * publishes them. A page button appears only when there is a non-blank link, and opens it with an
 * ACTION_VIEW intent. Painting and background loading come last, and the background callback
 * starts the postponed enter transition.
 */
package com.synotec.source.feature.inbox.detail

import app.analytics.AnalyticsManager
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import inboxdetail.InboxDetailFragmentArgs
import inboxdetail.InboxDetailViewModel
import ui.colors.AegColorPalette
import background.BackgroundImageProvider
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import app.navigation.destinations.RequestDispatcher
import app.data2.UrlRewriter
import com.synotec.source.databinding.FragmentInboxDetailBinding
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InboxDetailFragment : HiltFragmentBase(13) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var palette: AegColorPalette

    @Inject
    lateinit var adsProvider: UrlRewriter

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var imageLoader: RequestDispatcher

    private val binding: FragmentInboxDetailBinding by BindingDelegate(FragmentInboxDetailBinding::class.java, this)

    private val viewModel: ManagerViewModel by viewModels()

    private val detailViewModel: InboxDetailViewModel by viewModels()

    val notificationArgs: InboxDetailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.logScreenView("InboxDetailFragment", null)

        // This is registered before load, so a title the view model publishes replaces the one
        // written from arguments below. Only the text changes; the colour stays as set from
        // arguments.
        detailViewModel.notification.observe(viewLifecycleOwner) { updated ->
            binding.headerTitle.text = updated.title
        }

        // The same argument object is used both for marking read and for loading, and marking read
        // comes first.
        detailViewModel.markAsRead(notificationArgs.thatDoneIt)

        val notification = notificationArgs.thatDoneIt
        detailViewModel.load(notification)

        with(binding) {
            tvSendTime.text = notification.sendTime
            tvSendTime.setTextColor(notification.sendTimeTextColor)

            headerTitle.text = notification.title
            headerTitle.setTextColor(notification.titleTextColor)

            // Subtitle and body text reuse titleTextColor; only the send time has its own colour.
            headerSubTitle.text = notification.subtitle
            headerSubTitle.setTextColor(notification.titleTextColor)
            // isBlank treats whitespace-only text as empty, so a subtitle of "   " is hidden with
            // GONE and takes no space.
            headerSubTitle.visibility = if (notification.subtitle.isBlank()) View.GONE else View.VISIBLE

            detailTextView.text = notification.text
            detailTextView.setTextColor(notification.titleTextColor)

            // mediaImage keeps whatever its layout sets until data emits, and each later emission
            // replaces the bitmap.
            detailViewModel.data.observe(viewLifecycleOwner) { image ->
                mediaImage.setImageBitmap(image)
            }

            // The page button is only shown for a non-empty link
            val clickUrl = notification.url?.trim()?.takeIf { it.isNotEmpty() }
            // For example, a url that is null or "   " gives null, so the button is hidden. " x "
            // is trimmed to "x" before being parsed.
            if (clickUrl != null) {
                inboxDetailPageBtn.visibility = View.VISIBLE
                inboxDetailPageBtn.setOnClickListener {
                    // With no app to handle the link, startActivity throws
                    // ActivityNotFoundException, which is caught and ignored here.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            } else {
                inboxDetailPageBtn.visibility = View.GONE
            }

            paletteViewPainter.paint(layoutInboxDetail)
            backgroundImageProvider.loadBackground(
                notificationArgs.itemObject,
                notificationArgs.itemRange,
                binding.layoutInboxDetail,
            ) {
                // This runs only when background loading calls back. Waiting for the next pre-draw
                // starts the transition once the laid-out view is about to draw. If the callback
                // never fires, the transition is not started here.
                view.doOnPreDraw { startPostponedEnterTransition() }
            }
        }
    }

    // r13disp: what DispatchLambda kind 18 sets the top bar up with
    val managerViewModel: ManagerViewModel get() = viewModel
    val args: InboxDetailFragmentArgs get() = notificationArgs
    val navigator: RequestDispatcher get() = imageLoader
}
