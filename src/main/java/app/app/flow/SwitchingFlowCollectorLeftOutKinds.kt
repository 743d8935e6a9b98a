// Kinds of SwitchingFlowCollector moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.flow
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.collection.MutableObjectList
import animation.OffsetAnimator
import app.data.CallbackDispatcher
import catalog.CatalogEntry
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.feature.navigation.AegNavHostFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.list.ScheduleListAdapter
import com.synotec.source.feature.schedule.list.ScheduleListFragment
import com.synotec.source.feature.schedule.list.ScheduleListState
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import common.AppUtils
import compat.BundleHelper
import core.EventTarget
import core.LaunchCounter
import core.LocationStorage
import core.WeekendBarConfigs
import debugmenu.DebugMenuViewModel
import debugstate.DebugSettingsState
import decoration.StickyTimeDecoration
import drawing.DrawInvalidation
import events.AppEvent
import events.EventDispatcher
import filters.FilterSelection
import flags.FlagStore
import geometry.PackedOffset
import ui.colors.ColorParser
import inbox.BadgeFormatter
import inbox.InboxViewModel
import indication.InteractionMaskHolder
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnded
import interaction.HoverStarted
import interaction.PressCanceled
import interaction.PressEnded
import interaction.PressEvent
import interaction.PressStarted
import interaction.UserInteraction
import app.settings2.HasSearchBarSetting
import itemfields.ReminderDateField
import itemfields.ReminderDaysField
import itemfields.ReminderTimeField
import items.ItemExtensions
import java.lang.Boolean.parseBoolean
import java.util.Date
import json.JsonProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layer.InteractionStateLayer
import listsetup.ListStyling
import location.LocationStatus
import logging.Logger as AppLog
import app.map.model.MapLocationItem
import app.map.model.MapViewModel
import messages.MessageContent
import navhost.NavBackHandler
import notifications.NotificationEntry
import paging.PageEvent
import paging.PageEventSink
import paging.PageSource
import paging.PagingPresenter
import paging.PagingSnapshot
import pagingui.PagingDispatcher
import positions.OffsetChecks
import premium.PremiumStatus
import ripple.RippleContainers
import ripple.RippleController
import ripple.RippleModifier
import schedule.ScheduleUiState
import sorting.SortComparator
import storage.KeyValueStore
import store.PreferenceSnapshot
import stored.StoredValue
import stored.StoredValueKeys
import tabs.TabsState
import tabs.TabsViewModel
import ui.colors.AegColorRole as ColorRole
import timeline.TimeLabels
import toggles.ToggleStore
import app.banner.model.BannerConfig
import app.banner.model.ClickDispatcher
import util.Extensions

/**
 * Handles one collected value by kind. The value is the flow element, and owner and target are
 * cast to whatever that kind needs. Kinds that produce a result emit it through owner as a
 * FlowCollector. The last branch takes every kind not listed (18 among them) and treats the value
 * as a paging snapshot.
 */
private suspend fun SwitchingFlowCollector.leftOutKinds(kind: Int, value: Any?): Any? = when (kind) {
            // Kind 1 hands bannerEvents a pair of the target item's id and the banner config. The
            // id is null when there is no item.
            1 -> (owner as BannerViewModel).bannerEvents.k(
                Pair(
                    (target as Item?)?.id,
                    value as BannerConfig,
                )
            )
            2 -> {
                val list = value as List<Nothing>
                val tabId = target as String
                // The new tabs state does not depend on the one read. The loop only repeats the
                // compare-and-set until no other writer has changed the state between the read and
                // the write.
                do {
                    val stateFlow = (owner as TabsViewModel).state
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, TabsState(list, tabId)))
            }
            3 -> {
                // parseBoolean gives true only for "true" in any letter case. A missing key, null
                // or any other text gives false. Kinds 8 and 25 read their key the same way.
                val str = (value as PreferenceSnapshot).get((target as AppUtils).key) as String?
                (owner as FlowCollector<Any?>).emit(parseBoolean(str))
            }
            4 -> {
                val list = value as List<CatalogEntry>?
                val result = list?.let { fetchedList -> (target as FilterSelection).ids.mapNotNull { name -> fetchedList.find { it.id == name } } }
                (owner as FlowCollector<Any?>).emit(result)
            }
            5 -> (owner as NavBackHandler).setActive((target as AegNavHostFragment).subRootHolder.current() != null)
            6 -> {
                val event = value as UserInteraction
                // The owner list holds the interactions still in progress. A start event is added,
                // and each end event removes the start event it carries. The mask is then rebuilt
                // from everything left.
                val hasActivation = event is HoverStarted || event is FocusGained || event is PressStarted
                val visibility = owner as MutableObjectList<UserInteraction>
                if (hasActivation) {
                    visibility.add(event)
                } else when (event) {
                    is HoverEnded -> visibility.remove(event.start)
                    is FocusLost -> visibility.remove(event.gained)
                    is PressEnded -> visibility.remove(event.press)
                    is PressCanceled -> visibility.remove(event.press)
                    else -> Unit
                }

                // Hover = 2, focus = 1, press = 4
                var mask = 0
                // Example: with a hover and a press still active, the mask becomes 2 | 4 = 6. With
                // nothing active, it is 0.
                for (i in 0 until visibility.size) {
                    val item = visibility[i]
                    if (item is HoverStarted) mask = mask or 2
                    else if (item is FocusGained) mask = mask or 1
                    else if (item is PressStarted) mask = mask or 4
                }

                (target as InteractionMaskHolder).maskState.setValue(mask)
            }
            7 -> {
                val strings = value as Set<String>
                val res = mutableListOf<MapLocationItem>()
                // Each string is decoded on its own. A string that fails decoding is logged and
                // skipped, and the rest are emitted in the set's iteration order. An empty set
                // emits an empty list.
                for (jsonString in strings) {
                    val provider = (target as LocationStorage).jsonProvider as JsonProvider
                    val item = try {
                        provider.codec.decode(jsonString, Extensions.wrapSerializer(MapLocationItem.serializer()))
                    } catch (e: IllegalArgumentException) {
                        AppLog.tree.error(e, "Invalid JSON string: $jsonString")
                        null
                    } catch (e: ClassCastException) {
                        AppLog.tree.error(e, "Invalid JSON string: $jsonString")
                        null
                    }
                    if (item != null) res.add(item)
                }
                (owner as FlowCollector<Any?>).emit(res)
            }
            8 -> {
                val str = (value as PreferenceSnapshot).get((target as FlagStore).enabledKey) as String?
                (owner as FlowCollector<Any?>).emit(parseBoolean(str))
            }
            9 -> {
                val str = (target as LaunchCounter).store as KeyValueStore
                // Kind 9 treats the stored value as the shown count, with text that is not a
                // number counting as 0. It stores count + 1 under KEY_APP_SHOWN and emits the
                // count from before the increment. For example, "4" stores "5" and emits 4.
                val appShownCount = (value as String).toIntOrNull() ?: 0
                str.put("KEY_APP_SHOWN", (appShownCount + 1).toString())

                (owner as FlowCollector<Any?>).emit(appShownCount)
            }
            // Kind 10 rebuilds the schedule screen from the UI state. This covers the no-content
            // and no-results views, the bar configuration and day selection, the search and share
            // controls, the reminder button and the side pane.
            10 -> {
                val state = value as ScheduleUiState
                val fragment = target as ScheduleFragment

                val schedule = owner as Item
                val showCountdown = Extensions.isCountdownAvailable(schedule, fragment.appDomainSettingsProvider, null)
                val bookmarks = fragment.requireBinding()
                val colors = fragment.colors()
                val default = fragment.getString(R.string.reminder_days_default)

                // When the item lacks these fields, the days fall back to the string resource, the
                // date falls back to an empty string and the time stays null.
                val reminderDays = ItemExtensions.fieldValue(schedule, ReminderDaysField, null) ?: default
                val reminderDate = ItemExtensions.fieldValue(schedule, ReminderDateField, null) ?: ""
                val reminderTime = ItemExtensions.fieldValue(schedule, ReminderTimeField, null)
                val countdown = ColorParser.parse(colors.colorOf(ColorRole.HIGHLIGHT), reminderTime)

                val config = MessageContent(reminderDays, countdown, reminderDate, false)

                bookmarks.noContentView.bind(config, state.showNoContent, null)

                val resources = fragment.requireBinding()
                val ctx = fragment.requireContext()
                val messageView = resources.noResultContainer.noResultMessage
                // The no-results message is shown only for showNoResults, and its title quotes the
                // current search text. The content container below is hidden when either
                // no-content or no-results holds.
                messageView.root.visibility = if (state.showNoResults) View.VISIBLE else View.GONE
                messageView.title.text =
                    ctx.getString(R.string.schedule_no_results, fragment.requireBinding().searchInput.text)
                messageView.subtitle.text = ""

                fragment.requireBinding().contentContainer.visibility =
                    if (state.showNoContent || state.showNoResults) View.GONE else View.VISIBLE

                // Alarm mode is forced on in the wide layout. The effective config is this copy
                // after the domain settings are applied, and both configs go to initialize.
                val mivaNixConfig = state.mivaNixConfig.copy(
                    isAlarmModeEnabled = state.mivaNixConfig.isAlarmModeEnabled || ItemExtensions.isWideLayout(fragment)
                )
                val effectiveMivaNixConfig = WeekendBarConfigs.withSettings(mivaNixConfig, fragment.appDomainSettingsProvider)
                fragment.mivaNixReminderHelper.activity = fragment.requireActivity()

                fragment.requireBinding().mivaNix.initialize(
                    fragment.analyticsManager,
                    mivaNixConfig,
                    fragment.mivaNixReminderHelper,
                    effectiveMivaNixConfig,
                    CallbackDispatcher(21, fragment),
                )

                val mivaNix = fragment.requireBinding().mivaNix
                mivaNix.setNotificationButtonBackground(fragment.favoritesRepository.notificationState())
                val activeMode = mivaNix.mode
                // The day list comes from the effective config only in GRID mode, and from the
                // plain config otherwise.
                fragment.viewModel().daySelection.update(
                    fragment.navArgs().params?.day,
                    (if (activeMode == MivaNix.Mode.GRID) effectiveMivaNixConfig else mivaNixConfig).days,
                )

                // The search bar needs the item's search-bar setting (true when unset), a layout
                // that is not wide, and some content. The share helper is then told whether the
                // bar ended up visible.
                fragment.requireBinding().searchInput.visibility =
                    if (HasSearchBarSetting.isEnabled(schedule, true) && !ItemExtensions.isWideLayout(fragment) && !state.showNoContent) View.VISIBLE else View.GONE
                fragment.scheduleShareHelper.bind(
                    schedule,
                    fragment.requireBinding().shareButton,
                    fragment.requireBinding().searchInput.visibility == View.VISIBLE
                )

                fragment.requireBinding().shareButton.setOnClickListener(
                    ClickDispatcher(
                        6,
                        fragment,
                        state
                    )
                )

                // The reminder button is shown only when the countdown is available, the bar has a
                // selection and the layout is not wide.
                val cc =
                    showCountdown && fragment.requireBinding().mivaNix.hasSelection()
                fragment.requireBinding().reminderButton.visibility =
                    if (cc && !ItemExtensions.isWideLayout(fragment)) View.VISIBLE else View.GONE

                fragment.requireBinding().reminderButton.setOnClickListener(ClickDispatcher(5, fragment, schedule))

                // A pane is only opened when no child fragment is visible, or when the visible one
                // is a MyScheduleGridFragment and the bar has no selection. A wide layout with a
                // selection and a countdown gets the countdown pane. Otherwise the schedule pane
                // opens only if the bar's config has days.
                if (Extensions.visibleChildFragment(fragment) == null || (Extensions.visibleChildFragment(fragment) is MyScheduleGridFragment && !fragment.requireBinding().mivaNix.hasSelection())) {
                    if (ItemExtensions.isWideLayout(fragment) && fragment.requireBinding().mivaNix.hasSelection() && showCountdown) {
                        fragment.showCountdownPane(schedule)
                    } else if (fragment.requireBinding().mivaNix.config?.days?.isNotEmpty() == true) {
                        fragment.showSchedulePane(schedule)
                    }
                }
            }
            11 -> {
                val status = (target as MapViewModel).isLocationReady(value as LocationStatus)
                (owner as FlowCollector<Any?>).emit(status)
            }
            12 -> {
                val premiumChoice = value as Boolean
                val viewModel = owner as DebugMenuViewModel
                // isDebugAllReminders is true only when premiumChoice is false and the user is not
                // premium. Every other combination sets it false.
                viewModel.setState(
                    ((viewModel.stateHolder.state as MutableStateFlow<*>).value as DebugSettingsState)
                        .copy(isDebugAllReminders = !premiumChoice && !(target as PremiumStatus).isPremium)
                )
            }
            13 -> {
                val nextOffset = (value as PackedOffset).packed
                val animatable = owner as OffsetAnimator

                val currentOffset = animatable.currentValue() as PackedOffset
                // Snaps when either offset is unspecified or the y value is unchanged, so only a
                // vertical move between two specified offsets is animated. For example, a change
                // of x alone snaps.
                if (!OffsetChecks.isSpecified(currentOffset.packed) || !OffsetChecks.isSpecified(nextOffset) || PackedOffset.yOf(currentOffset.packed) == PackedOffset.yOf(nextOffset)) {
                    animatable.snapTo(PackedOffset(nextOffset))
                } else {
                    (target as CoroutineScope).launch { animatable.animateTo(PackedOffset(nextOffset)) }
                }
            }
            14 -> {
                val event = value as ScheduleListState
                val fragment = owner as ScheduleListFragment
                val bookmarks = fragment.requireBinding()
                val schedule = fragment.item()

                val recyclerView = bookmarks.recyclerView
                ListStyling.applyTheme(recyclerView, schedule)
                // Existing decorations are cleared before the sticky time decoration is attached
                // below.
                ListStyling.clearDecorations(recyclerView)

                val adapter = recyclerView.adapter as ScheduleListAdapter
                adapter.submitItems(event.items + event.extraItem)

                // The flag stays set until scrollToCurrent reports success, so the scroll is tried
                // again on later states.
                if (fragment.viewModel().shouldScrollToCurrent) {
                    fragment.viewModel().shouldScrollToCurrent = !Extensions.scrollToCurrent(recyclerView, event)
                }

                val sched = fragment.item()
                val formatter = fragment.scheduleTimeFormatter

                val labels = TimeLabels.build(event, formatter, fragment.getString(R.string.all_day))
                val colors = fragment.colors()

                val fonts = fragment.fontsProvider
                StickyTimeDecoration.attach(recyclerView, sched, labels, colors, fonts)

                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    // The list's saved state is read from the target bundle under
                    // LIST_MENU_STATE_ARG. With a null bundle or no entry, null is passed to
                    // onRestoreInstanceState.
                    layoutManager.onRestoreInstanceState(
                        (target as Bundle?)?.let {
                            BundleHelper.getParcelableCompat(
                                it,
                                "LIST_MENU_STATE_ARG",
                                Parcelable::class.java
                            ) as Parcelable?
                        }
                    )
                }
            }
            15 -> {
                val resultPayload =
                    (value as PreferenceSnapshot).get(StoredValueKeys.VALUE) as String?
                (owner as FlowCollector<Any?>).emit(StoredValue(resultPayload))
            }
            16 -> {
                // When a downstream emit fails, the exception is first kept in the target
                // reference and then rethrown, so the code holding the reference can tell it came
                // from downstream.
                try {
                    (owner as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (target as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }
            17 -> {
                // Stops the upstream once the predicate no longer holds
                if ((owner as suspend (Any?) -> Boolean).invoke(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The abort carries this collector, so the code catching it can tell its own
                    // stop apart from one thrown by another collector.
                    throw AbortFlowException(this)
                }
            }
            19 -> emitStart((value as Number).toInt())
            20 -> {
                val event = value as UserInteraction
                val actives = owner as RippleController
                // The ripple container is created on the first press and reused after that. A
                // press start records its ripple as the active one. A press end or cancel disposes
                // the active ripple, if there is one. Any other interaction goes to the state
                // layer.
                if (event is PressStarted) {
                    val factory = actives.rippleContainer ?: RippleContainers.create(actives.hostView).also { actives.rippleContainer = it }

                    val ripple = factory.obtainRipple(actives)
                    ripple.addRipple(
                        event,
                        actives.bounded,
                        actives.size,
                        actives.radius,
                        actives.colorState.value.rawValue,
                        actives.alphaState.value.pressedAlpha,
                        actives.invalidateCallback,
                    )
                    actives.activeRipple.value = ripple
                } else if (event is PressEnded) {
                    actives.activeRipple.value?.dispose()
                } else if (event is PressCanceled) {
                    actives.activeRipple.value?.dispose()
                } else actives.stateLayer.handle(event, target as CoroutineScope)
            }
            21 -> {
                val event = value as UserInteraction
                val node = owner as RippleModifier
                // Presses that arrive before the node has a valid size are queued in
                // pendingPresses instead of starting a ripple. Other interactions go to a state
                // layer that is created on first use, and the node is invalidated when it is
                // created.
                if (event is PressEvent) {
                    if (node.hasValidSize) node.startRipple(event)
                    else node.pendingPresses.add(event)
                } else {
                    val layer = node.stateLayer ?: InteractionStateLayer(node.bounded, node.alphaProvider).also {
                        DrawInvalidation.invalidate(node)
                        node.stateLayer = it
                    }
                    layer.handle(event, target as CoroutineScope)
                }
            }
            22 -> {
                // Examples: 150 gives the capped label, 7 gives "7", and 0 gives "".
                val count = (value as Number).toInt()
                var desired = ""
                // Counts above 99 use the capped label and counts of 1 to 99 show the number. 0
                // and negative counts produce an empty string, so no number is shown for them.
                if (count > 99) desired = (target as BadgeFormatter).context.getString(R.string.tabbar_badge_more_than_99)
                else if (count > 0) desired = count.toString()
                (owner as FlowCollector<Any?>).emit(desired)
            }
            23 -> {
                val alarmList = value as List<NotificationEntry>
                val style = (target as InboxViewModel).style
                // Hidden entries are dropped and the rest are sorted with comparator kind 10.
                // canExpireAll is true only when every shown entry is read, which includes an
                // empty list. An entry with no receivedAt is dated with the current time.
                val alarms = alarmList.filter { !it.isHidden }.sortedWith(SortComparator(10))
                val canExpireAll = alarms.none { !it.isRead }
                val notifications = alarms.map {
                    InboxNotification(
                        it.id,
                        it.title,
                        it.message,
                        it.details,
                        AppUtils.formatDate(style.dateFormat, it.receivedAt ?: Date()),
                        it.payload,
                        style.accentColor(),
                        style.colors.colorOf(ColorRole.MUTED),
                        style.colors.colorOf(ColorRole.BASE),
                        it.isRead,
                        canExpireAll,
                        false,
                        it.type,
                        it.style
                    )
                }
                (owner as FlowCollector<Any?>).emit(notifications)
            }
            24 -> (owner as EventDispatcher).dispatch(target as EventTarget, value as AppEvent)
            25 -> {
                val str = (value as PreferenceSnapshot).get((target as ToggleStore).enabledKey) as String?
                (owner as FlowCollector<Any?>).emit(parseBoolean(str))
            }
            26 -> {
                val event = value as PageEvent
                PageEventSink.dispatch(owner as PageEventSink, target as PageSource, event)
            }
            else -> {
                val loadState = value as PagingSnapshot
                // The snapshot is logged only when verbose logging is enabled for the "Paging"
                // tag.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $loadState", null)
                }
                val dispatcher = owner as PagingDispatcher
                val presenter = target as PagingPresenter
                // Presenting runs in the dispatcher's main context, and this branch suspends until
                // it finishes.
                withContext(dispatcher.mainContext) {
                    presenter.present(loadState, dispatcher)
                }
            }
}
