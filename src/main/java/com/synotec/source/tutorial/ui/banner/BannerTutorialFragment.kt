/*
 * Shows a tutorial banner as a top sheet built from navigation arguments: args.content supplies
 * colors and radii, and args.contentItem supplies the image, texts and call-to-action.
 * onViewCreated styles and fills the bound layout, then hands the root view to paletteViewPainter.
 * The CTA button and the footer text both end in checkPositive, which marks tutorialHelper done
 * and dismisses the sheet. onResume dismisses the sheet whenever isPopupTutorialActive() is true.
 */
package com.synotec.source.tutorial.ui.banner

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import bannertutorial.BannerTutorialFragmentArgs
import ui.hilt.HiltBaseFragment
import bannerviewmodel.BannerViewModel
import coil.load
import com.synotec.source.tutorial.R
import com.synotec.source.tutorial.databinding.FragmentTutorialBannerTopSheetBinding
import util.dpToPx
import javax.inject.Inject
import tutorialhelper.TutorialHelper
import tutorialstate.isPopupTutorialActive
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter

class BannerTutorialFragment : HiltBaseFragment() {

    private val argsLazy = navArgs<BannerTutorialFragmentArgs>()
    private val args get() = argsLazy.value

    private val viewModelLazy = viewModels<BannerViewModel>()

    /** The banner's state (the page it shows). */
    val viewModel: BannerViewModel get() = viewModelLazy.value

    private val binding: FragmentTutorialBannerTopSheetBinding by BindingDelegate(FragmentTutorialBannerTopSheetBinding::class.java, this)

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var tutorialHelper: TutorialHelper

    override fun onResume() {
        super.onResume()


        // Checked on every resume, not only at creation, so a sheet that returns to the foreground
        // while the popup tutorial is active is dismissed.
        if (isPopupTutorialActive()){
            dismissTopSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Shared by the CTA button and the footer, so both exits record the tutorial as done
        // before the sheet is dismissed.
        val checkPositive={
                tutorialHelper.setDone(true)
                dismissTopSheet()
        }
        (binding.root.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        val bg = binding.layout
        val bgColor = args.content.backgroundColor
        val radius =  args.content.backgroundRadius

        val top = args.content.backgroundRadius
        val shape = GradientDrawable().apply {
            setColor(bgColor)
            // GradientDrawable takes eight values, an x/y radius pair per corner, going clockwise
            // from top-left. The top pairs stay 0 so the sheet sits flush at the top, and both
            // bottom corners use backgroundRadius; for example, 16 is converted by dpToPx.
            cornerRadii = floatArrayOf(
                dpToPx(bg.context, 0).toFloat(), dpToPx(bg.context, 0).toFloat(),           // top-left
                dpToPx(bg.context, 0).toFloat(), dpToPx(bg.context, 0).toFloat(),             // top-right
                dpToPx(bg.context, top).toFloat(), dpToPx(bg.context, top).toFloat(),      // bottom-right (rounded)
                dpToPx(bg.context, radius).toFloat(), dpToPx(bg.context, radius).toFloat(),      // bottom-left (rounded)
            )
        }

        bg.background = shape

        val tutItem = args.contentItem
        // With no contentItem or no imageUrl, the image view is left untouched.
        tutItem?.imageUrl?.let {

            val circleImg = binding.bannerImage
            circleImg.load(it) {
                // A custom target replaces the view as Coil's target, so each callback sets the
                // drawable itself; the error drawable may be null.
                target(
                    onError = { error -> circleImg.setImageDrawable(error) },
                    onSuccess = { result -> circleImg.setImageDrawable(result) }
                )
            }
        }

        // Missing texts become empty strings rather than keeping the layout's defaults.
        binding.titleText.text = tutItem?.header ?: ""
        binding.titleText.setTextColor(args.content.headerColor)
        binding.subtitleText.text = tutItem?.description ?: ""
        binding.subtitleText.setTextColor(args.content.descriptionColor)

        binding.button.apply {
            // Falls back to a default label when only a CTA link is present
            val ctaText = tutItem?.ctaButton?.takeIf { !it.isBlank() }
                ?: args.contentItem?.ctaUrl?.takeIf { !it.isBlank() }
                    ?.let { context.getString(R.string.tutorial_button_go_cart) }
                ?: ""
            // For example, a blank ctaButton with a ctaUrl set gives the tutorial_button_go_cart
            // label, while both blank gives "" and hides the button.
            isVisible = !ctaText.isBlank()
            backgroundTintList = ColorStateList.valueOf(args.content.buttonBackgroundColor)
            cornerRadius = dpToPx(context, args.content.buttonRadius)
            setTextColor(args.content.buttonTextColor)
            text = ctaText
            setOnClickListener {



                // The link is routed before checkPositive dismisses the sheet; without a ctaUrl, a
                // click only completes the tutorial.
                args.contentItem?.ctaUrl?.let { route(it) }
                checkPositive()


            }
        }


        // The footer completes the tutorial without following the CTA link.
        binding.footerText.setOnClickListener {
            checkPositive()
        }


        // Runs last, so the painter sees every view already filled and colored above.
        paletteViewPainter.paint(view as ViewGroup)


    }
}
