/*
 * Packs the arguments of one screen, row or header call, or of one schedule-list binding, into
 * five untyped slots and replays them when invoked. For every kind but 6, invoke treats value as
 * the Composer, casts each slot back to its parameter type and calls the matching composable. It
 * passes a fixed constant through updateChangedFlags as the changed value. Kind 6 instead takes a
 * ScheduleTile and its row binding and fills the row's views. Each constructor decides which
 * argument lands in which slot, so a branch and the constructor that feeds it must agree or the
 * casts fail.
 */
package app.ui

import android.content.Context
import android.graphics.Point
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import app.cart.ui.CartComposables
import app.cart2.CartViewModel
import app.cart2.state.CartState
import app.data.Repository
import app.datetime.format.DateFormatter
import app.dates.DateStyle
import app.events.DisplayOptions
import app.feed.ui.FeedViewModel
import app.feed.ui.ItemViewModel
import app.feed.ui.OpaqueVenuesViewModel
import app.feed.ui.VenuesViewModel
import app.opaque.OpaqueVenuesArgs
import app.options.OptionGroup
import app.options.ui.PickerComposables
import app.dispatch.ActionHandler
import app.schedule.tiles.ScheduleColors
import app.schedule.tiles.ScheduleTile
import shop.util.ShopHelpersKt
import app.shop.model.ShopUiState
import app.ui.compose.ComposeHelpers
import app.ui.header.HeaderTextFactory
import app.ui.header.model.HeaderStyle
import app.ui.host.ScreenHost
import app.ui.listeners.TileClickListener
import app.ui.opaque.OpaqueVenues
import app.ui.sections.ItemListSection
import ui.venuedetails.GVVenueDetailsFragmentArgs
import app.ui.venues.VenueComposables
import app.venues.VenuesFragmentArgs
import coil.Coil
import coil.request.ImageRequest
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.ItemScheduleListBinding
import garvara.GarvaRaIntroFragmentArgs
import garvara.GarvaRaIntroViewModel
import garvara.ui.GarvaRaComposables
import reminder.calendar.ReminderController
import reminder.state.ReminderState

/**
 * Slots are plain Any? values whose meaning depends on kind; for kind 6, primary is the
 * ItemListSection and quaternary the ActionHandler.
 */
class ScreenActionFunction private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
    private val quinary: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Kind 6 puts section in primary, onClick in secondary, colors in tertiary, formatter in
     * quaternary and onAction in quinary; onClick goes to the row's listener and onAction to the
     * action icon's.
     */
    constructor(
        formatter: ActionHandler,
        colors: ScheduleColors,
        section: ItemListSection,
        onClick: (Any?) -> Any?,
        onAction: (Any?) -> Any?
    ) : this(6, section, onClick, colors, formatter, onAction)

    /**
     * Kind 12 puts text in primary and style in secondary, and the else branch reads them back in
     * the order style, modifier, text.
     */
    constructor(
        style: HeaderStyle,
        modifier: Modifier,
        text: String,
        first: (Any?, Any?) -> Any?,
        second: (Any?, Any?) -> Any?,
        changed: Int
    ) : this(12, text, style, modifier, first, second)

    /**
     * Kind 9 stores onSelect in tertiary and onChange in quinary; branch 9 passes quinary before
     * tertiary, so PickerSheet receives onChange and then onSelect.
     */
    constructor(
        state: ShopUiState,
        group: OptionGroup,
        onChange: (Any?) -> Any?,
        onSelect: (Any?) -> Any?,
        modifier: Modifier.Companion,
        changed: Int
    ) : this(9, state, group, onSelect, modifier, onChange)

    /**
     * Kind 8 keeps the arguments in their given order, and branch 8 reads them back in that same
     * order.
     */
    constructor(
        state: ShopUiState,
        item: Item,
        point: Point,
        first: (Any?, Any?) -> Any?,
        second: (Any?, Any?) -> Any?,
        changed: Int
    ) : this(8, state, item, point, first, second)

    /**
     * The modifier always lands in tertiary, which is where the screen branches read it from; the
     * other four arguments fill primary, secondary, quaternary and quinary in order.
     */
    constructor(
        first: Any?,
        modifier: Modifier,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int,
        kind: Int
    ) : this(kind, first, second, modifier, third, fourth)

    /**
     * Uses the same slot order as the constructor above, for kinds whose leading arguments are
     * strings. In branch 2, third becomes the row's third string and fourth its callback; in
     * branch 10, fourth must itself be a String.
     */
    constructor(
        first: String,
        second: String,
        third: String,
        fourth: Any?,
        modifier: Modifier,
        changed: Int,
        kind: Int
    ) : this(kind, first, second, modifier, third, fourth)

    // kind selects which stored call runs
    override fun invoke(value: Any?, value2: Any?): Any? {
        // Branches 1, 3, 4, 5 and 11 share one shape: they read primary (the screen's args or
        // state), then tertiary as the Modifier, then secondary, quaternary and quinary, and they
        // use the same changed constant; only the slot types differ.
        when (kind) {
            0 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(27697)
                ComposeHelpers.LabeledText(primary as String, tertiary as Modifier, secondary as String, quaternary as N0.k_2, quinary as (Any?) -> Any?, composer, changed)
                return Unit
            }
            1 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(24625)
                ReminderController.ReminderScreen(primary as ReminderState, tertiary as Modifier, secondary as FeedViewModel, quaternary as ScreenHost, quinary as m0.b_2, composer, changed)
                return Unit
            }
            2 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(24577)
                ReminderController.ReminderRow(primary as String, secondary as String, quaternary as String, quinary as (Any?) -> Any?, tertiary as Modifier, composer, changed)
                return Unit
            }
            3 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(24625)
                VenueComposables.VenuesScreen(primary as VenuesFragmentArgs, tertiary as Modifier, secondary as VenuesViewModel, quaternary as ScreenHost, quinary as m0.b_2, composer, changed)
                return Unit
            }
            4 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(24625)
                ComposeHelpers.VenueDetailsScreen(primary as GVVenueDetailsFragmentArgs, tertiary as Modifier, secondary as ItemViewModel, quaternary as ScreenHost, quinary as m0.b_2, composer, changed)
                return Unit
            }
            5 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(24625)
                OpaqueVenues.OpaqueVenuesScreen(primary as OpaqueVenuesArgs, tertiary as Modifier, secondary as ScreenHost, quaternary as OpaqueVenuesViewModel, quinary as m0.b_2, composer, changed)
                return Unit
            }
            6 -> {
                // Binds one schedule tile into its list row.
                val tile = value as ScheduleTile
                val binding = value2 as ItemScheduleListBinding
                val root: ConstraintLayout = binding.root
                ItemListSection.applyLayout(primary as ItemListSection, root)
                root.setOnClickListener(TileClickListener(secondary as (Any?) -> Any?, tile))
                val hideImage = tile.hideImage
                // 0 and 8 are View.VISIBLE and View.GONE. A hidden image also skips the load
                // below, so no request is made for it.
                val imageVisibility = if (!hideImage) 0 else 8
                val imageView: ImageView = binding.imageView
                imageView.visibility = imageVisibility
                if (!hideImage) {
                    // Each bind with a visible image enqueues a new request that targets this
                    // ImageView, using the tile's image as its data.
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val requestBuilder = ImageRequest.Builder(imageView.context)
                    requestBuilder.data(tile.image)
                    requestBuilder.target(imageView)
                    val context: Context = root.context
                    val radius: Float = ReminderController.dpToPx(context, 2)
                    if (!(radius >= 0.0f) || !(radius >= 0.0f) || !(radius >= 0.0f) || !(radius >= 0.0f)) throw IllegalArgumentException("All radii must be >= 0.")
                    imageLoader.enqueue(requestBuilder.build())
                }
                val colors = tertiary as ScheduleColors
                val titleText: TextView = binding.titleText
                val primaryColor = colors.primaryText
                titleText.setTextColor(primaryColor)
                titleText.text = tile.title
                val subtitleText: TextView = binding.subtitleText
                val options: DisplayOptions = tile.displayOptions
                val subtitle: String = tile.subtitle
                // The subtitle shows only when options allow it and the text is not blank; the
                // text is set either way, so a gone view still holds it.
                subtitleText.visibility = if (!options.hideSubtitle && !subtitle.isBlank()) 0 else 8
                val secondaryColor = colors.secondaryText
                subtitleText.setTextColor(secondaryColor)
                subtitleText.text = subtitle
                val detailsText: TextView = binding.detailsText
                detailsText.setTextColor(secondaryColor)
                val formatter = quaternary as ActionHandler
                val list = ArrayList<String>()
                val endTime: Long = tile.endTime
                val startTime: Long = tile.startTime
                // Details are built as a list: the formatted start-to-end range comes first, then
                // the start time unless options.hideTime is set.
                var range: String? = formatter.formatRange(startTime, endTime, options)
                // A blank range is turned into null and left out, so the joined text never starts
                // with a stray separator.
                if (range.isBlank()) range = null
                if (range != null) list.add(range)
                if (!options.hideTime) {
                    val style = DateStyle.TIME
                    list.add((formatter.dateFormatter as DateFormatter).format(style, startTime, null))
                }
                // A range R and a time T join to R, the separator, then T. With a blank range and
                // a hidden time the list is empty, and the join yields an empty string.
                detailsText.text = list.joinToString(" \u2022 ")
                val text = detailsText.text
                // The details line is therefore GONE exactly when neither part produced visible
                // text.
                detailsText.visibility = if (!text.isBlank()) 0 else 8
                val actionIcon: ImageView = binding.actionIcon
                actionIcon.visibility = if (tile.showAction) 0 else 8
                // Selected tiles get one icon tinted with the accent color, and other tiles get
                // another icon tinted with the title's primary color.
                if (tile.isSelected) {
                    actionIcon.setImageResource(2131231322)
                    actionIcon.setColorFilter(colors.accent)
                } else {
                    actionIcon.setImageResource(2131231297)
                    actionIcon.setColorFilter(primaryColor)
                }
                // The icon's listener is built on quinary (onAction), while the row's listener is
                // built on secondary (onClick), so the two use different callbacks.
                actionIcon.setOnClickListener(TileClickListener(9, quinary as (Any?) -> Any?, tile))
                return Unit
            }
            7 -> {
                val composer = value as Composer
                // Unlike the other screen branches, kind 7 reads secondary as the m0.b_2 value and
                // quinary as the ScreenHost.
                val changed = updateChangedFlags(433)
                GarvaRaComposables.GarvaRaIntroScreen(primary as GarvaRaIntroFragmentArgs, tertiary as Modifier, secondary as m0.b_2, quaternary as GarvaRaIntroViewModel, quinary as ScreenHost, composer, changed)
                return Unit
            }
            8 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(1)
                ShopHelpersKt.ShopItem(primary as ShopUiState, secondary as Item, tertiary as Point, quaternary as (Any?, Any?) -> Any?, quinary as (Any?, Any?) -> Any?, composer, changed)
                return Unit
            }
            9 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(65)
                PickerComposables.PickerSheet(primary as ShopUiState, secondary as OptionGroup, quinary as (Any?) -> Any?, tertiary as (Any?) -> Any?, quaternary as Modifier.Companion, composer, changed)
                return Unit
            }
            10 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(24577)
                // Kind 10 takes four strings, read in the order primary, secondary, quaternary,
                // quinary, with the Modifier taken from tertiary.
                Repository.InfoRow(primary as String, secondary as String, quaternary as String, quinary as String, tertiary as Modifier, composer, changed)
                return Unit
            }
            11 -> {
                val composer = value as Composer
                val changed = updateChangedFlags(24625)
                CartComposables.CartScreen(primary as CartState, tertiary as Modifier, secondary as ScreenHost, quaternary as CartViewModel, quinary as m0.b_2, composer, changed)
                return Unit
            }
            else -> {
                val composer = value as Composer
                val changed = updateChangedFlags(1)
                // Every kind not matched above ends up here, so kind 12 from the header
                // constructor, and any other unmatched kind, is read as a header call.
                HeaderTextFactory.HeaderText(secondary as HeaderStyle, tertiary as Modifier, primary as String, quaternary as (Any?, Any?) -> Any?, quinary as (Any?, Any?) -> Any?, composer, changed)
                return Unit
            }
        }
    }
}
