/*
 * Routes many unrelated two-argument callbacks through one class: kind chooses a branch, target is
 * cast to the object that branch works on, and s1 and s2 carry the call's arguments. The branches
 * cover a Compose section header, error readers for several SDK APIs, delimiter searches over
 * character sequences, Koin factories for token and bank-account APIs, deep-link relaunching, a
 * flow-context check, a cart state update, comparators and a topic-row binder. Any kind without
 * its own branch runs the menu share handler. The class holds only the two fields set at
 * construction, and an argument of the wrong type fails on a cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.callbacks

import analytics.SectionClick as ShareChannelEvent
import android.content.Intent
import androidx.compose.runtime.Composer
import io.branch.referral.util.LinkProperties
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.cart2.CartViewModel2
import cartui.CartUiState as CartState
import kotlinx.coroutines.flow.update
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Event
import com.synotec.source.databinding.ItemSubscriptionTopicBinding
import com.synotec.source.feature.deeplink.DeeplinkActivity
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.google.gson.GsonBuilder
import com.belrelia.sdk.auth.AXSAuthConfig
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.api.token.JwtTokenDeserializer
import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.navigation.OtpPhoneArgs
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.bank.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSBankAccount as BankAccountModel
import com.belrelia.sdk.bank.api.BankAccountDeserializer
import com.belrelia.sdk.bank.api.UserBankAccountApi
import com.belrelia.sdk.covid.api.CovidApi
import com.belrelia.sdk.form1099.api.Form1099Api
import com.belrelia.sdk.identity.api.legacy.IdentityLegacyApi
import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.network.AXSResponse
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import app.listeners.ActionClickListener
import app.menu.adapter.MenuAdapter
import models.SectionHeaderModel
import app.data2.TimeMarker
import app.dispatch3.PaletteViewPainter
import sections.SectionHeaders
import topic.TopicItemHolder

/**
 * The primary constructor takes kind first; the secondary one takes target first and maps onto the
 * same two fields.
 */
class MultiTargetCallback(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {

    // The middle argument is ignored.
    constructor(target: Any?, unused: Int, kind: Int) : this(kind, target)

    /**
     * Kinds without their own branch fall through to the last one, which expects a link and a
     * channel string.
     */
    override fun invoke(s1: Any?, s2: Any?): Any? = when (kind) {
        0 -> {
            val composer = s1 as Composer
            // The header is composed with flags derived from 1, not from any caller value, and s2
            // is not read.
            val changed = androidx.compose.runtime.updateChangedFlags(1)
            SectionHeaders.SectionHeader(target as SectionHeaderModel, composer, changed)
            Unit
        }
        // Kinds 1, 2, 13, 15 and 17 pass the String in s1 and the Int in s2 to the target's
        // readError; kind 16 sends the same pair through the parser with AXSAuthorizationApiError
        // as the result class.
        1 -> (target as IdentityApi).readError(s1 as String, s2 as Int)
        2 -> (target as LegacyTokenApi).readError(s1 as String, s2 as Int)
        3 -> {
            val charSequence = s1 as CharSequence; val startIndex = s2 as Int
            // Finds the first char from the array at or after startIndex, case-sensitively; for
            // "ab,c" with [','] from 0 it returns Pair(2, 1), and with no match it returns null.
            val index = charSequence.indexOfAny(target as CharArray, startIndex, false)
            if (index >= 0) Pair(index, 1) else null
        }
        4 -> {
            val charSequence = s1 as CharSequence; val startIndex = s2 as Int
            val delimitersList = target as List<String>
            val result: Pair<Int, String>? = run {
                // A single delimiter takes the plain indexOf path.
                if (delimitersList.size == 1) {
                    val delimiter = delimitersList.single()
                    val index = charSequence.indexOf(delimiter, startIndex)
                    return@run if (index >= 0) Pair(index, delimiter) else null
                }
                // The range starts at startIndex, or at 0 if that is negative, and includes the
                // length itself, so an empty delimiter can still match at the end.
                val indices = IntRange(if (startIndex >= 0) startIndex else 0, charSequence.length)
                // Strings use String.regionMatches, other sequences the CharSequence variant.
                if (charSequence is String) {
                    for (index in indices) {
                        // At each index the first delimiter in list order wins, not the longest;
                        // for "xab" with ["a", "ab"] index 1 yields "a", and with ["ab", "a"] it
                        // yields "ab".
                        val matchingDelimiter = delimitersList.firstOrNull { delimiter -> delimiter.regionMatches(0, charSequence, index, delimiter.length, false) }
                        if (matchingDelimiter != null) return@run Pair(index, matchingDelimiter)
                    }
                } else {
                    for (index in indices) {
                        val matchingDelimiter = delimitersList.firstOrNull { delimiter -> delimiter.regionMatches(0, charSequence, index, delimiter.length, false) }
                        if (matchingDelimiter != null) return@run Pair(index, matchingDelimiter)
                    }
                }
                null
            }
            // The matched delimiter is replaced by its length, so the second case above returns
            // Pair(1, 2).
            result?.let { (first, second) -> Pair(first, second.length) }
        }
        // The bank plugin's API definition; the plugin is built without a config, so the target
        // is the plugin itself.
        5 -> {
            target as AXSBankAccount
            val scope = s1 as Scope
            // Builds the bank API against the Users host; the other arguments are resolved from
            // the scope by type, and the Gson parser registers BankAccountDeserializer for the
            // account model.
            UserBankAccountApi(
                scope.get(),
                scope.get<HostProvider>().getHost(AXSApiType.Users),
                scope.get(),
                JsonParser(GsonBuilder().registerTypeAdapter(BankAccountModel::class.java, BankAccountDeserializer()).create()),
            )
        }
        6 -> {
            val linkProperties = s2 as LinkProperties?
            val activity = target as DeeplinkActivity
            // The deep-link activity finishes in every case, even when no link properties arrive.
            activity.finish()
            if (linkProperties != null) {
                // The component comes from the package's launch intent; if the package has none,
                // nothing is started.
                val component = activity.packageManager
                    .getLaunchIntentForPackage(activity.packageName)?.component
                if (component != null) {
                    // Brings the launcher activity to front with the link properties.
                    val launchIntent = Intent()
                    launchIntent.setComponent(component)
                    launchIntent.setFlags(603979776)
                    launchIntent.putExtra("BRANCH_LINK_PROPERTIES", linkProperties)
                    launchIntent.setAction("android.intent.action.MAIN")
                    launchIntent.addCategory("android.intent.category.LAUNCHER")
                    // A negative request code means no result is delivered back to this activity.
                    activity.startActivityIfNeeded(launchIntent, -1)
                }
            }
            Unit
        }
        7 -> {
            // Counts context elements and rejects emissions from another coroutine.
            var count = s1 as Int
            val element = s2 as CoroutineContext.Element
            val key = element.key
            // The collector's element for the same key, or null when its context has none.
            val collectElement = (target as SafeCollector<*>).collectContext[key]
            if (key === Job) {
                val collectJob = collectElement as Job?
                var job = element as Job?
                var emissionParent: Job? = null
                // Walks up from the emitting job through ScopeCoroutine parents until it reaches
                // the collector's job or a job that is not a scope coroutine; emitting inside a
                // coroutineScope nested in the collecting job climbs one step and stops at that
                // job.
                while (job != null) {
                    if (job === collectJob || job !is ScopeCoroutine<*>) {
                        emissionParent = job
                        break
                    }
                    val handle = job.parentHandle
                    job = handle?.parent
                }
                // Any other stopping point throws, including a walk that ends at null while the
                // collector has a job.
                if (emissionParent !== collectJob) {
                    throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                            + emissionParent + ", expected child of " + collectJob
                            + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                }
                // A job element adds to the count only when the collector has a job.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // A non-job element that differs from the collector's sets the count to
                // Int.MIN_VALUE, while an identical element adds one.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        8 -> {
            val firstValue = s1 as Int
            val secondValue = s2 as Int
            // s1 becomes the step and s2 the step count in a single copy of the current state.
            val uiState = (target as CartViewModel2).state
            // Replaced atomically: update retries its compare-and-set until no other writer
            // changed the state in between.
            uiState.update { value: CartState -> value.copy(step = firstValue, stepCount = secondValue) }
            Unit
        }
        9 -> {
            val name = s1 as String; val selectedValue = s2 as String
            (target as Function2<String, String, Any?>).invoke(name, selectedValue)
            Unit
        }
        // The set-up module's definitions of the host app's config and of its tokens.
        10 -> target as AXSSdk.Config
        // Returns the target map itself; both arguments are ignored.
        11 -> target as Map<*, *>
        // The auth plugin's token API definition over the plugin's config.
        12 -> {
            val scope = s1 as Scope
            // The token API uses the Login host and the plugin config held in target;
            // JwtTokenDeserializer gets two dependencies resolved from the scope.
            GetTokenApi(
                scope.get<HostProvider>().getHost(AXSApiType.Login),
                target as AXSAuthConfig,
                scope.get(),
                JsonParser(GsonBuilder().registerTypeAdapter(GetJwtTokenResult::class.java, JwtTokenDeserializer(scope.get(), scope.get())).create()),
                scope.get(),
            )
        }
        13 -> (target as GetTokenApi).readError(s1 as String, s2 as Int)
        // Opens the phone step of a sign-in's code; the temp token travels in the auth session.
        14 -> {
            s1 as AXSTempToken
            // Phone editing is allowed only when no saved number is passed; the saved number,
            // possibly null, goes into the phone step.
            val phone = s2 as AXSAccountPhoneNumber?
            (target as AxsNavHostController).navigate(
                AXSSdk.auth.ui.otp.phone,
                OtpPhoneArgs(allowPhoneEditing = phone == null, savedNumber = phone, isForLogin = true),
            )
        }
        15 -> (target as CovidApi).readError((s1 as String), (s2 as Int))
        16 -> (target as Form1099Api).jsonParser.parseError((s1 as String), (s2 as Int), AXSAuthorizationApiError::class)
        17 -> (target as IdentityLegacyApi).readError((s1 as String), (s2 as Int))
        // Returns the response's error; both arguments are ignored.
        18 -> (target as AXSResponse<*, *>).error
        // Prioritized elements sort before all others; within each group the natural order holds.
        19 -> {
            val prioritized = target as Array<Comparable<Any>>
            val objectA = s1 as Comparable<Any>; val objectB = s2 as Comparable<Any>
            // Priority is decided with contains, so by equality; with prioritized ["b"], comparing
            // "b" with "a" gives -1, while "a" with "c" falls back to compareTo and gives a
            // negative value.
            val isObjectAPriorityShown = prioritized.contains(objectA)
            val isObjectBPriorityShown = prioritized.contains(objectB)
            when {
                (isObjectAPriorityShown && !isObjectBPriorityShown) -> -1
                (!isObjectAPriorityShown && isObjectBPriorityShown) -> 1
                else -> objectA.compareTo(objectB)
            }
        }
        21 -> {
            val holder = s1 as TopicItemHolder
            val binding = s2 as ItemSubscriptionTopicBinding
            val fragment = (target as TopicSubscriptionFragment)
            val painter = fragment.painter
            // The painter is applied to the row's root view before its fields are filled.
            painter.paint(binding.root)
            binding.title.setText(holder.title)
            val checkbox = binding.subscribedSwitch
            checkbox.setChecked((holder.isSubscribed))
            // On the subscribed-topics screen the switch is disabled; on other screens setEnabled
            // is not called here.
            if (fragment.itemViewModel.screenType == TopicScreenType.SUBSCRIBED) {
                checkbox.setEnabled((false))
            }
            val description = binding.description
            val descriptionText = holder.description
            description.setText(descriptionText)
            // Visibility depends only on whether the description is empty: 8 for an empty text, 0
            // otherwise.
            description.setVisibility(if (descriptionText.length <= 0) 8 else 0)
            // Click listener passing parameters
            checkbox.setOnClickListener(ActionClickListener(fragment, holder, binding, 5))
            Unit
        }
        24 -> {
            val newDataEventItem = s1 as Event
            val oldDataEventItem = s2 as Event
            val marker = target as TimeMarker
            when (marker) {
                // Compares start times of the new and old event: a later start gives 1, an equal
                // one 0, an earlier one -1, so 2000 against 1000 gives 1.
                TimeMarker.START_TIME -> if (newDataEventItem.startAtMillis > oldDataEventItem.startAtMillis) {
                    1
                } else if (newDataEventItem.startAtMillis >= oldDataEventItem.startAtMillis) {
                    0
                } else {
                    -1
                }
                else -> Unit
            }
        }
        else -> {
            val link = s1 as String; val channel = s2 as String
            val adapter = target as MenuAdapter
            // The channel is logged before the link reaches the adapter's handler, so the log is
            // written even if the handler throws.
            adapter.analyticsManager.logEvent(ShareChannelEvent(channel))
            adapter.onLinkSelected.invoke(link)
            Unit
        }
    }
}
