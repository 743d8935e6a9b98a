/*
 * Acts as one callback object behind many unrelated interfaces: the integer kind picked by the
 * constructor decides what target holds and which interface methods make sense. Most methods cast
 * target to the type they need, so calling a method on an instance built for another kind fails
 * with a cast exception rather than falling back. The URL-parameter methods share one
 * ParametersStore that holds names and values encoded with UrlCodec, decoding them only on the way
 * out. The fling methods share one FlingCalculator whose friction and coefficient are fixed at
 * construction. Menu callbacks branch on kind 5, kind 6 or any other kind, treating target as an
 * ActionMenuView, a SharedCallback or a Toolbar.
 */
package app.ui.compose

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a0_2
import androidx.lifecycle.n0_2

import animation.DecaySpec
import animation.FlingCalculator

import authcheck.AuthenticatorChecker

import authsupport.CryptoObject
import authsupport.LockedStore

import barcode.BarcodeFormat
import barcode.BarcodeWriter

import biometricui.BiometricFragment
import biometricui.ShowPromptTask

import bitmatrix.BitMatrix

import callbacks.SharedCallback

import classdata.ClassData
import classdata.ClassDataFinder

import collectionutil.CollectionHelpers

import com.synotec.presents.data.model.Item
import com.synotec.source.feature.inbox.InboxFragment

import contextwrap.ActivityContext

import coordinator.ChildLayoutParams

import coroutinekit.JobNode
import coroutinekit.Launcher

import cryptodefaults.CryptoDefaults

import definitionmodel.Definition
import definitions.DefinitionRegistry

import descriptors.ClassDescriptor
import descriptors.PackageFragmentLookup
import descriptors.PackageFragmentProvider

import deserialized.DeserializedPackageFragment

import dispatchers.IoDispatcher

import emitters.ResultEmitter

import events.RetryEventBus

import fling.DecayConstants
import fling.FrictionDefaults
import fling.SplineCurve

import htmlblocks.HeaderBlock
import htmlblocks.HtmlBlock
import htmlblocks.TextBlock

import htmlelements.HeaderElement
import htmlelements.HeaderLevel
import htmlelements.TextElement

import htmltext.HtmlParser

import httpresult.HttpResult

import inboxmenu.MenuClickBinding

import inboxvm.InboxMenuFollowUpJob
import inboxvm.InboxMenuJob
import inboxvm.InboxViewModel

import javax.inject.Provider

import itemattrs.ItemAttributes

import itemkeys.AttributeNames
import itemkeys.ItemTypeNames

import itemsdata.ItemsRepository

import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock

import javaorigin.ClassOrigin
import javapackage.JavaPackageFragment
import javaprovider.JavaPackageProvider

import jsonsupport.JsonParser

import lazysupport.Lazies

import lockfree.ListNode

import logging.Logger as AppLog

import lookup.LookupLocation

import memorycache.CacheKey
import memorycache.CacheValue
import memorycache.StrongCache
import memorycache.WeakCache

import menu.MenuCallback
import menu.MenuModel

import names.ClassId

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

import onedbarcode.EanWriter

import org.json.JSONException
import org.json.JSONObject

import params.ParametersBuilder
import params.ParametersStore
import params.UrlCodec

import paramview.ParameterViews

import reflectjava.ReflectJavaClass

import retry.ListenerMap
import retry.RetryController
import retry.RetryListener

import sdkstatus.SdkStatus

import sheet.SheetCallback
import sheet.SheetDialog

import streamcontext.DefaultContext
import streams.ChannelInputAdapter

import stringvalues.StringValuesView

import tasks.LazyInitializer

import text.TextHelpers

import toolbarsupport.ToolbarMenuBridge

import units.Density

import viewcompat.WindowInsetsListener
import viewcompat.WindowInsetsState

import viewhooks.ViewHook

/** Shared callback object; [kind] selects which behaviour applies to [target]. */
class ObserverHolder : BarcodeWriter, ViewHook, MenuCallback, Callback, ParametersBuilder, StrongCache,
    ClassDataFinder, RetryListener, SheetCallback, DecaySpec, WindowInsetsListener {

    /**
     * Set once in a constructor and never changed; the menu callbacks read it to pick a branch,
     * while other methods depend on it only through what the constructor put into target.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object the constructor set up for kind; it stays null for kind 15 from the Int
     * constructor, and because it is a public var it can be replaced from outside.
     */
    @JvmField
    var target: Any? = null

    /**
     * Lets the caller pair any kind with any target, so the caller must make the target type match
     * the methods that will later be called.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(jsonParser: JsonParser) {
        kind = 16
        target = jsonParser
    }

    /**
     * Kind 12 wraps a ParametersStore; appendAll, entries, names and getAll all work on this
     * store.
     */
    constructor(encodedParametersBuilder: ParametersStore) {
        kind = 12
        target = encodedParametersBuilder
    }

    /**
     * Kind 23 keeps the provider itself, so findMenuSubstitute asks it for a repository on each
     * call instead of holding one.
     */
    constructor(itemsProvider: Provider<*>) {
        kind = 23
        target = itemsProvider
    }

    /**
     * Kind 25 builds the FlingCalculator read by durationNanos, targetValue, velocityFromNanos and
     * valueFromNanos.
     */
    constructor(density: Density) {
        kind = 25
        val friction = FrictionDefaults.friction
        val calculator = FlingCalculator()
        calculator.friction = friction
        // The coefficient grows linearly with density scale: a scale of 2.0 gives 2 × 386.0878 ×
        // 160 × 0.84 ≈ 103,780.4, twice the value for a scale of 1.0.
        calculator.physicalCoefficient = density.scale() * 386.0878F * 160.0F * 0.84F
        target = calculator
    }

    /**
     * Builds target from kind alone; kind 15 leaves target null, and any kind without its own case
     * gets an EanWriter, the target that encode expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> target = DefinitionRegistry()
            15 -> {}
            19 -> {
                // Both listener maps and the lock are filled in before the store is published as
                // target.
                val store = LockedStore()
                store.primary = ListenerMap()
                store.secondary = ListenerMap()
                store.lock = ReentrantLock()
                target = store
            }
            21 -> target = Lazies.of(LazyInitializer(14))
            22 -> {
                val options = JSONObject()
                // target must be assigned before the putOption calls below, because putOption
                // casts target to JSONObject.
                target = options
                putOption(0, "autoplay")
                putOption(0, "controls")
                putOption(1, "enablejsapi")
                putOption(0, "fs")
                try {
                    options.put("origin", "https://www.youtube.com")
                } catch (e: JSONException) {
                    // Turns the checked JSONException into an unchecked failure, the same way
                    // putOption reports a rejected value.
                    throw RuntimeException("Illegal JSON value origin: https://www.youtube.com")
                }
                putOption(0, "rel")
                putOption(0, "showinfo")
                // Only iv_load_policy gets 3; every other integer option set here is 0 or 1.
                putOption(3, "iv_load_policy")
                putOption(1, "modestbranding")
                putOption(0, "cc_load_policy")
            }
            else -> target = EanWriter(0)
        }
    }

    /**
     * Kind 3 stores the system notification service; any other kind gets an EventLogger with a
     * null string, whereas the (Context, String) constructor always uses kind 0.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        target = when (kind) {
            3 -> context.getSystemService("notification") as NotificationManager
            else -> EventLogger(context, null)
        }
    }

    constructor(context: Context, s: String?) {
        kind = 0
        target = EventLogger(context, s)
    }

    constructor(retryController: RetryController, retryEventBus: RetryEventBus) {
        kind = 20
        target = retryController
    }

    /**
     * Kind 13 adapts the given channel using the shared DefaultContext instance.
     */
    constructor(channel: io.ktor.utils.io.jvm.javaio.i_2) {
        kind = 13
        target = ChannelInputAdapter(channel, DefaultContext.instance)
    }

    /**
     * Unwraps one level of cause so the emitter sees the underlying error: an IOException wrapping
     * a timeout exception hands onError the timeout exception, and an IOException with no cause is
     * passed as it is.
     */
    override fun onFailure(call: Call, e: IOException) {
        val main = if (e.cause != null) e.cause!! else e
        (target as ResultEmitter).onError(main)
    }

    /**
     * Reads the whole body into a byte array, wraps it in a ByteBuffer and emits it together with
     * the status code and message.
     */
    override fun onResponse(call: Call, response: Response) {
        val body: ResponseBody? = response.body
        try {
            (target as ResultEmitter).onSuccess(HttpResult(response.code, response.message, ByteBuffer.wrap(body!!.bytes())))
        } catch (th: Throwable) {
            // On any failure, including a null body or a throwing emitter, the body is closed if
            // present, any close error is attached as suppressed, and the original throwable is
            // rethrown.
            if (body != null) {
                try {
                    body.close()
                } catch (th2: Throwable) {
                    th.addSuppressed(th2)
                }
            }
            throw th
        }
        // On success the body is closed only after onSuccess has returned; the emitted buffer
        // wraps bytes already read out, so closing does not affect it.
        body!!.close()
    }

    /**
     * Puts an integer option into the JSONObject in target and turns a JSONException into a
     * RuntimeException naming the key and value; kind 22 construction calls it, so target has to
     * be set first.
     */
    fun putOption(i: Int, str: String) {
        try {
            (target as JSONObject).put(str, i)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value $str: $i")
        }
    }

    /**
     * Looks the definition up in the DefinitionRegistry and returns at once when the result is not
     * a JobNode.
     */
    fun visitDefinition(definition: Definition) {
        val found = (target as DefinitionRegistry).find(definition) as JobNode? ?: return
        var next = ListNode.nextRef.get(found) as ListNode
        // Walks the list from the node's successor until it comes back to the node.
        while (!next.equals(found)) {
            next = next.nextNode()
        }
    }

    /**
     * Starts a biometric prompt through the BiometricFragment registered under a fixed tag in the
     * FragmentManager held in target; a null manager only logs and returns.
     */
    fun authenticate(authenticationCallback: SharedCallback, cryptoObject: CryptoObject?) {
        val fragmentManager = target as FragmentManager?
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        if (fragmentManager.O()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
            return
        }
        val manager = target as FragmentManager
        // Only when this lookup yields null is a new BiometricFragment created and added under the
        // same tag string.
        var fragment = manager.E("androidx.biometric.BiometricFragment") as BiometricFragment?
        if (fragment == null) {
            fragment = BiometricFragment()
            val transaction = androidx.fragment.app.a_2(manager)
            transaction.c(0, fragment, "androidx.biometric.BiometricFragment", 1)
            transaction.g(true, true)
            manager.z(true)
            manager.F()
        }
        val activity = fragment.activity
        if (activity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
        } else {
            val viewModel = fragment.viewModel
            viewModel.callback = authenticationCallback
            // Below API level 30, a call without a crypto object gets a default one from
            // CryptoDefaults; from 30 on, or when one is given, the caller's value is stored, null
            // included.
            if (Build.VERSION.SDK_INT < 30 && cryptoObject == null) {
                viewModel.cryptoObject = CryptoDefaults.create()
            } else {
                viewModel.cryptoObject = cryptoObject
            }
            // The credential label is set only when the fragment uses the device credential and
            // cleared otherwise, so a label from an earlier call does not linger.
            if (fragment.usesDeviceCredential()) {
                fragment.viewModel.credentialText = fragment.getString(2132083802)
            } else {
                fragment.viewModel.credentialText = null
            }
            // Picks one of three paths: credential confirmation when the device credential is used
            // and the checker returns non-zero, a show delayed by 600 ms when the view model asks
            // for delay, or showing the prompt at once.
            if (fragment.usesDeviceCredential() && AuthenticatorChecker(ActivityContext(activity, 7)).canAuthenticate(255) != 0) {
                fragment.viewModel.confirmingCredential = true
                fragment.confirmCredential()
            } else if (fragment.viewModel.delayPrompt) {
                fragment.handler.postDelayed(ShowPromptTask(fragment), 600L)
            } else {
                fragment.showPrompt()
            }
        }
    }

    /**
     * Events are forwarded only after SdkStatus reports initialization; calls before that are
     * dropped.
     */
    fun logEvent(str: String?, bundle: Bundle?) {
        if (SdkStatus.isInitialized()) {
            (target as EventLogger).logEvent(str, bundle)
        }
    }

    /**
     * Resolves a reflected class to a descriptor: a nested class goes through its declaring class,
     * a top-level class through the first Java package fragment of its package.
     */
    fun resolveClass(javaClass: ReflectJavaClass): ClassDescriptor? {
        val classId = javaClass.fqName()
        var result: ClassDescriptor? = null
        if (classId != null
            && ClassOrigin.SOURCE == null
        ) {
            return null
        }
        val declaringClass: Class<*>? = javaClass.klass.declaringClass
        val outer: ReflectJavaClass? = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
        if (outer != null) {
            // Each call climbs one declaring class, so a class nested two levels deep resolves its
            // outermost class first and then looks each inner name up in the enclosing
            // descriptor's inner-class scope.
            val outerDescriptor = resolveClass(outer)
            val innerScope = outerDescriptor?.innerClassesScope()
            val classifier = innerScope?.contributedClassifier(
                javaClass.name(),
                LookupLocation.FROM_JAVA_LOADER
            )
            // A classifier that is not a ClassDescriptor, or a missing outer descriptor, yields
            // null, since result is still null at this point.
            return if (classifier is ClassDescriptor) classifier else result
        }
        if (classId == null) {
            return null
        }
        // Only the first package fragment of the parent package is searched; an empty list leaves
        // result null.
        val fragment = CollectionHelpers.toList(
            (target as JavaPackageProvider).packageFragments(classId.parent())
        ).firstOrNull() as JavaPackageFragment?
        if (fragment != null) {
            val packageScope = fragment.scope.javaScope
            result = packageScope.findClass(javaClass.name(), javaClass)
        }
        return result
    }

    @Suppress("UNUSED_PARAMETER")
    private fun menuNoOp(menu: MenuModel) {}

    /**
     * Stores the name and values in encoded form, with a different flag for the name than for the
     * values, so getAll and names must encode and decode to match.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val encodedName = UrlCodec.encodeComponent(name, false)
        val encodedValues = values.map { UrlCodec.encodeComponent(it, true) }
        (target as ParametersStore).appendAll(encodedName, encodedValues)
    }

    /**
     * This cache holds nothing of its own: remove always reports false, get always misses, and set
     * writes to the WeakCache in target instead.
     */
    override fun remove(key: CacheKey): Boolean {
        return false
    }

    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    override fun trimMemory(level: Int) {}

    /**
     * Requests a retry by emitting true on the controller's retryRequested stream.
     */
    override fun onRetry() {
        (target as RetryController).retryRequested.emitValue(true)
    }

    /**
     * Accepts only UPC-A, builds the EAN-13 input from "0" and the contents with TextHelpers.join,
     * and leaves the actual encoding to the EanWriter in target.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<*, *>?): BitMatrix {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        val padded = TextHelpers.join("0", contents)
        return (target as EanWriter).encode(padded, BarcodeFormat.EAN_13, width, height, hints)
    }

    /**
     * Searches the package fragments of the class's package in order, skips any that are not
     * deserialized, and returns the first non-null class data, or null when none has it.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        for (fragment in PackageFragmentLookup.packageFragments(target as PackageFragmentProvider, classId.packageFqName)) {
            if (fragment is DeserializedPackageFragment) {
                val data = fragment.classDataFinder.findClassData(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    /**
     * Reads entries through the decoded view, so callers see decoded names and values although the
     * store keeps encoded ones.
     */
    override fun entries(): Set<*> {
        return (ParameterViews.decoded(target as ParametersStore) as StringValuesView).entries()
    }

    /**
     * Computes a size from the bitmap first and passes it to the WeakCache together with the
     * entry.
     */
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = android.support.v4.media.session.a_2.j(bitmap)
        (target as WeakCache).set(key, bitmap, extras, size)
    }

    override fun onStateChanged(view: View, state: Int) {
        // 5 is the hidden state.
        if (state == 5) {
            (target as SheetDialog).dismiss()
        }
    }

    /**
     * exp(deceleration / (decelerationRate - 1)) × 1000 is truncated to a Long and then multiplied
     * by 1,000,000; for example 0.2504 gives 250.4, then 250, then 250,000,000 nanoseconds, so
     * sub-millisecond precision is lost.
     */
    override fun durationNanos(initialVelocity: Float): Long {
        return (Math.exp((target as FlingCalculator).deceleration(initialVelocity) / (DecayConstants.decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
    }

    override fun absVelocityThreshold(): Float {
        return 0.0F
    }

    /**
     * Adds the fling distance in the direction of the velocity to the start value: a negative
     * velocity subtracts the distance, and a zero velocity returns initialValue unchanged because
     * signum is 0.
     */
    override fun targetValue(initialValue: Float, initialVelocity: Float): Float {
        val calculator = target as FlingCalculator
        val deceleration = calculator.deceleration(initialVelocity)
        val rate = DecayConstants.decelerationRate.toDouble()
        val coefficient = (calculator.friction * calculator.physicalCoefficient).toDouble()
        // distance = exp(rate / (rate - 1) × deceleration) × friction × physicalCoefficient, using
        // the same deceleration helper as durationNanos.
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(initialVelocity) * distance + initialValue
    }

    /**
     * Kind 5 passes the change on through the ActionMenuView, kind 6 ignores it, and every other
     * kind treats target as a Toolbar.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        when (kind) {
            5 -> (target as ActionMenuView).y?.onMenuModeChange(menu)
            6 -> {}
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.d.w
                // Menu providers are told about the menu only when there is no presenter or its
                // overflow is not showing; the toolbar's own callback, when set, is notified
                // either way.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (provider in toolbar.J.menuProviders) {
                        (provider as a0_2).a.t(menu)
                    }
                }
                toolbar.R?.onMenuModeChange(menu)
            }
        }
    }

    /**
     * Returns whether the selection was handled, using the same kind split as onMenuModeChange.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return when (kind) {
            5 -> {
                val listener = (target as ActionMenuView).D
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuBridge).toolbar as Toolbar
                    // The onMenuItemSelected check on toolbar.J runs first, and the
                    // onMenuItemClick listener is asked only if that returns false; false results
                    // when neither handles the item.
                    val handled = if (toolbar.J.onMenuItemSelected(item)) {
                        true
                    } else {
                        toolbar.L?.onMenuItemClick(item) ?: false
                    }
                    if (handled) {
                        return true
                    }
                }
                false
            }
            6 -> {
                // Kind 6 needs the callback's listener to be a MenuClickBinding; with none set,
                // the selection is reported as unhandled.
                val binding = (target as SharedCallback).listener as MenuClickBinding?
                if (binding != null) {
                    val viewModel = (binding.fragment as InboxFragment).viewModelLazy.value as InboxViewModel
                    val scope = n0_2.l(viewModel)
                    val io = IoDispatcher.instance
                    // Two jobs are launched on the IO dispatcher in the view model's scope, and
                    // the branch returns true whichever item was chosen.
                    Launcher.launchDefault(scope, io, null, InboxMenuJob(viewModel, null), 2)
                    Launcher.launchDefault(n0_2.l(viewModel), io, null, InboxMenuFollowUpJob(viewModel, null), 2)
                    true
                } else {
                    false
                }
            }
            else -> {
                (target as Toolbar).R?.onMenuItemSelected(menu, item) ?: false
            }
        }
    }

    /**
     * Decodes each stored key; because the result is a set, two encoded keys that decode to the
     * same name appear once.
     */
    override fun names(): Set<String> {
        val keys = ((target as ParametersStore).valueMap as Map<String, *>).keys
        return keys.map { UrlCodec.decodeComponent(it, 0, 0, 15) }.toSet()
    }

    override fun getAll(name: String): List<String>? {
        // Encodes the name the same way appendAll does so the lookup matches the stored key; a
        // null from the store is passed through as null.
        val encodedName = UrlCodec.encodeComponent(name, false)
        val values = (target as ParametersStore).getAll(encodedName)
        return values?.map { UrlCodec.decodeComponent(it, 0, 0, 11) }
    }

    /**
     * Applies the insets to the CoordinatorLayout in target only when they differ from the stored
     * ones, so identical insets cause no relayout; the insets are returned unchanged either way.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val layout = target as CoordinatorLayout
        if (!Objects.equals(layout.q, insets)) {
            layout.q = insets
            val hasTopInset = insets.topInset() > 0
            layout.r = hasTopInset
            // The layout draws only when it has a top inset or a background; with neither, drawing
            // is skipped.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Play time is truncated to whole milliseconds and turned into progress through the fling, or
     * 1.0 when duration is 0; for a 400 ms fling at 100,000,000 ns the progress is 0.25.
     */
    override fun velocityFromNanos(initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (target as FlingCalculator).flingInfo(initialVelocity)
        val duration = info.duration
        val point = SplineCurve.at(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F)
        // The spline's velocity coefficient times distance / duration gives units per millisecond;
        // × 1000 turns that into units per second, signed like the initial velocity.
        return Math.signum(info.initialVelocity) * point.velocityCoefficient * info.distance / duration * 1000.0F
    }

    override fun onViewEvent(view: View) {}

    override fun valueFromNanos(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (target as FlingCalculator).flingInfo(initialVelocity)
        val duration = info.duration
        val progress = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F
        // The position is the start value plus the signed total distance times the spline's
        // distance coefficient at this progress.
        return Math.signum(info.initialVelocity) * info.distance * SplineCurve.at(progress).distanceCoefficient + initialValue
    }

    /** Returns the single toggle-style menu child that can stand in for [item], or null. */
    suspend fun findMenuSubstitute(item: Item): Item? {
        // Only items whose type equals the expandable name after lower-casing with Locale.ROOT are
        // considered.
        val type = item.itemType.lowercase(Locale.ROOT)
        if (type != ItemTypeNames.expandable) {
            return null
        }
        val repository = (target as Provider<*>).get() as ItemsRepository
        val children = repository.childrenOf(item.id)
        // A substitute needs exactly one child whose type is menu and whose style attribute is
        // toggle, both compared after lower-casing; anything else returns null.
        if (children.size == 1) {
            val child = children.firstOrNull() as Item?
            if (child != null) {
                val locale = Locale.ROOT
                val childType = child.itemType.lowercase(locale)
                if (childType == "menu") {
                    val style = ItemAttributes.stringValue(child, AttributeNames.style, null)
                    val normalized = style?.lowercase(locale)
                    if (normalized == "toggle") {
                        AppLog.logger.debug("Simplifying menu by substituting item: $item with $child")
                        return child
                    }
                }
            }
        }
        return null
    }

    companion object {
        /**
         * Converts HTML blocks to display elements in input order and drops any block it cannot
         * convert, so the result may be shorter than the input.
         */
        @JvmStatic
        fun toHtmlElements(list: ArrayList<HtmlBlock>): ArrayList<Any> {
            val arrayList = ArrayList<Any>()
            for (g in list) {
                var element: Any? = null
                if (g is HeaderBlock) {
                    // Only h1 to h6 map to levels; any other tag is logged as an error and the
                    // header is skipped.
                    val level = when (g.tag) {
                        "h1" -> HeaderLevel.H1
                        "h2" -> HeaderLevel.H2
                        "h3" -> HeaderLevel.H3
                        "h4" -> HeaderLevel.H4
                        "h5" -> HeaderLevel.H5
                        "h6" -> HeaderLevel.H6
                        else -> {
                            AppLog.logger.error(IllegalArgumentException("Unsupported header type: ${g.tag}"))
                            null
                        }
                    }
                    if (level != null) {
                        // Header text is upper-cased with Locale.ROOT so the result does not
                        // depend on the device locale.
                        val uppercase = g.text.uppercase(Locale.ROOT)
                        element = HeaderElement(level, uppercase)
                    }
                } else if (g is TextBlock) {
                    // A text block whose HTML yields no spannable is dropped without any log
                    // entry.
                    val c =
                        HtmlParser.toSpannable(g.html)
                    if (c != null) {
                        element = TextElement(c)
                    }
                } else {
                    AppLog.logger.error(IllegalArgumentException("Unsupported HtmlBlock type: $g"))
                }
                if (element != null) {
                    arrayList.add(element)
                }
            }
            return arrayList
        }
    }
}
