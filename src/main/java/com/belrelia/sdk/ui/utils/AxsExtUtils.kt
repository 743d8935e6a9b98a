/*
 * Provides extension helpers for a Compose UI. Some composables change an activity window
 * attribute, screenshot blocking or brightness, while they stay in composition. Others expose
 * lifecycle events as a flow, a callback or state. The rest cover flow combinators, Calendar
 * comparisons, Koin injection wrappers and intents for browser, settings, email and sharing. Both
 * window-attribute composables go through TempAttributeChange, which saves the old value, writes
 * the new one and writes the old one back on disposal. The lifecycle helpers add an observer keyed
 * on the Lifecycle and remove it when the effect is disposed.
 */
package com.belrelia.sdk.ui.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import com.belrelia.sdk.utils.tryOrNull
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersDefinition
import java.util.Calendar
import java.util.TimeZone

@Composable
fun <T> TempAttributeChange(
    value: T,
    get: () -> T,
    set: (value: T) -> Unit,
) {
    // The previous value is read once, during the first composition, before the effect below runs.
    // Disposal therefore restores the value that existed before the change.
    val prev = remember { get() }
    // Keyed on Unit, so the effect runs once on entry. A later recomposition with a different
    // value does not reapply it.
    DisposableEffect(Unit) {
        set(value)
        onDispose {
            set(prev)
        }
    }
}

@Composable
fun TempDenyScreenshots() {
    // If the context is not an Activity, activity is null. Then get reports false and the
    // safe-call assignment in set does nothing.
    val activity: Activity? = LocalContext.current.let { it as? Activity }
    TempAttributeChange(value = true,
        get = { activity?.secure ?: false },
        set = { activity?.secure = it }
    )
}

@Composable
fun TempMaxBrightness() {
    val activity: Activity? = LocalContext.current.let { it as? Activity }
    // A brightness of 1f is full brightness. It is also the fallback reading when there is no
    // activity.
    TempAttributeChange(value = 1f,
        get = { activity?.screenBrightness ?: 1f },
        set = { activity?.screenBrightness = it }
    )
}

@Composable
@SuppressLint("ComposableNaming")
fun Lifecycle.asFlow(event: Lifecycle.Event?=null) : Flow<Lifecycle.Event> {
    // The flow is remembered, so every recomposition returns the same instance that the observer
    // emits into.
    val res = remember { MutableSharedFlow<Lifecycle.Event>() }
    // The observer callback cannot suspend, so emission is launched in this scope. With no replay,
    // events that arrive while nothing collects are dropped.
    val scope = rememberCoroutineScope()
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _: LifecycleOwner, e: Lifecycle.Event ->
            if (e == event || event == null) {
                scope.launch { res.emit(e) }
            }
        }
        // A newly added observer is sent the events leading up to the lifecycle's current state.
        // Collectors can therefore see ON_CREATE or ON_START right after composition.
        this@asFlow.addObserver(observer)
        onDispose {
            this@asFlow.removeObserver(observer)
        }
    }
    return res
}

@Composable
@SuppressLint("ComposableNaming")
fun Lifecycle.collect(event: Lifecycle.Event?=null, collector: (Lifecycle.Event) -> Unit) {
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _: LifecycleOwner, e: Lifecycle.Event ->
            if (e == event || event == null) {
                collector(e)
            }
        }
        this@collect.addObserver(observer)
        onDispose {
            this@collect.removeObserver(observer)
        }
    }
}

 /**
  * Emits true while at least one source's latest value is true, so (false, true) gives true.
  * Nothing is emitted until every source has emitted once.
  */
 fun combineLoading(vararg flows: Flow<Boolean>) : Flow<Boolean>
    = combine(*flows) {
        it.any { isLoading ->
            isLoading
        }
    }


 fun <T1,T2> Flow<T1>.combinePair(flow: Flow<T2>) : Flow<Pair<T1,T2>> = combine(this,flow) {f, s -> f to s
}

/**
 * Returns false at the first field where the comparison fails. It returns true if all fields pass,
 * or if the array is empty.
 */
private fun Calendar.compare(other: Calendar, attributes: IntArray, comparison: (Int, Int) -> Boolean): Boolean {
    for (attrName in attributes) {
        if (!comparison(this[attrName], other[attrName])) {
            return false
        }
    }
    return true
}

inline fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier) =
    if (condition) this.then(Modifier.modifier()) else this

/**
 * Compares only year, month and day, so the time of day is ignored.
 */
fun Calendar.dayNotLaterThan(calendar: Calendar) = notLaterThan(calendar, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH)

/**
 * Compares lexicographically: the first differing component decides. For example, with equal years
 * and months 3 versus 5, the result is true and the day is never read. If all components are
 * equal, the result is true.
 */
fun Calendar.notLaterThan(calendar: Calendar, vararg components: Int): Boolean {
    for (attrName in components) {
        val thisValue = this[attrName]
        val otherValue = calendar[attrName]
        if (thisValue < otherValue) return true
        if (thisValue > otherValue) return false
    }
    return true
}

fun Calendar.same(calendar: Calendar, vararg components: Int) =
    compare(calendar, components) { t1, t2 -> t1 == t2 }

@Composable
inline fun <reified T> get(): T = koinInject()

@Composable
inline fun <reified T> inject(): T = koinInject()

@Composable
inline fun <reified T : ViewModel> getViewModel(noinline parameters: ParametersDefinition? = null): T =
    koinViewModel(parameters = parameters)

fun Context.launchInBrowser(uri: Uri): Unit? =
    tryOrNull {
        this.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

fun Context.launchAppSettings() {
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${this.packageName}")
        )
            .addCategory(Intent.CATEGORY_DEFAULT)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun Context.launchBiometricEnroll() {
    try {
        // ACTION_BIOMETRIC_ENROLL exists from API 30 (R). Older versions open the security
        // settings instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            this.startActivity(
                Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, Authenticators.BIOMETRIC_STRONG)
            )
        } else {
            this.startActivity(
                Intent(Settings.ACTION_SECURITY_SETTINGS)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    } catch (e: ActivityNotFoundException) {
        // This fallback is not itself inside a try, so a failure here propagates.
        this.startActivity(
            Intent(Settings.ACTION_SETTINGS)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/**
 * Any exception, including the case where no app handles the intent, is swallowed.
 */
fun Context.launchEmail(uri: Uri) {
    try {
        this.startActivity(
            Intent(Intent.ACTION_SENDTO)
                .setData(uri)
        )
    } catch (e: Exception){
    }
}

fun Context.launchShareIntent(uri: String) {
    val i = Intent(Intent.ACTION_SEND)
    i.type = "text/plain"
    // The string is sent as plain text, not as a stream or data URI.
    i.putExtra(Intent.EXTRA_TEXT, uri)
    this.startActivity(i)
}

@Composable
fun Lifecycle.observeAsState() : State<Lifecycle.Event> {
    // ON_ANY stands in only until the first event. The observer's catch-up delivery usually
    // replaces it right after attaching.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            state.value = event
        }
        this@observeAsState.addObserver(observer)
        onDispose {
            this@observeAsState.removeObserver(observer)
        }
    }
    return state
}

/**
 * Returns default both when the key is absent and when the stored value is null.
 */
fun<T: Any> SavedStateHandle.opt(key:String, default:T) : T  {
    if(!this.contains(key))
        return default
    val value = this.get<T>(key)
    return value ?: default
}

var Activity.secure: Boolean
    get() = (window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE
    set(value) = if(value) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE) else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

var Activity.screenBrightness: Float
    get() = window.attributes.screenBrightness
    set(value) {
        // Assigning the attributes back makes the window apply the new brightness.
        val wLayout = window.attributes
        wLayout.screenBrightness = value
        window.attributes = wLayout
    }

/**
 * Switches the zone to UTC, then shifts the instant by the default zone's offset so the UTC fields
 * show the local wall-clock time. With an offset of +2h, local 10:00 is the instant 08:00 UTC.
 * Adding 2h makes the fields read 10:00 in UTC.
 */
fun Calendar.setTodayUTC() : Calendar {
    timeZone = TimeZone.getTimeZone("UTC")
    timeInMillis += TimeZone.getDefault().getOffset(timeInMillis)
    return this
}

/**
 * Prioritized items sort before all others, and each group keeps its natural order. For example,
 * [3,1,2] with 2 prioritized becomes [2,1,3].
 */
fun <T: Comparable<T>> Iterable<T>.sorted(vararg prioritized: T)
    = sortedWith { objectA: T, objectB: T ->
        val isObjectAPriorityShown = prioritized.contains(objectA)
        val isObjectBPriorityShown = prioritized.contains(objectB)
        when {
            (isObjectAPriorityShown && !isObjectBPriorityShown) -> -1
            (!isObjectAPriorityShown && isObjectBPriorityShown) -> 1
            else -> objectA.compareTo(objectB)
        }
    }

/**
 * A new Gson instance is built on each call.
 */
fun Any.toJson() = Gson().toJson(this).toString()

fun TextStyle.withAlpha(alpha: Float) = copy(color = color.copy(alpha = alpha))

@Composable
fun TextStyle.withLocalAlpha() = withAlpha(LocalContentAlpha.current)
