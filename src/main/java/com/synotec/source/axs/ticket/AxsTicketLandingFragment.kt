/*
 * Shows a ticket landing screen for the item passed in the navigation arguments, and turns its
 * buttons and view model actions into navigation. onCreate hands the item to the fragment-scoped
 * CodeVerificationViewModel, and onResume reports TicketStatus.Resumed to it. onViewCreated
 * colours and styles the views, sets up the toolbar with the activity-scoped ManagerViewModel, and
 * wires the buttons. handleEvent maps each TicketAction to a navigator request or a back-stack
 * pop.
 */
package com.synotec.source.axs.ticket

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import background.BackgroundImageProvider
import app.fragment.HiltFragmentBase as BaseFragment
import com.synotec.source.axs.databinding.FragmentAxsTicketLandingBinding
import app.navigation.destinations.RequestDispatcher
import fonts.FontsProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation3.AxsEmailVerificationNavigationRequest as EmailVerificationNavigationRequest
import app.navigation3.AxsMyTicketsNavigationRequest as MyTicketsNavigationRequest
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import app.verification.AxsTicketLandingFragmentArgs
import app.verification.CodeVerificationViewModel
import app.verification.TicketAction
import app.verification.TicketStatus
import app.verification.lifecycleCollect
import app.navigation.options.CacheOptions
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import app.ui.text.ViewUtils

class AxsTicketLandingFragment : BaseFragment(8) {

    /**
     * item and navigationType from these arguments feed the view model, the background, the
     * toolbar and the email verification request.
     */
    private val args: AxsTicketLandingFragmentArgs by navArgs()
    val binding: FragmentAxsTicketLandingBinding by BindingDelegate(FragmentAxsTicketLandingBinding::class.java, this)
    val viewModel by viewModels<CodeVerificationViewModel>()
    /**
     * This view model is scoped to the activity, so other fragments in the same activity share its
     * toolbar state.
     */
    private val toolbarViewModel by activityViewModels<ManagerViewModel>()

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var fontsProvider: FontsProvider

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var navigator: RequestDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including after recreation, when the fragment-scoped view
        // model may be retained and so gets the same item again.
        viewModel.updateCartItemState(args.item)
    }

    override fun onResume() {
        super.onResume()
        // This is sent each time the fragment returns to the foreground, not only on first
        // display.
        viewModel.onAction(TicketStatus.Resumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The painter runs first, so any colours it sets on titleText and actionButton are
        // replaced by the ones set below.
        paletteViewPainter.paint(binding.root)
        backgroundImageProvider.loadBackground(args.item, args.navigationType, binding.root)
        binding.run {
            // The toolbar takes CacheOptions and HeaderConfig built from the same arguments, and
            // its trailing callback is empty.
            toolbar.setup(
                toolbarViewModel,
                this@AxsTicketLandingFragment,
                null,
                CacheOptions(args.navigationType),
                null,
                HeaderConfig(args.item)
            ) { }
            titleText.setTextColor(aegColorPalette.getColor(AegColorRole.PRIMARY_TEXT))
            actionButton.run {
                setBackgroundColor(aegColorPalette.getColor(AegColorRole.ACCENT))
                setTextColor(aegColorPalette.getColor(AegColorRole.ON_ACCENT))
                ViewUtils.applyFont(this, fontsProvider.buttonFont())
                // This button pops the back stack directly, the same effect as TicketAction.Close,
                // without going through the view model.
                setOnClickListener(this@AxsTicketLandingFragment::onCloseClicked)
            }
        }
        // The landing's button goes on to the email verification.
        binding.button.setOnClickListener { viewModel.onAction(TicketStatus.ONE) }
        // The state and the events are collected while the view is started (see
        // app.verification.lifecycleCollect), so they never navigate through a dead view.
        viewLifecycleOwner.lifecycleScope.launch { lifecycleCollect() }
    }

    /** Turns a view model event into navigation. */
    fun handleEvent(action: TicketAction) {
                when (action) {
                    // Pops the back stack up to and including the given destination
                    TicketAction.OpenMyTickets -> navigator.navigate(
                        MyTicketsNavigationRequest(
                            NavOptions.Builder().setPopUpTo(2131427536, true).build()
                        )
                    )
                    // popBackStack returns false when there is nothing to pop, and that result is
                    // ignored here.
                    TicketAction.Close -> findNavController().popBackStack()
                    // The same item and navigationType are passed on, so the verification screen
                    // works on the same ticket context.
                    TicketAction.OpenEmailVerification -> navigator.navigate(
                        EmailVerificationNavigationRequest(args.item, args.navigationType))
                }
    }

    /**
     * The view parameter is unused but is needed to match View.OnClickListener for the method
     * reference.
     */
    private fun onCloseClicked(view: View) {
        findNavController().popBackStack()
    }
}
