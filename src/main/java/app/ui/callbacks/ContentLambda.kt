/*
 * Packs eight unrelated callbacks into one Function2 class. The constructor captures up to four
 * values and functionType, and invoke casts those values to whatever the selected branch needs.
 * Five branches pass the captured values, plus the Composer given as input, to a composable render
 * function. One branch returns the result of b, one selects a pager page, and the last binds a
 * LineupItem to a list row. A captured value of the wrong type fails with ClassCastException only
 * when invoke runs, not at construction.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import chips.FilterChipStyle
import clicks.ClickAction
import coil.Coil
import coil.request.ImageRequest
import com.synotec.source.databinding.ItemLineupListBinding
import com.belrelia.sdk.ui.widgets.custom.b
import filters.renderFilterChips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layouts.renderListContent
import lineup.LineupItem
import pages.PageContentProperties
import paging.selectPage
import app.dispatch3.PaletteViewPainter
import ui.colors.ColorPalette
import ui.colors.AegColorRole as PaletteColor
import products.renderProductList
import scaffold.ScaffoldConfig
import tabmodels.TabRowModel
import tabs.renderTabRow
import titles.renderTitleSection
import units.dpToPx
import wrappers.ItemClickListener

/**
 * Shared two-argument callback; [functionType] selects what it does with the captured values.
 */
class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val functionType: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * These are the values for functionType; any value outside 0 to 6, not only 7, reaches the
     * lineup row branch.
     */
    companion object {
        const val COMPOSABLE_RENDER_SCAFFOLD: Int = 0
        const val COMPOSABLE_RENDER_PRODUCT_LIST: Int = 1
        const val COMPOSABLE_RENDER_FILTER_CHIPS: Int = 2
        const val COMPOSABLE_RENDER_TAB_ROW: Int = 3
        const val COMPOSABLE_RENDER_TITLE_SECTION: Int = 4
        const val COMPOSABLE_MARQUEE_TEXT: Int = 5
        const val COMPOSABLE_TYPE: Int = 6
        const val TYPE_DIFF_TEXT_VIEW: Int = 7
    }

    /**
     * For the render branches, input is the Composer and option is ignored; the pager branch reads
     * them as page and force flag, and the row branch reads them as item and binding.
     */
    override fun invoke(input: Any?, option: Any?): Any? {
        when (functionType) {
            // Recomposes the scaffold with the captured arguments
            COMPOSABLE_RENDER_SCAFFOLD -> {
                // Each render branch passes a fixed changed-flag mask through updateChangedFlags,
                // the pattern Compose uses when it restarts a composable from a stored lambda.
                renderListContent(
                    first as Modifier,
                    second as ScaffoldConfig,
                    third as PageContentProperties?,
                    fourth as ComposableLambda,
                    input as Composer,
                    updateChangedFlags(3079)
                )
            }

            // The argument order differs from the capture order: the nullable String from second
            // comes first, and an empty string fills the third position.
            COMPOSABLE_RENDER_PRODUCT_LIST -> {
                renderProductList(
                    second as String?,
                    first as Modifier,
                    "",
                    third as N0.k_2,
                    fourth as (Any?) -> Unit,
                    input as Composer,
                    updateChangedFlags(27697)
                )
            }

            COMPOSABLE_RENDER_FILTER_CHIPS -> {
                renderFilterChips(
                    first as () -> Unit,
                    second as () -> Unit,
                    third as q0.n_2,
                    fourth as FilterChipStyle,
                    input as Composer,
                    updateChangedFlags(1)
                )
            }

            // As in the product list branch, second and first are passed in swapped order.
            COMPOSABLE_RENDER_TAB_ROW -> {
                renderTabRow(
                    second as TabRowModel,
                    first as Modifier,
                    third as (Any?) -> Unit,
                    fourth as () -> Unit,
                    input as Composer,
                    updateChangedFlags(1)
                )
            }

            COMPOSABLE_RENDER_TITLE_SECTION -> {
                renderTitleSection(
                    first as Modifier,
                    second as String?,
                    third as (Any?) -> Unit,
                    fourth as (Any?) -> Unit,
                    input as Composer,
                    updateChangedFlags(7)
                )
            }

            // Measure step of the marquee text layout
            COMPOSABLE_MARQUEE_TEXT -> {
                // This is the only branch that returns a result other than Unit and the only
                // render branch that uses option.
                return b(
                    second as e0.a0_2,
                    fourth as ComposableLambda,
                    first as Modifier,
                    third as e0.a0_2,
                    input as N0.f0_2,
                    option as n1.a_2
                )
            }

            // Page selection: past the last page runs the callback, otherwise moves to the page
            COMPOSABLE_TYPE -> {
                val pos: Int = input as Int
                val force: Boolean = option as Boolean
                // The check uses the size of the list in first. With 3 items, pos 3 or more runs
                // the callback in second, pos -1 does nothing, and pos 0 to 2 may move the pager.
                if (pos >= (first as List<*>).size) {
                    (second as Function0<Unit>).invoke()
                } else if (pos < 0) {
                    // skip
                } else {
                    val pagerState = third as J.d_2
                    // A launch happens only when pos differs from what e() returns. With e() at 1,
                    // pos 1 does nothing and pos 2 starts selectPage in the captured scope; invoke
                    // returns without waiting for that coroutine.
                    if (pos != pagerState.e()) {
                        (fourth as CoroutineScope).launch { selectPage(force, pagerState, pos) }
                    }
                }
            }

            // Binds a lineup item to its list row
            else -> {
                val item: LineupItem = input as LineupItem
                val binding: ItemLineupListBinding = option as ItemLineupListBinding
                // The painter in first runs before the item's background color is set, so any
                // background that paint sets is replaced.
                val root: ConstraintLayout = binding.root
                (first as PaletteViewPainter).paint(root)
                val colors = item.colors
                root.setBackgroundColor(colors.backgroundColor)
                // Each bind replaces the row's click listener, so a recycled row does not keep a
                // listener tied to its previous item.
                root.setOnClickListener(ClickAction(28, third as ItemClickListener, item))

                val icon: ImageView = binding.icon
                // The icon, its tint and its click listener are set only when the item has
                // entries; an item with no entries hides the icon with GONE, so it takes no space.
                val showIcon: Boolean = !item.entries.isEmpty()
                icon.visibility = if (showIcon) View.VISIBLE else View.GONE
                if (showIcon) {
                    val palette: ColorPalette = second as ColorPalette
                    // The selected flag chooses both the drawable and the palette role used as the
                    // tint, ICON_SELECTED or ICON_DEFAULT.
                    if (item.selected) {
                        icon.setImageResource(2131231322)
                        icon.setColorFilter(palette.colorOf(PaletteColor.ICON_SELECTED))
                    } else {
                        icon.setImageResource(2131231297)
                        icon.setColorFilter(palette.colorOf(PaletteColor.ICON_DEFAULT))
                    }

                    icon.setOnClickListener(ClickAction(29, fourth as com.belrelia.sdk.ui.utils.b_2, item))
                }

                val title: TextView = binding.title
                title.text = item.name
                title.setTextColor(colors.textColor)

                val url: String? = item.imageUrl
                // A null imageUrl hides the image view and skips loading; any non-null value is
                // requested.
                val hasUrl = url != null

                val image: ImageView = binding.image
                image.visibility = if (hasUrl) View.VISIBLE else View.GONE
                if (hasUrl) {
                    // Coil's image loader for the image's context runs the request asynchronously,
                    // with the image view as its target.
                    val imageLoader = Coil.imageLoader(image.context)
                    val request = ImageRequest.Builder(image.context)
                    request.data(url)
                    request.target(image)
                    val context = root.context
                    val cornerRadius = dpToPx(context, 2)
                    require(cornerRadius >= 0f) { "All radii must be >= 0." }
                    imageLoader.enqueue(request.build())
                }
            }
        }
        // Every branch except the marquee one ends here, so the callback yields Unit.
        return Unit
    }
}
