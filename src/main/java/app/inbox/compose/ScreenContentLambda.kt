/*
 * Holds the composable bodies of several screens behind one three-argument function; caseIndex
 * picks the body, and the three fields carry whatever that body needs, cast on use to the type the
 * case expects. Each call gets a scope (read as PaddingValues by cases 1, 5, 6 and the default),
 * the Composer and an int of change flags. Every body first checks those flags and may skip;
 * otherwise it reads UI state, keeps callbacks in remembered composer slots and passes them to a
 * screen composable. Each replace group opened is closed on every path, and each case ends by
 * returning Unit.
 */
package app.inbox.compose

import android.content.Context
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.t0_2
import app.cart2.CartViewModel
import app.cart2.CartViewModel2
import app.feed.ui.DetailViewModel
import app.feed.ui.FeedViewModel
import app.feed.ui.ItemViewModel
import app.listing.DispatchingAction
import app.merch.cart.ActionSheetState
import app.merch.cart.CartUiState
import app.merch.model.ProductSection
import app.merch.product.ProductUiState
import app.ui.callbacks.ScreenContentLambda as CallbackScreenContentLambda
import app.ui.lists.EventsAction
import app.ui.lists.EventsCallback
import app.ui.lists.EventsListener
import app.ui.lists.EventsUiState
import app.venues.VenuesUiState
import callbacks.PairedCallback
import cart.CartContent
import divider.Separator
import empty.EmptyListMessage
import errors.ErrorMessage
import handlers.ContextCallback
import handlers.ForwardingCallback
import loading.LoadingIndicator
import options.SelectableOption
import references.UiEventReference
import screens.EventsListScreen
import screens.NetworkErrorScreen
import screens.ProductScreen
import sections.ExpandableHeader
import selection.SelectableOptionRow
import theme.AppColors
import theme.LocalAppColors
import toggle.ToggleAction
import tutorial.TutorialViewModel
import tutorial.ui.TutorialCallback
import tutorial.ui.TutorialContent
import tutorial.ui.TutorialScreen
import web.HtmlContent

// Composable content lambdas of several screens; caseIndex selects which one runs.
class ScreenContentLambda(
    @JvmField val arg: Any?,
    @JvmField val data: Any?,
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reorders its arguments so that the view model lands in arg and the state in captured; a case
     * built this way reads the state from captured and the view model from arg.
     */
    constructor(state: MutableState<*>, viewModel: t0_2, data: Any?, caseIndex: Int) :
        this(viewModel, data, state, caseIndex)

    /**
     * Any caseIndex outside 0 to 7, including a negative one, falls to the tutorial body. If an
     * argument has the wrong type for the chosen case, that case's first cast fails with
     * ClassCastException.
     */
    override operator fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? = when (caseIndex) {
        0 -> {
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            // When changed masked with 0x11 equals 16 (bit 4 set, bit 0 clear), as for 16 or 48,
            // and the composer is skipping, the body is skipped and its earlier output kept;
            // values such as 0 or 17 always run the body.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier.fillMaxSize()
                // The background is read from the current LocalAppColors value, so it follows
                // whatever AppColors the surrounding composition provides.
                val background = (composer.consume(LocalAppColors) as AppColors).background
                // The inner content is the ScreenContentLambda from the callbacks package with
                // case 2. It is built from data cast to FeedViewModel and captured cast to
                // MutableState, so the caller must supply those types.
                val content = m0.c_2.b(
                    -1416746958,
                    CallbackScreenContentLambda(2, data as FeedViewModel, captured as MutableState<*>),
                    composer
                )
                // arg is used only here, passed through as the second argument cast to m0.b_2.
                a0.g1_2.a(modifier, arg as m0.b_2, null, null, null, 0, background, 0L, null, content, composer, 805306374, 444)
            }
            Unit
        }
        1 -> {
            val padding = scope as PaddingValues
            val composer = composerArg as Composer
            var changed = (changedArg as Number).toInt()
            // When the bits under mask 6 are zero, the caller has not said whether padding
            // changed, so the composer is asked: 4 is ored in when padding changed and 2 when it
            // is the same.
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(padding)) 4 else 2)
            }
            // Mask 0x13 equal to 18 needs bits 1 and 4 set and bit 0 clear, and bit 1 comes from
            // the step above only when padding is unchanged. For example, changed = 16 with the
            // same padding becomes 18 and may skip, while changed padding gives 20 and runs the
            // body.
            if ((changed and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The context is consumed on every composition that is not skipped, and it is one
                // of the keys of the ContextCallback below.
                val context = composer.consume(LocalContext) as Context
                val state = captured as MutableState<*>
                // Loading is checked before the network error, so a state with both flags set
                // shows only the loading indicator.
                if ((state.value as EventsUiState).isLoading) {
                    composer.startReplaceGroup(1719532727)
                    LoadingIndicator(Modifier.fillMaxSize(), composer, 6)
                    composer.endReplaceGroup()
                } else if ((state.value as EventsUiState).isNetworkError) {
                    composer.startReplaceGroup(1719535912)
                    NetworkErrorScreen(Modifier.fillMaxSize().padding(horizontal = 65.dp), composer, 6, 0)
                    composer.endReplaceGroup()
                } else {
                    // Each of the three branches opens its own replace group with a distinct key
                    // and closes it before leaving, so loading, error and list content do not
                    // share slots.
                    composer.startReplaceGroup(1766224706)
                    val value = state.value as EventsUiState
                    val modifier = Modifier.padding(padding)
                    composer.startReplaceGroup(1719561995)
                    // changed compares the state by equality, while changedInstance compares the
                    // view model and the context by identity. A change in any of the three
                    // rebuilds the ContextCallback; otherwise the remembered one is reused and the
                    // screen receives the same function instance.
                    val stateChanged = composer.changed(state)
                    val viewModel = arg as ItemViewModel
                    val invalid = stateChanged or composer.changedInstance(viewModel) or composer.changedInstance(context)
                    var contextCallback = composer.rememberedValue()
                    // Composer.Empty marks a slot not yet written at this position, so the first
                    // composition always creates and stores the callback.
                    if (invalid || contextCallback === Composer.Empty) {
                        contextCallback = ContextCallback(state, viewModel, context, 2)
                        composer.updateRememberedValue(contextCallback)
                    }
                    val onContextEvent = contextCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1719544927)
                    // EventsAction and EventsCallback depend only on the view model instance, so
                    // both survive recompositions until a different view model arrives.
                    val actionInvalid = composer.changedInstance(viewModel)
                    var eventsAction = composer.rememberedValue()
                    if (actionInvalid || eventsAction === Composer.Empty) {
                        eventsAction = EventsAction(viewModel, 0)
                        composer.updateRememberedValue(eventsAction)
                    }
                    val onAction = eventsAction as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1719548990)
                    val callbackInvalid = composer.changedInstance(viewModel)
                    var eventsCallback = composer.rememberedValue()
                    if (callbackInvalid || eventsCallback === Composer.Empty) {
                        eventsCallback = EventsCallback(viewModel, 0)
                        composer.updateRememberedValue(eventsCallback)
                    }
                    val onEvent = eventsCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1719555149)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val listener = data as EventsListener
                    // The paired callback is rebuilt when either the view model or the listener
                    // taken from data is a different instance.
                    val pairedInvalid = viewModelChanged or composer.changedInstance(listener)
                    var pairedCallback = composer.rememberedValue()
                    if (pairedInvalid || pairedCallback === Composer.Empty) {
                        pairedCallback = PairedCallback(5, viewModel, listener)
                        composer.updateRememberedValue(pairedCallback)
                    }
                    val onListenerEvent = pairedCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    // The four remembered functions are passed by position; onEvent and
                    // onListenerEvent have the same erased type, so swapping them would still
                    // compile.
                    EventsListScreen(value, modifier, onContextEvent, onAction, onEvent, onListenerEvent, composer, 0)
                    // Closes the list branch's group; every group opened inside it was closed
                    // after its own remember step.
                    composer.endReplaceGroup()
                }
            }
            Unit
        }
        2 -> {
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier.fillMaxSize()
                val background = (composer.consume(LocalAppColors) as AppColors).background
                // Follows the same steps as case 0, but the inner content is case 5 of the
                // callbacks ScreenContentLambda, built from a DetailViewModel, and it uses its own
                // key.
                val content = m0.c_2.b(
                    2074875015,
                    CallbackScreenContentLambda(5, data as DetailViewModel, captured as MutableState<*>),
                    composer
                )
                a0.g1_2.a(modifier, arg as m0.b_2, null, null, null, 0, background, 0L, null, content, composer, 805306374, 444)
            }
            Unit
        }
        3 -> {
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val venuesState = arg as VenuesUiState
                // Only whether venuesList is empty picks the branch; an empty list shows
                // venuesState.emptyState in place of the list.
                val empty = venuesState.venuesList.isEmpty()
                val modifier = data as Modifier
                if (empty) {
                    composer.startReplaceGroup(1433118714)
                    // The message is built on the caller's modifier from data, filling the space
                    // with 31 dp of side padding.
                    val messageModifier = modifier.fillMaxSize().padding(horizontal = 31.dp)
                    EmptyListMessage(venuesState.emptyState, messageModifier, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1433326228)
                    val listState = H.K_2.a(composer)
                    val listModifier = androidx.compose.foundation.a_2.b(modifier, x0.y_2.f, x0.T_2.a)
                        .padding(horizontal = 20.dp)
                    composer.startReplaceGroup(184791220)
                    val stateChanged = composer.changed(venuesState)
                    val onVenueEvent = captured as Function1<*, *>
                    // venuesState is compared by equality, so a new but equal state keeps the same
                    // list content function. A changed state, or an onVenueEvent handler that is
                    // not equal to the previous one, rebuilds it.
                    val invalid = stateChanged or composer.changed(onVenueEvent)
                    var listContent = composer.rememberedValue()
                    if (invalid || listContent === Composer.Empty) {
                        // The list content pairs the venues state current at the last rebuild with
                        // the event handler taken from captured.
                        listContent = PairedCallback(8, venuesState, onVenueEvent)
                        composer.updateRememberedValue(listContent)
                    }
                    val content = listContent as Function1<*, *>
                    composer.endReplaceGroup()
                    Nc.b_2.f(listModifier, listState, null, false, null, null, null, false, content, composer, 0, 252)
                    composer.endReplaceGroup()
                }
            }
            Unit
        }
        4 -> {
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Option with id -1 that stands for all options together.
                val allOption = SelectableOption(-1, Oc.b_2.F(composer, 2132082741), null, null)
                // data holds the selectable options; each one is cast to SelectableOption when its
                // id is read.
                val options = data as Oh.b_2
                val ids = options.map { (it as SelectableOption).id }
                // allSelected is true when the collection in arg holds every option id. Ids [1, 2,
                // 3] against [1, 2, 3, 5] give true, and against [1, 2] give false; with no
                // options at all, containsAll of an empty list is true.
                val allSelected = (arg as Oh.b_2).containsAll(ids)
                composer.startReplaceGroup(1125156307)
                val onToggle = captured as Function1<*, *>
                // The forwarding callback is rebuilt only when onToggle is not equal to the one
                // remembered before.
                val invalid = composer.changed(onToggle)
                var forwarding = composer.rememberedValue()
                if (invalid || forwarding === Composer.Empty) {
                    forwarding = ForwardingCallback(5, onToggle)
                    composer.updateRememberedValue(forwarding)
                }
                val onToggleAll = forwarding as Function1<*, *>
                composer.endReplaceGroup()
                // Only the "all" row is drawn here, and its checked state comes from allSelected,
                // not from whether -1 appears in arg.
                SelectableOptionRow(allOption, null, allSelected, onToggleAll, composer, 0)
            }
            Unit
        }
        5 -> {
            val padding = scope as PaddingValues
            val composer = composerArg as Composer
            var changed = (changedArg as Number).toInt()
            // Applies the same padding flag step as case 1.
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(padding)) 4 else 2)
            }
            if ((changed and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier.fillMaxSize().padding(padding)
                val state = captured as MutableState<*>
                // cart, error, isLoading, isRefreshing and isCheckoutEnabled are each read from
                // the CartUiState held in captured; the items and editability come from the sheet
                // state in arg.
                val cart = (state.value as CartUiState).cart
                val error = (state.value as CartUiState).error
                val sheetState = arg as ActionSheetState
                val isLoading = (state.value as CartUiState).isLoading
                val isRefreshing = (state.value as CartUiState).isRefreshing
                composer.startReplaceGroup(847492325)
                val title = sheetState.title
                // A null sheet title falls back to what Oc.b_2.F returns for the fixed id. The
                // group around this step is opened and closed whether or not the fallback is used,
                // so the slot layout stays the same either way.
                val resolvedTitle = title ?: Oc.b_2.F(composer, 2132084288)
                composer.endReplaceGroup()
                val isCheckoutEnabled = (state.value as CartUiState).isCheckoutEnabled
                composer.startReplaceGroup(847498332)
                val viewModel = data as CartViewModel
                // The reference is keyed only on the view model instance: a different
                // CartViewModel rebuilds it, and otherwise it is reused so that CartContent keeps
                // receiving the same function.
                val invalid = composer.changedInstance(viewModel)
                var reference = composer.rememberedValue()
                if (invalid || reference === Composer.Empty) {
                    // Binds CartViewModel.onUiEvent to this view model as a one-argument function;
                    // the name and the JVM signature string identify that method.
                    reference = UiEventReference(
                        1, viewModel, CartViewModel::class.java,
                        "onUiEvent",
                        "onUiEvent(Lcom/synotec/source/merch/ui/cart/CartUiEvent;)V", 0, 25
                    )
                    composer.updateRememberedValue(reference)
                }
                composer.endReplaceGroup()
                val onUiEvent = reference as Function1<*, *>
                val isEditable = sheetState.isEditable
                CartContent(
                    cart,
                    error,
                    sheetState.items,
                    isLoading,
                    isRefreshing,
                    isEditable,
                    resolvedTitle,
                    isCheckoutEnabled,
                    modifier,
                    onUiEvent,
                    composer,
                    0,
                    0
                )
            }
            Unit
        }
        6 -> {
            val padding = scope as PaddingValues
            val composer = composerArg as Composer
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(padding)) 4 else 2)
            }
            if ((changed and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val state = captured as MutableState<*>
                val error = (state.value as ProductUiState).error
                // The group opened here is closed on both paths: right away when there is no
                // error, and after the error message otherwise.
                composer.startReplaceGroup(-593413473)
                if (error == null) {
                    composer.endReplaceGroup()
                    val product = (state.value as ProductUiState).product
                    val details = (state.value as ProductUiState).details
                    // When there is no error but product or details is still null, nothing is
                    // drawn at all.
                    if (product != null && details != null) {
                        val modifier = Modifier.fillMaxSize().padding(padding)
                        val quantity = (state.value as ProductUiState).quantity
                        val isLoading = (state.value as ProductUiState).isLoading
                        val selectedIndex = (state.value as ProductUiState).selectedIndex
                        val option = product.option
                        // A product without an option gives an option count of 0.
                        val optionCount: Int = option?.count ?: 0
                        composer.startReplaceGroup(536861309)
                        val viewModel = arg as CartViewModel2
                        // Keyed on the view model instance, as in case 5, but the reference points
                        // at CartViewModel2's onUiEvent.
                        val invalid = composer.changedInstance(viewModel)
                        var reference = composer.rememberedValue()
                        if (invalid || reference === Composer.Empty) {
                            reference = UiEventReference(
                                1,
                                viewModel,
                                CartViewModel2::class.java,
                                "onUiEvent",
                                "onUiEvent(Lcom/synotec/source/merch/ui/product/ProductUiEvent;)V",
                                0,
                                28
                            )
                            composer.updateRememberedValue(reference)
                        }
                        composer.endReplaceGroup()
                        val onUiEvent = reference as Function1<*, *>
                        // Header, variants, selected variant, description, sections and footer
                        // come from details, and the rest from the state; data supplies the
                        // WebViewClient used for the page content.
                        ProductScreen(
                            details.header,
                            product,
                            quantity,
                            isLoading,
                            selectedIndex,
                            optionCount,
                            details.variants,
                            details.selectedVariant,
                            details.description,
                            modifier,
                            details.sections,
                            details.footer,
                            data as WebViewClient,
                            onUiEvent,
                            composer,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    // The error text is looked up from error.messageId through Oc.b_2.F.
                    ErrorMessage(Oc.b_2.F(composer, error.messageId), null, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            Unit
        }
        7 -> {
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val columnModifier = androidx.compose.animation.b_2.a(arg as Modifier)
                val measurePolicy = G.x_2.a(G.j_2.c, q0.b_2.p, composer, 0)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = q0.a_2.d(composer, columnModifier)
                val nodeFactory = P0.i_2.b
                // Emits the column layout node and fills in its properties.
                composer.startReusableNode()
                // A new node is created when the composer is inserting at this position; on later
                // compositions the existing node is reused through useNode.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                e0.d_2.Y(composer, measurePolicy, P0.i_2.e)
                e0.d_2.Y(composer, localMap, P0.i_2.d)
                val setKeyHash = P0.i_2.f
                // The key hash is written when inserting, or when the remembered value differs
                // from the current hash, so an unchanged hash causes no write.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    t2.x_2.m(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                e0.d_2.Y(composer, materializedModifier, P0.i_2.c)
                val separatorModifier = androidx.compose.foundation.layout.c_2.e(
                    Modifier.fillMaxWidth().padding(vertical = 20.dp),
                    1f
                )
                val colors = composer.consume(LocalAppColors) as AppColors
                // The separator spans the full width with 20 dp above and below it and uses the
                // separator colour from the current AppColors.
                Separator(separatorModifier, colors.separator, composer, 6, 0)
                composer.startReplaceGroup(-89511982)
                var expandedValue = composer.rememberedValue()
                // The expanded state has no keys, so it is created once, starting as false, and is
                // kept across recompositions at this position.
                if (expandedValue === Composer.Empty) {
                    expandedValue = e0.d_2.R(false, e0.T_2.i)
                    composer.updateRememberedValue(expandedValue)
                }
                val expanded = expandedValue as MutableState<Boolean>
                composer.endReplaceGroup()
                val headerModifier = Modifier.fillMaxWidth()
                val section = data as ProductSection
                val isExpanded = expanded.value
                composer.startReplaceGroup(-89503564)
                var toggleValue = composer.rememberedValue()
                if (toggleValue === Composer.Empty) {
                    // The toggle action holds the expanded state and is remembered once; since
                    // that state object is never replaced here, no keys are needed.
                    toggleValue = ToggleAction(expanded, 3)
                    composer.updateRememberedValue(toggleValue)
                }
                val onToggle = toggleValue as Function0<*>
                composer.endReplaceGroup()
                ExpandableHeader(3456, composer, section.title, headerModifier, onToggle, isExpanded)
                composer.startReplaceGroup(-89500447)
                // The HTML body is composed only while expanded, so collapsing removes it. Its
                // group is opened and closed whether or not the body is drawn.
                if (expanded.value) {
                    val contentModifier = Modifier.fillMaxWidth()
                    val webViewClient = captured as WebViewClient
                    HtmlContent(section.body, contentModifier, webViewClient, composer, 48)
                }
                composer.endReplaceGroup()
                // Closes the node started by startReusableNode; the separator, header and optional
                // HTML body emitted since then become its content.
                composer.endNode()
            }
            Unit
        }
        else -> {
            val padding = scope as PaddingValues
            val composer = composerArg as Composer
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(padding)) 4 else 2)
            }
            if ((changed and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier.fillMaxSize().padding(padding)
                val screen = arg as TutorialScreen
                composer.startReplaceGroup(-629900408)
                val viewModel = data as TutorialViewModel
                // The dispatching action is rebuilt when the view model or the screen is a
                // different instance, or when onDone is not equal to the remembered one.
                val inputsChanged = composer.changedInstance(viewModel) or composer.changedInstance(screen)
                val onDone = captured as Function0<*>
                val invalid = inputsChanged or composer.changed(onDone)
                var dispatching = composer.rememberedValue()
                if (invalid || dispatching === Composer.Empty) {
                    // Combines the view model, the screen and onDone from captured into the single
                    // action passed to the content.
                    dispatching = DispatchingAction(viewModel, screen, onDone, 24)
                    composer.updateRememberedValue(dispatching)
                }
                val onDispatch = dispatching as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-629891076)
                // The two TutorialCallback values differ only in their second argument, 0 and 1.
                // Each sits in its own group with its own slot, so each is remembered separately
                // and rebuilt only for a different view model.
                val firstInvalid = composer.changedInstance(viewModel)
                var firstValue = composer.rememberedValue()
                if (firstInvalid || firstValue === Composer.Empty) {
                    firstValue = TutorialCallback(viewModel, 0)
                    composer.updateRememberedValue(firstValue)
                }
                val firstCallback = firstValue as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-629887677)
                val secondInvalid = composer.changedInstance(viewModel)
                var secondValue = composer.rememberedValue()
                if (secondInvalid || secondValue === Composer.Empty) {
                    secondValue = TutorialCallback(viewModel, 1)
                    composer.updateRememberedValue(secondValue)
                }
                val secondCallback = secondValue as Function1<*, *>
                composer.endReplaceGroup()
                // The content comes from screen.content, and the modifier fills the size and
                // applies the padding received as scope.
                TutorialContent(screen.content, onDispatch, firstCallback, secondCallback, modifier, composer, 0)
            }
            Unit
        }
    }
}
