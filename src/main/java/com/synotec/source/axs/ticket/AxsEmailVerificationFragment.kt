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
import app.verification.EmailVerificationArgs
import app.verification.EmailVerificationClickListener
import app.verification.EmailVerificationLifecycleCollector
import app.verification.EmailViewModel
import background.BackgroundImageProvider
import com.synotec.source.axs.databinding.FragmentAxsEmailVerificationBinding
import fonts.FontsProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * Asks for the email address the tickets were bought with: the submit button sends it to be
 * checked, the secondary button opens sign-up. The view model's states show its progress and
 * errors; its events open code verification, sign-up or my tickets, or go back (see
 * app.verification.EmailVerificationCollector).
 */
class AxsEmailVerificationFragment : HiltFragmentBase(7) {

    val args: EmailVerificationArgs by navArgs()
    val binding: FragmentAxsEmailVerificationBinding by BindingDelegate(FragmentAxsEmailVerificationBinding::class.java, this)
    val viewModel by viewModels<EmailViewModel>()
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
        // Painting comes first so the secondary button's colours below override the painted ones.
        paletteViewPainter.paint(binding.root)
        backgroundImageProvider.loadBackground(args.item, args.navigationType, binding.root)
        binding.run {
            toolbar.setup(
                toolbarViewModel,
                this@AxsEmailVerificationFragment,
                null,
                CacheOptions(args.navigationType),
                null,
                HeaderConfig(args.item),
                OnBannerCtaClickedListener(navigator::enqueue),
            )
            submitButton.setOnClickListener(EmailVerificationClickListener(this@AxsEmailVerificationFragment, 0))
            // The secondary button is a text button: no fill, accent text.
            secondaryButton.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            secondaryButton.setTextColor(aegColorPalette.colorOf(AegColorRole.ACCENT))
            secondaryButton.setOnClickListener(EmailVerificationClickListener(this@AxsEmailVerificationFragment, 1))
        }
        // States and actions are collected while the fragment is started, and no longer once its
        // view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            EmailVerificationLifecycleCollector(this@AxsEmailVerificationFragment).collectLifecycle()
        }
    }
}
