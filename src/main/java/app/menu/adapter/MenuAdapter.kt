/*
 * Shows a mixed menu as one list of rows built from Identifiable models: headers, tile lists and
 * grids, collapsed page and URL cards, rich HTML pages, a return-to-top row and a Live Now strip.
 * getItemViewType maps each model class to a MenuItemType number. onCreateViewHolder turns that
 * number back into an entry and builds the matching holder, and onBindViewHolder then picks its
 * work by holder class and casts the item back to its model. Each bind that shows web content asks
 * webClientFactory for a new client. Palette, fonts and listeners from the constructor are shared
 * by all rows and by the nested tile adapters.
 */
package app.menu.adapter

import androidx.recyclerview.widget.ListAdapter as L_2
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics.AnalyticsManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isGone
import app.ui.callbacks.MultiTargetCallback as AdapterCallback
import app.banner.model.ClickDispatcher
import app.menu.collapsed.CollapsedItem
import app.menu.collapsed.CollapsedPageItem
import app.menu.collapsed.CollapsedUrlItem
import app.menu.holders.CollapsedPageViewHolder
import app.menu.holders.CollapsedUrlViewHolder
import ui.colors.ColorPalette
import ui.colors.AegColorRole as ColorRole
import com.synotec.source.R
import com.synotec.source.databinding.ItemCollapsedPageBinding
import com.synotec.source.databinding.ItemCollapsedUrlBinding
import com.synotec.source.databinding.ItemMixedMenuDefaultBinding
import com.synotec.source.databinding.ItemMixedMenuReturnToTopBinding
import com.synotec.source.databinding.ItemMixedMenuTileListBinding
import com.synotec.source.databinding.ItemRichContentPageBinding
import com.synotec.source.feature.menu.tile.TileGridLayoutManager
import fonts.FontsProvider
import header.HeaderHtmlItem
import header.HeaderImageItem
import header.HeaderItem
import header.HeaderTextItem
import header.HeaderTopicSwitchItem
import app.ui.header.ImageHeaderViewHolder as HeaderImageViewHolder
import app.ui.header.HtmlHeaderViewHolder
import app.ui.header.TextHeaderViewHolder
import app.ui.header.TopicSwitchContent
import app.ui.header.TopicSwitchHeaderViewHolder
import app.menu.MenuViewHolder
import itemdetail.ItemClickListener
import app.task.ChangeListener
import livenow.LiveNowMenuItem
import livenowholders.LiveNowContent
import app.menu.holders.LiveNowViewHolder
import app.menu.NavItemBase
import app.menu.NullIdentifiable
import app.menu.TileGridMenuItem
import app.menu.TileListMenuItem
import app.menu.holders.ReturnToTopViewHolder
import app.menu.holders.TileGridViewHolder
import app.menu.holders.TileListViewHolder
import app.menu.Identifiable
import navigation.UrlCallback
import app.dispatch3.PaletteViewPainter
import app.menu.RichContentPageItem
import app.menu.holders.RichContentPageViewHolder
import app.web.RichContentWebCallback
import tiles.MenuItemAdapter
import util.dpToPx as dpToPixels
import kotlinx.collections.immutable.toImmutableList
import typography.applyTypeface
import reminder.calendar.ReminderController as StartupEventHandler
import app.webview.applyWebSettings
import app.webview.disableContentScaling
import app.webview.loadStyledHtml

/**
 * The list diffing that ListAdapter does comes from the shared DIFF_CALLBACK. itemClickListener
 * and onCloseHeaderClickListener are handed on to every nested MenuItemAdapter; the HTML header
 * also receives the close listener, and the collapsed URL card's click gets itemClickListener.
 * returnToTopClickListener is only attached to the return-to-top row.
 */
class MenuAdapter(
    private val webClientFactory: StartupEventHandler,
    private val palette: ColorPalette,
    private val paletteViewPainter: PaletteViewPainter,
    private val fontsProvider: FontsProvider,
    private val itemClickListener: ItemClickListener,
    private val onCloseHeaderClickListener: ItemClickListener,
    private val returnToTopClickListener: ChangeListener,
    private val scope: ItemScope,
    val analyticsManager: AnalyticsManager
) : L_2<Identifiable, MenuViewHolder>(DIFF_CALLBACK) {
    /**
     * The inner whens over HeaderItem and CollapsedItem have no else branch, so the compiler
     * requires them to cover every subtype; a new subtype there fails to compile until it is
     * mapped. Any other unmapped model throws IllegalArgumentException, so the submitted list may
     * hold only the classes listed here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is HeaderItem -> when (item) {
                is HeaderImageItem -> MenuItemType.HEADER_IMAGE.type
                is HeaderHtmlItem -> MenuItemType.HEADER_HTML.type
                is HeaderTextItem -> MenuItemType.HEADER_TEXT.type
                is HeaderTopicSwitchItem -> MenuItemType.HEADER_TOPIC_SWITCH.type
            }
            is NavItemBase -> when (item) {
                is TileGridMenuItem -> MenuItemType.TILE_GRID.type
                is TileListMenuItem -> MenuItemType.TILE_LIST.type
                // The NONE sentinel is matched by equality rather than by type, and it is the only
                // value that produces the return-to-top row; any other NavItemBase that is neither
                // a tile grid nor a tile list throws.
                NullIdentifiable.NONE -> MenuItemType.RETURN_TO_TOP.type
                else -> throw IllegalArgumentException("Item is not supported by this adapter")
            }
            is RichContentPageItem -> MenuItemType.RICH_CONTENT.type
            is CollapsedItem -> when (item) {
                is CollapsedPageItem -> MenuItemType.COLLAPSED_PAGE.type
                is CollapsedUrlItem -> MenuItemType.COLLAPSED_URL.type
            }
            is LiveNowMenuItem -> MenuItemType.LIVE_NOW.type
            else -> throw IllegalArgumentException("Item is not supported by this adapter")
        }
    }

    /**
     * Every branch casts getItem(position) to the model type its holder expects; a holder paired with
     * the wrong item type throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // Dispatch is by holder class, and each holder class is the one onCreateViewHolder built
        // for the view type that getItemViewType gave the same item.
        when (holder) {
            is TileListViewHolder -> {
                val menuItem = getItem(position)
                // This bare cast smart-casts menuItem, so the lines below read menuItems without a
                // second cast.
                menuItem as TileListMenuItem
                // Each bind creates a new web client and a new nested adapter, so a recycled
                // holder never keeps the previous row's adapter or client.
                val webClient = webClientFactory.create()
                val adapter = MenuItemAdapter(
                    paletteViewPainter,
                    webClient,
                    itemClickListener,
                    null,
                    onCloseHeaderClickListener,
                    analyticsManager,
                )
                adapter.submitList(menuItem.menuItems)
                // setAdapter replaces whatever adapter an earlier bind left on this RecyclerView;
                // unlike the grid branch, the layout manager is not touched.
                holder.binding.recyclerView.setAdapter(adapter)
            }
            is HeaderImageViewHolder -> {
                val headerImageItem = getItem(position) as HeaderImageItem
                holder.bind(content = headerImageItem, paletteViewPainter = paletteViewPainter)
            }
            is TextHeaderViewHolder -> {
                val headerTextItem = getItem(position) as HeaderTextItem
                holder.bind(content = headerTextItem, paletteViewPainter = paletteViewPainter)
            }
            is HtmlHeaderViewHolder -> {
                val headerItem = getItem(position) as HeaderHtmlItem
                holder.bind(
                    content = headerItem,
                    paletteViewPainter = paletteViewPainter,
                    localWebClient = webClientFactory.create(),
                    action = onCloseHeaderClickListener,
                )
            }
            is TopicSwitchHeaderViewHolder -> {
                val headerItem = getItem(position) as HeaderTopicSwitchItem
                // setContent replaces the previous composition, so a recycled header shows only
                // the current item.
                holder.binding.composeView.setContent {
                    TopicSwitchContent(item = headerItem)
                }
            }
            is CollapsedPageViewHolder -> {
                val item = getItem(position) as CollapsedPageItem
                holder.binding.apply {
                    val webClient = webClientFactory.create()
                    webView.apply {
                        disableContentScaling()
                        settings.applyWebSettings(false)
                        // The load listener and client are attached before loadStyledHtml runs, so
                        // the callback is in place when this HTML finishes loading.
                        webClient.pageLoadedListener = app.web.PageLoadedCallback(9, item)
                        webViewClient = webClient
                        isHorizontalScrollBarEnabled = false
                        isVerticalScrollBarEnabled = false
                        setBackgroundColor(Color.TRANSPARENT)
                    }.loadStyledHtml(item.html)
                    val colorIconTint = ColorStateList.valueOf(item.foregroundColor)
                    indicator.imageTintList = colorIconTint
                    // Expanded or collapsed state is taken from the item on each bind, so a
                    // recycled card does not keep the state of its previous row.
                    CollapsedPageViewHolder.bind(this, item, item.isExpanded)
                    card.apply {
                        // A 1 dp stroke is converted to pixels for the device, for example 3 px at
                        // density 3.0.
                        strokeWidth = dpToPixels(context, dp = 1)
                        strokeColor = item.strokeColor
                        setCardBackgroundColor(item.backgroundColor)
                        // The page card's click gets the holder and binding as well as the item,
                        // whereas the URL card's click gets itemClickListener instead.
                        setOnClickListener(
                            ClickDispatcher(holder, holder.binding, item),
                        )
                        val sideMargin = dpToPixels(
                            context = context,
                            dp = item.sideMargin,
                        )
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                            it.marginStart = sideMargin
                            it.marginEnd = sideMargin
                        }
                    }
                    title.apply {
                        setTextColor(item.foregroundColor)
                        if (item.isBold) {
                            // The font tag and the typeface are set together in both branches, so
                            // the tag always names the face in use.
                            tag = context.getString(R.string.font_tag_poppins_bold)
                            applyTypeface(
                                textView = title,
                                typeface = fontsProvider.bold(),
                            )
                        } else {
                            tag = context.getString(R.string.font_tag_poppins_regular)
                            applyTypeface(
                                textView = title,
                                typeface = fontsProvider.regular(),
                            )
                        }
                        text = item.title
                    }
                    // A null or blank icon URL hides the icon with GONE and starts no image
                    // request.
                    val hideImage = item.iconUrl.isNullOrBlank()
                    icon.apply {
                        isGone = hideImage
                        if (!hideImage) {
                            // Coil's shared image loader fetches the icon asynchronously and
                            // writes the result into the icon view when the request completes.
                            val imageLoader = coil.Coil.imageLoader(context)
                            val request = coil.request.ImageRequest.Builder(context)
                                .apply {
                                    data(item.iconUrl)
                                    target(icon)
                                }
                                .build()
                            imageLoader.enqueue(request)
                        }
                    }
                }
            }
            is CollapsedUrlViewHolder -> {
                val item = getItem(position) as CollapsedUrlItem
                holder.binding.apply {
                    card.apply {
                        strokeWidth = dpToPixels(context, dp = 1)
                        strokeColor = item.strokeColor
                        setCardBackgroundColor(item.backgroundColor)
                        setOnClickListener(
                            ClickDispatcher(21, itemClickListener, item),
                        )
                        val sideMargin = dpToPixels(
                            context = context,
                            dp = item.sideMargin,
                        )
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                            it.marginStart = sideMargin
                            it.marginEnd = sideMargin
                        }
                    }
                    title.apply {
                        // The URL card colours its title with textColor, while the page card uses
                        // foregroundColor for both the title and the indicator tint.
                        setTextColor(item.textColor)

                        if (item.isBold) {
                            tag = context.getString(R.string.font_tag_poppins_bold)
                            applyTypeface(
                                textView = title,
                                typeface = fontsProvider.bold(),
                            )
                        } else {
                            tag = context.getString(R.string.font_tag_poppins_regular)
                            applyTypeface(
                                textView = title,
                                typeface = fontsProvider.regular(),
                            )
                        }
                        text = item.title
                    }
                    // The URL is read once into a local, so the blank check and the request data
                    // use the same value.
                    val iconUrl = item.iconUrl
                    val hideImage = iconUrl.isNullOrBlank()
                    icon.apply {
                        isGone = hideImage
                        if (!hideImage) {
                            val imageLoader = coil.Coil.imageLoader(context)
                            val request = coil.request.ImageRequest.Builder(context)
                                .apply {
                                    data(iconUrl)
                                    target(icon)
                                }
                                .build()
                            imageLoader.enqueue(request)
                        }
                    }
                }
            }
            is TileGridViewHolder -> {
                val menuItem = getItem(position) as TileGridMenuItem
                val webClient = webClientFactory.create()
                val adapter = MenuItemAdapter(
                    paletteViewPainter,
                    webClient,
                    itemClickListener,
                    null,
                    onCloseHeaderClickListener,
                    analyticsManager,
                )
                holder.binding.recyclerView.apply {
                    // setHasFixedSize tells the RecyclerView that changes to its contents do not
                    // change its own size, which spares a relayout of the parent list.
                    setHasFixedSize(true)
                    // A new TileGridLayoutManager is built from this item on each bind, so a
                    // recycled grid follows the current item's span layout.
                    setLayoutManager(
                        TileGridLayoutManager(
                            context = context,
                            tileGridMenuItem = menuItem,
                        ),
                    )
                    // Submitting before setAdapter means the adapter already holds its list when
                    // it is attached.
                    adapter.submitList(menuItem.menuItems)
                    setAdapter(adapter)
                    // The spacing decoration of an earlier bind gives way to one with this item's
                    // span count.
                    while (itemDecorationCount > 0) removeItemDecorationAt(0)
                    addItemDecoration(TileSpacingDecoration(menuItem.gridSpanCount))
                }
            }
            is RichContentPageViewHolder -> {
                val menuItem = getItem(position) as RichContentPageItem
                holder.binding.webView.apply {
                    disableContentScaling()
                    settings.applyWebSettings(false)
                    val webClient = webClientFactory.create()
                    // The load callback receives the item, the holder and this WebView; URL
                    // handling uses the item's baseUrl.
                    webClient.pageLoadedListener = RichContentWebCallback(menuItem, holder, this, 0)
                    webClient.urlHandler = UrlCallback(menuItem.baseUrl, 1)
                    webViewClient = webClient
                    isHorizontalScrollBarEnabled = false
                    isVerticalScrollBarEnabled = false
                    setBackgroundColor(Color.TRANSPARENT)
                }.apply {
                    // When the item gives a height, it is treated as dp and converted to pixels,
                    // e.g. 200 at density 2.0 gives 400 px; with a null height the layout's own
                    // height (wrap content) is used.
                    layoutParams.height = menuItem.height?.toInt()?.let { webViewHeight ->
                        dpToPixels(
                            context = context,
                            dp = webViewHeight,
                        )
                    } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                }.loadStyledHtml(menuItem.html)
            }
            is ReturnToTopViewHolder -> {
                // Despite its name, this local holds the holder's binding.
                val cancelButtonClickListener = holder.binding
                val clickListener = returnToTopClickListener
                // One palette colour is used for both the label text and the compound drawable
                // tint, so the label and its icon always match.
                val color = palette.colorOf(ColorRole.RETURN_TO_TOP)
                cancelButtonClickListener.apply {
                    container.setOnClickListener(clickListener)
                    label.apply {
                        applyTypeface(
                            textView = label,
                            typeface = fontsProvider.bold(),
                        )
                        setTextColor(color)
                        compoundDrawableTintList = ColorStateList.valueOf(color)
                    }
                }
            }
            is LiveNowViewHolder -> {
                val item = getItem(position) as LiveNowMenuItem
                // The callback receives this adapter, and the Live Now click reaches
                // onLinkSelected through it.
                val clickListener = AdapterCallback(25, this)
                // The entries are converted to an ImmutableList, a type that Compose's stability
                // inference treats as stable.
                val messages = item.items.toImmutableList()

                // Each bind replaces the whole composition with the current item's entries.
                holder.binding.setContent {
                    LiveNowContent(
                        messages = messages,
                        itemClickListener = clickListener,
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // The view type is mapped back by searching MenuItemType entries, and the first entry with
        // a matching type wins. A number that matches no entry throws NoSuchElementException, so
        // every type value must be distinct and must come from getItemViewType.
        val menuItemType = MenuItemType.entries.first { it.type == viewType }
        return when (menuItemType) {
            // The layouts are inflated with attachToRoot false, because RecyclerView attaches the
            // item views itself.
            MenuItemType.TILE_LIST -> TileListViewHolder(
                binding = ItemMixedMenuDefaultBinding.bind(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_mixed_menu_default, parent, false),
                ),
            )
            MenuItemType.TILE_GRID -> TileGridViewHolder(
                binding = ItemMixedMenuTileListBinding.bind(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_mixed_menu_tile_list, parent, false),
                ),
            )
            // The four header holders inflate their own layouts through create(parent).
            MenuItemType.HEADER_IMAGE -> HeaderImageViewHolder.create(parent)
            MenuItemType.HEADER_HTML -> HtmlHeaderViewHolder.create(parent)
            MenuItemType.HEADER_TEXT -> TextHeaderViewHolder.create(parent)
            MenuItemType.HEADER_TOPIC_SWITCH -> TopicSwitchHeaderViewHolder.create(parent)
            MenuItemType.COLLAPSED_PAGE -> CollapsedPageViewHolder(
                binding = ItemCollapsedPageBinding.bind(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_collapsed_page, parent, false),
                ),
            )
            MenuItemType.COLLAPSED_URL -> CollapsedUrlViewHolder(
                binding = ItemCollapsedUrlBinding.bind(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_collapsed_url, parent, false),
                ),
            )
            MenuItemType.RICH_CONTENT -> RichContentPageViewHolder(
                binding = ItemRichContentPageBinding.bind(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_rich_content_page, parent, false),
                ),
            )
            MenuItemType.RETURN_TO_TOP -> ReturnToTopViewHolder(
                binding = ItemMixedMenuReturnToTopBinding.bind(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_mixed_menu_return_to_top, parent, false),
                ),
            )
            // The Live Now row is a ComposeView created in code rather than inflated from a
            // layout.
            MenuItemType.LIVE_NOW -> LiveNowViewHolder(
                binding = ComposeView(parent.context).apply {
                    // With this strategy the composition survives detach and reattach while the
                    // row is recycled, and it is disposed only when the view tree's lifecycle
                    // owner is destroyed.
                    setViewCompositionStrategy(
                        strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                    )
                },
            )
        }
    }

    /**
     * Opens a tapped Live Now entry's link through the adapter's scope (the Live Now click,
     * MultiTargetCallback's last kind, calls it after logging the entry's channel).
     */
    val onLinkSelected: (String) -> Unit
        get() = { link -> scope(link, null) }

    /**
     * The companion holds one diff callback that every MenuAdapter instance shares.
     */
    companion object {
        @JvmField
        val DIFF_CALLBACK = MenuDiffCallback<Identifiable>(3)
    }
}
