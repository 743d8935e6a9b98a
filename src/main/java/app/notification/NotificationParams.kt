/*
 * Keeps a kind code and a single target object, and each method casts that target to the one type
 * it needs, so a method only works on an instance built around a matching target. One group of
 * methods reads notification values from a Bundle, falling back from "gcm.n." keys to
 * "gcm.notification." keys. Another tracks scopes per key in a MutableScatterMap, holding either
 * one scope or a MutableScatterSet of them. The rest answer callbacks or convert values by passing
 * work to the target: balancing ropes on a Stack, cascading menu hover delays, sheet insets,
 * reflective construction, crash report sending and list layout bounds.
 */
package app.notification

import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.collection.F_2
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.work.impl.WorkDatabase
import api.DomainApi
import appbar.ToolbarActionBar
import bytes.ByteString
import bytes.RopeByteString
import callbacks.Callback
import chip.CheckedStateListener
import com.synotec.presents.data.model.Item
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.material.chip.ChipGroup
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import content.ContentType
import content.ContentTypeMatcher
import emoji.EmojiLoader
import logging.ErrorReporter
import fields.NamedValues
import app.settings2.DismissibilityEnabledFlag
import app.settings2.HeaderHeightFlag
import flags.HeaderType
import app.settings2.TopicsIdsSwitchFlag
import fontstatus.LoadStateCallback
import formatting.FieldFormat
import handlers.SuccessHandler
import app.presents2.HeaderHtmlItem
import app.presents2.HeaderImageItem
import app.presents2.HeaderItem
import app.presents2.HeaderTextItem
import header.HeaderTopicsItem
import holders.ObjectHolder
import http.BodyConverter
import items.ItemAttributes
import layout.LayoutContext
import lazylist.ListLayoutInfo
import logging.MessageLogger
import loggers.ClassLogger
import loggers.LoggerFactory
import logging.Logger
import menu.CascadingMenuInfo
import menu.CascadingPopup
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuItemImpl
import network.NetworkModule
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import reflection.ReflectionUtils
import results.ResultKt
import retrofit2.HttpException
import setters.ValueSetter
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import snapping.Bounds
import snapping.ContentPadding
import snapping.OrientedItem
import state.EqualityPolicy
import state.StateHolder
import state.States
import tasks.OnSuccessListener
import tasks.SuccessContinuation
import tasks.Task
import text.Strings
import values.ImmutableBool
import view.DeferredTask
import view.InsetsListener
import view.WindowInsetsWrapper
import widget.MenuItemHoverListener
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Optional
import java.util.Stack

/**
 * The kind code matters only to construct, which checks for 5, and to initialTargetFor; the target
 * is mutable, and every method casts it on each call.
 */
class NotificationParams(
    @JvmField public val kind: Int,
    @JvmField public var target: Any?,
) : SuccessContinuation, OnSuccessListener, ObjectConstructor<Any?>, InsetsListener, Callback, BodyConverter,
    MessageLogger, MenuCallback, CheckedStateListener, ContentTypeMatcher, ValueSetter, MenuItemHoverListener {
    /**
     * Each secondary constructor fixes the kind code for its target type, for example 16 for a
     * FieldFormat and 17 for a WorkDatabase.
     */
    public constructor(format: FieldFormat) : this(16, format)
    /**
     * The target is chosen by initialTargetFor: kinds 13, 19 and 26 get their own starting values,
     * and any other kind gets an empty MutableScatterMap for add, removeScope and removeMapping.
     */
    public constructor(kind: Int) : this(kind, initialTargetFor(kind))
    public constructor(workDatabase: WorkDatabase) : this(17, workDatabase)
    /**
     * A copy of the bundle is stored, so keys added to or removed from the caller's bundle later
     * are not seen by the getters.
     */
    public constructor(bundle: Bundle) : this(4, Bundle(bundle))
    /**
     * The EditText is wrapped in an ObjectHolder, the same holder type that then later unwraps.
     */
    public constructor(text: EditText) : this(7, ObjectHolder(text))

    /**
     * Walks every entry of the target map and removes scope from each value: a single stored scope
     * is dropped when it is this exact instance, and a set loses the scope and its entry goes once
     * the set's g() check holds.
     */
    public fun removeScope(scope: Any?) {
        val map = this.target as MutableScatterMap<Any?, Any?>
        val metadata = map.a
        // Each long of metadata packs eight one-byte entries; the last long is not scanned, so a
        // two-long array gives lastIndex 0 and only group 0 is read.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Groups whose slots are all empty or deleted are skipped
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Yields 8 for groups before lastIndex and 7 for the last one: for i ==
                    // lastIndex, (0).inv() is -1, and -1 ushr 31 is 1.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A byte below 128, with its high bit clear, marks an entry whose key and
                        // value are read.
                        if ((slot and 0xffL) < 128L) {
                            // Entry j of group i maps to array position i * 8 + j, so group 2,
                            // byte 3 is index 19.
                            val index = (i shl 3) + j
                            val key = map.b[index]
                            val value = map.c[index]
                            val remove: Boolean
                            if (value is MutableScatterSet<*>) {
                                val set = value as MutableScatterSet<Any?>
                                set.j(scope)
                                remove = set.g()
                            } else {
                                remove = value === scope
                            }
                            if (remove) {
                                map.h(index)
                            }
                        }
                        // Shifts the next byte of the group into the low eight bits for the
                        // following j.
                        slot = slot shr 8
                    }
                    // A group that was scanned with fewer than eight bytes is the last group, so
                    // the walk stops there.
                    if (count != 8) {
                        return
                    }
                }
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }

    /**
     * Picks the header class from the item's HeaderType attribute, compared case-insensitively
     * through Locale.ROOT, so "IMAGE" and "image" both match.
     */
    public suspend fun toHeaderItem(item: Item, accentColor: Int): HeaderItem {
        val typeName = ItemAttributes.stringValue(item, HeaderType, null)
        val type = typeName?.lowercase(Locale.ROOT)
        val defaultHeight = 120
        val header: HeaderItem
        // Image headers read the height with toIntOrNull, so a height that isn't a number falls
        // back to 120, and an empty content string becomes null.
        if (type == "image") {
            header = HeaderImageItem(
                item.id,
                item.title,
                item.content.let { if (it.length > 0) it else null },
                ItemAttributes.stringValue(item, HeaderHeightFlag, null)?.toIntOrNull() ?: defaultHeight,
                accentColor,
            )
        } else if (type == "html") {
            // The "html" type and any unknown or missing type both end in buildSummaryContent.
            header = buildSummaryContent(item, accentColor)
        } else if (type == HeaderType.TOPICS_SWITCH) {
            val id = item.id
            val title = item.title
            val content = item.content
            val imageUrl = item.imageUrl
            val ids = ItemAttributes.stringValue(item, TopicsIdsSwitchFlag, null)
            // A list such as "a, b" becomes ["a", "b"]; with no ids attribute the list is empty.
            val list = if (ids != null) {
                ids.split(",").map { it.trim() }
            } else {
                emptyList()
            }
            val height = ItemAttributes.stringValue(item, HeaderHeightFlag, null)
            // Unlike the image branch, this uses toInt, so a height that isn't a number throws
            // NumberFormatException out of this suspend call.
            val headerHeight = if (height != null) height.toInt() else defaultHeight
            header = HeaderTopicsItem(id, list, title, imageUrl, content, headerHeight, accentColor)
        } else if (type == "text") {
            header = HeaderTextItem(item.id, item.title)
        } else {
            header = buildSummaryContent(item, accentColor)
        }
        return header
    }

    /**
     * Matches when the given type matches the ContentType held as the target.
     */
    override fun matches(contentType: ContentType): kotlin.Boolean {
        return contentType.match(this.target as ContentType)
    }

    /**
     * Maps a name to a number by its position plus field.minValue, and maps the previous number
     * back the same way: with names ["a","b","c"] and minValue 1, "b" is stored as 2, and a
     * previous 3 returns "c".
     */
    override fun trySetValue(container: Any?, newValue: Any?): Any? {
        val value = newValue as kotlin.String
        val namedValues = this.target as NamedValues
        val accessor = namedValues.field.accessor
        val names = namedValues.names
        val index = names.indexOf(value)
        val field = namedValues.field
        val previous = accessor.trySet(container, index + field.minValue) as Int?
        return if (previous != null) names[previous - field.minValue] else null
    }

    override fun onCheckedChanged(group: ChipGroup, list: ArrayList<*>) {
        val chipGroup = this.target as ChipGroup
        if (chipGroup.k.a) {
            chipGroup.checkedChipId
            throw NullPointerException()
        }
    }

    /**
     * Cancels only the delayed hover task that onItemHoverEnter posted with this menu as its
     * token.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = this.target as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Adds scope under key: a new key stores the scope itself, a second distinct scope turns the
     * value into a MutableScatterSet holding both, and the same instance again is left as it is.
     */
    public fun add(key: Any?, scope: Any?) {
        val map = this.target as MutableScatterMap<Any?, Any?>
        // A negative result is treated as a missing key, and the write goes to its bitwise
        // inverse, so -5 writes at slot 4.
        val index = map.d(key)
        val inserting = index < 0
        val existing = if (inserting) null else map.c[index]
        val value: Any? = if (existing != null) {
            if (existing is MutableScatterSet<*>) {
                (existing as MutableScatterSet<Any?>).a(scope)
                existing
            } else if (existing !== scope) {
                val set = MutableScatterSet<Any?>()
                set.a(existing)
                set.a(scope)
                set
            } else {
                existing
            }
        } else scope
        if (inserting) {
            val insertIndex = index.inv()
            map.b[insertIndex] = key
            map.c[insertIndex] = value
        } else {
            map.c[index] = value
        }
    }

    /**
     * Passes the body to the wrapped converter and returns Optional.empty() when that converter
     * returns null.
     */
    override fun convert(value: Any?): Any? {
        value as ResponseBody
        val converted = (this.target as BodyConverter).convert(value)
        return Optional.ofNullable(converted)
    }

    /**
     * Pushes the leaves of a ByteString onto the target stack from left to right, merging adjacent
     * pieces so that sizes on the stack follow the rope's minimum length table by depth.
     */
    public fun doBalance(byteString: ByteString) {
        if (byteString.isBalanced()) {
            val size = byteString.size()
            val minLengths = RopeByteString.MIN_LENGTH_BY_DEPTH
            // When size lies strictly between table entries k and k + 1, binarySearch returns -(k
            // + 1) - 1, and the two steps below turn that into k.
            var depth = Arrays.binarySearch(minLengths, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val binEnd = minLengths[depth + 1]
            val stack = this.target as Stack<ByteString>
            // A top piece smaller than the next bin limit is merged with this leaf instead of
            // being left beside it.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                val binStart = minLengths[depth]
                var newTree = stack.pop()
                // Earlier pieces below binStart are folded in as left children, which keeps the
                // bytes in their original order.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = RopeByteString(left, newTree)
                }
                var rope = RopeByteString(newTree, byteString)
                // The combined rope keeps absorbing the pieces below it while each is smaller than
                // the table entry after the one for the rope's total length.
                while (!stack.isEmpty()) {
                    val lengths = RopeByteString.MIN_LENGTH_BY_DEPTH
                    var index = Arrays.binarySearch(lengths, rope.totalLength)
                    if (index < 0) {
                        index++
                        index = -index - 1
                    }
                    index++
                    val limit = lengths[index]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeByteString(left, rope)
                }
                stack.push(rope)
                return
            }
            // An empty stack, or a top piece at least binEnd long, means the leaf is pushed
            // unchanged.
            stack.push(byteString)
        } else {
            // Only a RopeByteString can be split, so any other unbalanced type stops with the
            // error below.
            if (byteString !is RopeByteString) {
                val name = byteString.javaClass.toString()
                val capacity = name.length + 49
                val message = Strings.concat(StringBuilder(capacity), "Has a new type of ByteString been created? Found ", name)
                throw IllegalArgumentException(message)
            }
            // The left half is handled before the right half so that pieces enter the stack in
            // byte order.
            doBalance(byteString.left)
            doBalance(byteString.right)
        }
    }

    /**
     * "1" counts as true; any other value goes through parseBoolean, so a missing key gives false
     * and "TRUE" gives true.
     */
    public fun getBoolean(key: kotlin.String): kotlin.Boolean {
        val bundleString = getBundleString(key)
        return if ("1" != bundleString) {
            java.lang.Boolean.parseBoolean(bundleString)
        } else {
            true
        }
    }

    /**
     * Fetches the domain list and returns an empty list when the call fails or the body is absent;
     * a successful body is split into one entry per line.
     */
    public suspend fun fetchDomainList(): List<kotlin.String> {
        val result = try {
            (this.target as DomainApi).getDomainList()
        } catch (he: java.lang.Exception) {
            // Only IOException and HttpException are reported and turned into an empty result; any
            // other exception leaves this method.
            if (he !is IOException && he !is HttpException) {
                throw he
            }
            ErrorReporter.report(he)
            null
        }
        val domains = if (result != null) {
            val response = result.raw
            val successful = response.isSuccessful
            // A failed response is logged with its status code and, if present, its error body
            // text.
            if (!successful) {
                val errorText = result.errorBody?.string()
                val msg = errorText ?: ""
                Logger.debug("Failed to get domain list: " + response.code + " " + msg)
            }
            if (successful) {
                (result.body as kotlin.String?)?.let { it ->
                    it.split("\n")
                }
            } else null
        } else null
        return domains ?: emptyList()
    }

    /**
     * Returns a holder that is already true when the emoji loader reports load state 1; otherwise
     * it returns a false mutable state and registers a callback with this holder.
     */
    public fun createResultHolder(): StateHolder {
        val emojiLoader = EmojiLoader.get()
        val loadState = emojiLoader.getLoadState()
        return if (loadState == 1) {
            ImmutableBool(true)
        } else {
            val holder = States.mutableStateOf(java.lang.Boolean.FALSE, EqualityPolicy)
            emojiLoader.registerInitCallback(LoadStateCallback(holder, this))
            holder
        }
    }

    /**
     * Builds an HTML header; only nonempty content is passed to the target, so an empty string
     * gives a null summary text.
     */
    public suspend fun buildSummaryContent(item: Item, accentColor: kotlin.Int): HeaderItem {
        val id = item.id
        val title = item.title
        val summary = item.content
        val nonEmptySummary = summary.takeIf { it.length > 0 }
        val summaryText = nonEmptySummary?.let {
            (this.target as Z1_2).n(it)
        }
        val height = ItemAttributes.stringValue(item, HeaderHeightFlag, null)
        // A height that isn't a number throws NumberFormatException; a missing height gives 120.
        val parse = if (height != null) height.toInt() else 120
        val dismissibility = ItemAttributes.isEnabled(item, DismissibilityEnabledFlag)
        return HeaderHtmlItem(id, parse, accentColor, title, summaryText, dismissibility)
    }

    /**
     * Returns null both for a missing or empty value and for one that fails to parse, logging only
     * the failed parse.
     */
    public fun getInt(key: kotlin.String): Int? {
        val string = getBundleString(key)
        return if (!android.text.TextUtils.isEmpty(string)) {
            try {
                java.lang.Integer.parseInt(string)
            } catch (he: java.lang.NumberFormatException) {
                android.util.Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + string + ") into an int"
                )
                null
            }
        } else null
    }

    public override fun log(message: kotlin.String) {
        val logger = this.target as ClassLogger
        logger.write(message)
    }

    /**
     * With the overflow menu showing, the panel is reported closed; otherwise it is reported open
     * only after onPreparePanel accepts the menu.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val actionBar = this.target as ToolbarActionBar
        val overflowShowing = actionBar.decorToolbar.toolbar.isOverflowMenuShowing()
        val callback = actionBar.windowCallback
        if (overflowShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Always declines the selection, so the menu goes on with its own handling.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * Restarts the hover delay: clears every pending task on the popup handler, then posts a
     * DeferredTask tagged with this menu.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = this.target as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        var idx = 0
        val length = menus.size
        // Linear search for the showing menu whose menu is this one by identity; if none matches,
        // idx is -1 and nothing is posted.
        while (true) {
            if (idx >= length) {
                idx = -1
                break
            } else if (menu === (menus[idx] as CascadingMenuInfo).menu) {
                break
            } else {
                idx += 1
            }
        }
        if (idx == -1) {
            return
        }
        val nextInfo: CascadingMenuInfo?
        if (idx + 1 < menus.size) {
            nextInfo = menus[idx + 1] as CascadingMenuInfo
        } else {
            nextInfo = null
        }
        val runnable = DeferredTask(this, nextInfo, item, menu, 9)
        // The task runs 200 ms after the hover on the uptime clock, unless onItemHoverExit or the
        // next hover removes it first.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(runnable, menu, uptime)
    }

    /**
     * Replaces the sheet's edge-to-edge callback on each insets pass, so only the callback built
     * from the latest insets stays in behavior.W.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = this.target as SheetDialog
        val previousCallback = dialog.edgeToEdgeCallback
        if (previousCallback != null) {
            dialog.behavior.W.remove(previousCallback)
        }
        val callback = EdgeToEdgeCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback = callback
        callback.setWindow(dialog.window)
        val behavior = dialog.behavior
        val currentCallback = dialog.edgeToEdgeCallback
        val callbacks = behavior.W
        // The contains check stops the same callback being added twice.
        if (!callbacks.contains(currentCallback)) {
            callbacks.add(currentCallback)
        }
        return insets
    }

    public override fun onSuccess(value: Any?) {
        (this.target as SuccessHandler).invoke(value)
    }

    /**
     * Returns null for a missing, empty or malformed value; only the malformed case is logged.
     */
    public fun getJsonArray(key: kotlin.String): JSONArray? {
        val string = getBundleString(key)
        return if (!android.text.TextUtils.isEmpty(string)) {
            try {
                JSONArray(string)
            } catch (je: JSONException) {
                android.util.Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + string + ", falling back to default"
                )
                null
            }
        } else null
    }

    public fun getAlignment(): LayoutContext {
        return (this.target as ListLayoutInfo).orientation
    }

    /**
     * Kind 5 allocates the class through UnsafeAllocator without running any constructor; every
     * other kind calls the stored no-argument constructor.
     */
    override fun construct(): Any? {
        val value: Any?
        val type = this.kind
        when (type) {
            5 -> {
                val clazz = this.target as Class<kotlin.Any?>
                try {
                    value = UnsafeAllocator.INSTANCE.newInstance(clazz)
                } catch (e: java.lang.Exception) {
                    throw java.lang.RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
            else -> {
                val ctor = this.target as Constructor<kotlin.Any?>
                try {
                    value = ctor.newInstance()
                } catch (e: java.lang.InstantiationException) {
                    throw java.lang.RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(ctor) + "' with no args", e)
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    // The exception thrown inside the constructor is passed on as the cause, not
                    // the reflection wrapper.
                    throw java.lang.RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(ctor) + "' with no args", e.cause)
                } catch (e: java.lang.IllegalAccessException) {
                    val recordHelper = ReflectionUtils.recordHelper
                    throw java.lang.RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
        }
        return value
    }

    /**
     * Uses the literal value when present; otherwise it resolves key + "_loc_key" as a string
     * resource and formats it with the strings in key + "_loc_args".
     */
    public fun getLocalizedText(
        res: android.content.res.Resources,
        packageName: kotlin.String,
        key: kotlin.String,
    ): String? {
        val string = getBundleString(key)
        return if (!android.text.TextUtils.isEmpty(string)) {
            string
        } else {
            val locKey = getBundleString(key + "_loc_key")
            val localized = if (!android.text.TextUtils.isEmpty(locKey)) {
                val identifier = res.getIdentifier(locKey, "string", packageName)
                // Resources.getIdentifier returns 0 when no resource has that name, so the value
                // is null.
                if (identifier == 0) {
                    android.util.Log.w(
                        "NotificationParams",
                        stripGcmPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
                    )
                    null
                } else {
                    // Without an args array the resource is read without formatting; otherwise
                    // each array element becomes a string through optString.
                    val array = getJsonArray(key + "_loc_args")
                    val formatArgs = array?.let { it ->
                        Array(it.length()) { i -> it.optString(i) }
                    }
                    if (formatArgs == null) {
                        res.getString(identifier)
                    } else {
                        // A format string that needs more arguments than were given is logged, and
                        // the result is null.
                        try {
                            res.getString(identifier, *formatArgs)
                        } catch (e: java.util.MissingFormatArgumentException) {
                            android.util.Log.w(
                                "NotificationParams",
                                "Missing format argument for " + stripGcmPrefix(key) + ": " + java.util.Arrays.toString(formatArgs) + " Default value will be used.",
                                e
                            )
                            null
                        }
                    }
                }
            } else null
            localized
        }
    }

    /**
     * Ordinal 0 takes the low 32 bits of viewportSize and ordinal 1 the high 32 bits; the bound
     * runs from padding.start to that extent minus padding.end.
     */
    public fun computeBounds(padding: ContentPadding): Bounds {
        val alignment = getAlignment()
        val ordinal = alignment.ordinal
        val layoutInfo = this.target as ListLayoutInfo
        val extent: Long = when (ordinal) {
            0 -> layoutInfo.viewportSize() and 0xFFFFFFFFL
            1 -> layoutInfo.viewportSize() shr 32
            else -> throw NoWhenBranchMatchedException()
        }
        val size = (extent.toInt() - padding.end).toFloat()
        return Bounds(padding.start, size)
    }

    /**
     * Sends the cached crash reports once settings arrive; null settings skip sending, and the
     * returned task still completes with null.
     */
    override fun then(settings: Any?): Task {
        if (settings == null) {
            val msg = "Received null app settings at app startup. Cannot send cached reports"
            android.util.Log.w("FirebaseCrashlytics", msg, null)
            return ResultKt.forResult(null)
        }
        val holder = this.target as ObjectHolder
        // Reports are prepared before sending, and unsentReportsHandled is completed only after
        // the send call has been made on the background executor.
        CrashReportController.prepareReports(holder.value as CrashReportController)
        val controller = holder.value as CrashReportController
        controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor, null)
        controller.unsentReportsHandled.trySetResult(null)
        return ResultKt.forResult(null)
    }

    /**
     * When key is missing and starts with "gcm.n.", the "gcm.notification." form is used if
     * present, so "gcm.n.title" can be read from "gcm.notification.title".
     */
    public fun getBundleString(key: kotlin.String): String? {
        val bundle = this.target as Bundle
        var lookupKey = key
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val fromKey = if (lookupKey.startsWith("gcm.n.")) {
                lookupKey.replace("gcm.n.", "gcm.notification.")
            } else lookupKey
            if (bundle.containsKey(fromKey)) {
                lookupKey = fromKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Wraps each visible item with the current alignment, sizing the list ahead of time when the
     * items form a Collection and otherwise starting at capacity 10.
     */
    public fun getEntries(): ArrayList<OrientedItem> {
        val items = (this.target as ListLayoutInfo).visibleItems
        val res = ArrayList<OrientedItem>(if (items is Collection<*>) items.size else 10)
        for (item in items) {
            val alignment = getAlignment()
            res.add(OrientedItem(item, alignment))
        }
        return res
    }

    /**
     * Returns a copy that keeps only "from" and keys starting with "google.c.a."; the stored
     * bundle is not changed.
     */
    public fun stripNonAnalyticsKeys(): Bundle {
        val bundle = this.target as Bundle
        val result = Bundle(bundle)
        for (item in bundle.keySet()) {
            if (item.startsWith("google.c.a.") || item == "from") {
            } else {
                result.remove(item)
            }
        }
        return result
    }

    /**
     * Returns whether scope was removed; the key is dropped when a lone stored value equals scope,
     * or when a set lost the scope and then passes its g() check.
     */
    public fun removeMapping(key: Any?, scope: Any?): Boolean {
        val map = this.target as MutableScatterMap<Any?, Any?>
        val value = map.e(key) ?: return false
        if (value is MutableScatterSet<*>) {
            val removed = (value as MutableScatterSet<Any?>).j(scope)
            if (removed && value.g()) {
                map.g(key)
            }
            return removed
        } else if (value == scope) {
            map.g(key)
            return true
        } else {
            return false
        }
    }

    public companion object {
        /**
         * Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes
         * "title"; other keys come back unchanged.
         */
        @JvmStatic
        public fun stripGcmPrefix(key: kotlin.String): kotlin.String {
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else key
        }

        /**
         * The flag is set when "gcm.n.e" or "gcm.notification.e" holds exactly "1".
         */
        @JvmStatic
        public fun isNotificationFlagSet(data: Bundle): kotlin.Boolean {
            return "1" == data.getString("gcm.n.e") || "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Kind 13 starts with no target, 19 with an empty Stack, which doBalance needs, and 26
         * with a logger for NetworkModule.
         */
        private fun initialTargetFor(kind: kotlin.Int): Any? {
            return when (kind) {
                13 -> null
                19 -> Stack<Any?>()
                26 -> LoggerFactory.getLogger(NetworkModule::class.java)
                else -> {
                    val emptyMetadata = F_2.a
                    MutableScatterMap<Any?, Any?>()
                }
            }
        }
    }
}
