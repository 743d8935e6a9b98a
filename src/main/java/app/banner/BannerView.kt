/*
 * Shows a promo banner in the toolbar as one vertical column: close button, image, title,
 * description and call-to-action button. The companion's show looks up the banner in the toolbar
 * by its view id, creates it below the title bar on first use, and then calls bind. Each call to
 * bind repaints the banner from the config and replaces both click handlers. A tap on the button
 * goes to the listener, and dismissal goes to the callback with the banner's id.
 */
package app.banner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.banner.model.BannerConfig
import app.navigation.request.UriNavigationRequest
import coil.load
import com.synotec.source.R
import com.synotec.source.core.ui.toolbar.AEGToolbar

/**
 * A promo banner under the top bar: image, title, description, a call-to-action button and, when
 * allowed, a close button, drawn in the banner's colours and corner radii.
 */
class BannerView(context: Context) : LinearLayout(context) {
    /**
     * adjustViewBounds keeps the image's aspect ratio when it gets full width and wrapped height.
     */
    private val image = ImageView(context).apply { adjustViewBounds = true }
    private val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
    private val description = TextView(context)
    private val cta = Button(context)
    private val close = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        background = null
        contentDescription = context.getString(android.R.string.cancel)
    }

    init {
        // show finds an existing banner by this id. Without it, every call would add another
        // banner to the toolbar.
        id = R.id.toolbar_banner
        orientation = VERTICAL
        val padding = dp(12)
        setPadding(padding, padding, padding, padding)
        // The close button is added first, so it sits at the top, right-aligned above the image.
        addView(close, LayoutParams(dp(32), dp(32)).apply { gravity = Gravity.END })
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(title)
        addView(description)
        addView(cta, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8) })
    }

    /**
     * Shows [config]: blank texts and a missing image are hidden, the button only with both text and
     * URL; the button hands a navigation request for its URL to [listener], the close button hides
     * the banner and passes its id to [onDismiss].
     */
    fun bind(config: BannerConfig, listener: OnBannerCtaClickedListener, onDismiss: (Int) -> Unit) {
        // New drawables are built on every bind, with dp sizes from the config. For example, a
        // cornerRadius of 8 at density 2.0 gives 16 px.
        background = GradientDrawable().apply {
            setColor(config.bannerBackgroundColor)
            cornerRadius = dp(config.cornerRadius).toFloat()
            setStroke(dp(config.borderWidth), config.bannerOnBackgroundColor)
        }
        val imageUrl = config.bannerImageUrl
        image.visibility = if (imageUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!imageUrl.isNullOrBlank()) image.load(imageUrl)
        bindText(title, config.titleText, config.bannerOnBackgroundColor)
        bindText(description, config.descriptionText, config.bannerOnBackgroundColor)
        // The text and colours are still set when the button is hidden, so a later bind only has
        // to toggle its visibility.
        cta.visibility = if (config.hasNoCta) View.GONE else View.VISIBLE
        cta.text = config.ctaText
        cta.setTextColor(config.ctaOnBackgroundColor)
        cta.background = GradientDrawable().apply {
            setColor(config.ctaBackgroundColor)
            cornerRadius = dp(config.ctaCornerRadius).toFloat()
        }
        cta.setOnClickListener {
            // A null ctaUrl makes the tap do nothing.
            config.ctaUrl?.let { url -> listener.navigate(UriNavigationRequest(Uri.parse(url))) }
        }
        close.visibility = if (config.isDismissAllowed) View.VISIBLE else View.GONE
        close.setColorFilter(config.bannerOnBackgroundColor)
        // Dismissing only hides the view and leaves it in the toolbar, so a later show reuses it.
        close.setOnClickListener {
            visibility = View.GONE
            onDismiss(config.bannerId)
        }
        // This is needed because an earlier dismissal or a null config left the view GONE.
        visibility = View.VISIBLE
    }

    private fun bindText(view: TextView, text: String?, color: Int) {
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        view.text = text
        view.setTextColor(color)
    }

    /**
     * toInt truncates the result. For example, 12 dp at density 2.75 gives 33 px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        /**
         * Shows [config] below [toolbar]'s title bar, adding the banner view on first use; a null
         * config hides it.
         */
        fun show(toolbar: AEGToolbar, config: BannerConfig?, listener: OnBannerCtaClickedListener, onDismiss: (Int) -> Unit) {
            val existing = toolbar.findViewById<BannerView>(R.id.toolbar_banner)
            // A null config only hides an existing banner and never creates one.
            if (config == null) {
                existing?.visibility = View.GONE
                return
            }
            val view = existing ?: BannerView(toolbar.context).also {
                toolbar.addView(
                    it,
                    ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = R.id.title_bar
                    },
                )
            }
            view.bind(config, listener, onDismiss)
        }
    }
}
