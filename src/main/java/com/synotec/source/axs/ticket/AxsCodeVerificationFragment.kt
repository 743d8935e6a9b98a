package com.synotec.source.axs.ticket

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.banner.OnBannerCtaClickedListener
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import app.navigation.destinations.RequestDispatcher
import app.navigation.options.CacheOptions
import app.verification.CodeVerificationFragmentArgs
import app.verification.EmailVerificationViewModel2
import app.verification.LifecycleStartedCoroutine
import app.verification.VerificationClickListener
import background.BackgroundImageProvider
import com.synotec.source.axs.databinding.FragmentAxsCodeVerificationBinding
import fonts.FontsProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * Asks for the code mailed to the address given on the email verification screen: the verify
 * button sends it with that address, the resend button asks for a new one. The view model's states
 * show its progress and errors; its actions go back or on to my tickets (see
 * app.verification.CodeVerificationStateCollector).
 */
class AxsCodeVerificationFragment : HiltFragmentBase(6) {

    val args: CodeVerificationFragmentArgs by navArgs()
    val binding: FragmentAxsCodeVerificationBinding by BindingDelegate(FragmentAxsCodeVerificationBinding::class.java, this)
    val viewModel by viewModels<EmailVerificationViewModel2>()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Painting comes first so the resend button's colours below override the painted ones.
        paletteViewPainter.paint(binding.root)
        backgroundImageProvider.loadBackground(args.item, args.navigationType, binding.root)
        binding.run {
            toolbar.setup(
                toolbarViewModel,
                this@AxsCodeVerificationFragment,
                null,
                CacheOptions(args.navigationType),
                null,
                HeaderConfig(args.item),
                OnBannerCtaClickedListener(navigator::enqueue),
            )
            verifyButton.setOnClickListener(VerificationClickListener(this@AxsCodeVerificationFragment, 0))
            // The resend button is a text button: no fill, accent text.
            resendButton.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            resendButton.setTextColor(aegColorPalette.colorOf(AegColorRole.ACCENT))
            resendButton.setOnClickListener(VerificationClickListener(this@AxsCodeVerificationFragment, 1))
        }
        // States and actions are collected while the fragment is started, and no longer once its
        // view is gone.
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleStartedCoroutine(this))
    }
}
