/*
 * Provides URL assembly on C_2, HTTP log formatting, Kotlin descriptor and class-id helpers, a
 * Firebase notification setup step, a tri-state boolean byte encoding, and a set of composable
 * screens. The URL helpers share the segment list h: setEncodedPath and appendPathSegments write
 * it, encodedPathText renders it, and appendUrl combines it with authority(), the query map and
 * the fragment. Most composables follow one shape: fold per-parameter checks into a dirty bitmask,
 * either call impl.N() or emit nodes, then store in impl.s()?.d a lambda that calls the same
 * function again with bit 0 of changed set. The screens nest: DetailRoute feeds DetailOverlay,
 * DetailContent uses DetailBody and ErrorText, ExpandableItem uses ExpandableHeader and
 * ItemBottomSheet, and several of them draw icons through painterResource.
 */
package Nc

import Bg.I_2
import G.b0_2
import G.i0_2
import G.j0_2
import H.H_2
import Hg.i_2
import Hi.e_2
import Kg.g_2
import T.A4_2
import T.F_2
import T.N_2
import T.O_2
import T.W1
import T.d3_2
import T.j2_2
import T.k2_2
import T.z4
import Xb.h_2
import Xg.E_2
import Y0.S_2
import a0.H0_2
import a0.S1_2
import a0.b1_2
import a0.c0_2
import a0.s1_2
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.ResourceResolutionException
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import d1.B_2
import e0.T0_2
import e0.T_2
import e0.a0_2
import e0.n0_2
import hi.f0_2
import hi.x_2
import io.ktor.utils.io.s_2
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Locale
import k4.AppColors
import k4.AppTheme
import k4.AppTypography
import org.xmlpull.v1.XmlPullParserException
import shop.util.l
import tf.C_2
import tf.D_2
import z.Z_2
import zh.w_2

@JvmField
var cachedImageVector: D0.f_2? = null

const val STABLE_FIRST = 0

const val STABLE_SECOND = 0

/** Builds the `user:password@host:port` part of the URL. */
fun C_2.authority(): String {
    val result = StringBuilder()
    val userInfo = StringBuilder()
    val user = e
    val password = f
    // The password is written only after a user, and user info ends in '@'. Example: e = "bob", f
    // = "pw", b = "host", c = 8080 gives "bob:pw@host:8080". With f null it gives "bob@host:8080".
    // With e null the password is dropped even if it is set.
    if (user != null) {
        userInfo.append(user)
        if (password != null) {
            userInfo.append(':')
            userInfo.append(password)
        }
        userInfo.append("@")
    }
    result.append(userInfo.toString())
    result.append(b)
    val port = c
    // The port is written only when c is non-zero and differs from a.b. If c equals a.b, the
    // result is just "host".
    if (port != 0 && port != a.b) {
        result.append(":")
        result.append(c.toString())
    }
    return result.toString()
}

fun C_2.encodedPathText(): String {
    // Renders the segment list h. An empty list gives "" and a single empty segment gives "/". A
    // single non-empty segment is returned with no slash. Longer lists are joined by "/", so ["",
    // "a", "b"] gives "/a/b" and ["a", ""] gives "a/".
    val segments = h
    return if (segments.isEmpty()) ""
    else if (segments.size == 1) { if (segments.first().length == 0) "/" else segments.first() }
    else segments.joinToString("/")
}

/** Finds the static scope of the nearest class or enum class among the supertypes. */
fun Kg.f_2.superClassStaticScope(): E_2? {
    // Only the first supertype that passes the class-kind test is used. Supertypes for which i_2.y
    // returns true are passed over before their descriptor is read.
    var superClass: Kg.f_2? = null
    for (supertype in k().w().n()) {
        if (i_2.y(supertype)) {
            continue
        }
        val descriptor = supertype.w().c()
        if (lh.d_2.n(descriptor, g_2.CLASS) || lh.d_2.n(descriptor, g_2.ENUM_CLASS)) {
            superClass = descriptor as Kg.f_2
            break
        }
    }
    // If there is no class or enum-class supertype, the search ends with null, which also stops
    // the recursion below.
    if (superClass == null) {
        return null
    }
    // When the found superclass's m0() is not an E_2, the search repeats from that superclass. It
    // climbs one class level per call until a scope is found or the chain has no class supertype.
    val scope = superClass.m0() as? E_2
    return scope ?: superClass.superClassStaticScope()
}

fun textStyleOf(font: b4.b_2): S_2 {
    // Font size comes from font.a through Qf.a_2.H, and the family wraps the typeface font.b.
    // Every other S_2 argument is a fixed constant.
    val fontSize = Qf.a_2.H(font.a)
    val typeface = font.b
    val fontFamily = B_2(Z2.b_2(20, typeface))
    return S_2(0L, fontSize, null, fontFamily, 0L, 0, 0L, null, 16777181)
}

fun initializeProxyNotification(context: Context) {
    // Returns at once when the "proxy_notification_initialized" flag in the preferences from
    // Ob.d_2.y is true. A missing flag counts as false.
    if (Ob.d_2.y(context).getBoolean("proxy_notification_initialized", false)) {
        return
    }
    // Delegation defaults to true whenever it cannot be read: no package manager, no application
    // info, no metadata, no such metadata key, or an unknown package name. Only an explicit
    // metadata boolean can make it false.
    val delegationEnabled: Boolean = try {
        val applicationContext = context.applicationContext
        val packageManager = applicationContext.packageManager
        if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, 128)
            if (applicationInfo != null) {
                val metaData = applicationInfo.metaData
                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                } else {
                    true
                }
            } else {
                true
            }
        } else {
            true
        }
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }
    // On API level 29 and above, the result is handed, with the context and a new h_2, to a
    // runnable that runs right away on the calling thread. Below 29 the flag is not used and only
    // I_2.L(null) runs.
    if (Build.VERSION.SDK_INT >= 29) {
        com.google.firebase.messaging.n_2(context, delegationEnabled, h_2()).run()
    } else {
        I_2.L(null)
    }
}

fun appendHeaderLine(builder: StringBuilder, key: String, value: String) {
    // Writes one line such as "-> Accept: text/html" followed by a line break.
    builder.appendLine("-> $key: $value")
}

fun appendHeaders(builder: StringBuilder, headers: Set<Map.Entry<String, List<String>>>, sanitizedHeaders: ArrayList<*>) {
    // Headers are copied to a list and sorted by key, so the output order does not depend on the
    // set's iteration order. Each value list is joined with "; ", so ["a", "b"] becomes "a; b".
    for ((key, value) in headers.toList().sortedBy { it.key }) {
        val iterator = sanitizedHeaders.iterator()
        if (iterator.hasNext()) {
            throw d3_2.j(iterator)
        }
        appendHeaderLine(builder, key, value.joinToString("; "))
    }
}

suspend fun logResponseBody(log: StringBuilder, contentType: tf.f_2?, content: s_2) {
    // The body output is framed by BODY START and BODY END markers. The closing marker is appended
    // without a trailing line break, unlike the lines above it.
    log.appendLine("BODY Content-Type: $contentType")
    log.appendLine("BODY START")
    // The charset comes from the content type via H0.c_2.l. A null content type falls back to
    // Lh.a_2.a.
    val charset = contentType?.let { H0.c_2.l(it) } ?: Lh.a_2.a
    val text = try {
        val packet = android.support.v4.media.session.a_2.K(content)
        l.V(packet, charset)
    } catch (e: Throwable) {
        null
    }
    log.append(text ?: "[response body omitted]").append("\nBODY END")
}

fun logResponseHeader(builder: StringBuilder, response: qf.b_2, level: mf.e_2, sanitizedHeaders: ArrayList<*>) {
    // The two sections are independent: level.info adds the status, method and origin lines, and
    // level.headers adds the sorted header block. With both false the builder is left unchanged.
    if (level.info) {
        builder.appendLine("RESPONSE: ${response.g()}")
        builder.appendLine("METHOD: ${response.c().d().d0()}")
        builder.appendLine("FROM: ${response.c().d().O()}")
    }
    if (level.headers) {
        builder.appendLine("COMMON HEADERS")
        appendHeaders(builder, response.a().g(), sanitizedHeaders)
    }
}

fun Map<String, t2.i_2?>.missingRequiredArguments(isArgumentMissing: (String) -> Boolean): List<String> {
    // LinkedHashMap keeps the receiver's entry order, so the returned names follow that order.
    val required = LinkedHashMap<String, t2.i_2?>()
    for (entry in entries) {
        val argument = entry.value
        val isNullable = argument?.b!!
        // An entry counts as required only when both its b and c flags are false. The predicate is
        // then asked only about required names, so an entry with either flag set is never
        // reported.
        if (!isNullable && !argument!!.c) {
            required[entry.key] = entry.value
        }
    }
    return required.keys.filter { isArgumentMissing(it) }
}

fun zeroPrimary(target: x_2) {
    target.c(f0_2.ZERO)
}

fun zeroSecondary(target: x_2) {
    target.j(f0_2.ZERO)
}

fun populateHintForInputConnection(connection: InputConnection?, info: EditorInfo, view: TextView) {
    if (connection != null && info.hintText == null) {
        var parent = view.parent
        while (parent is View) {
            parent = parent.parent
        }
    }
}

/** Loads a vector (xml) or bitmap drawable resource as a painter, caching the resolved values. */
fun painterResource(id: Int, composer: e0.m, changed: Int): C0.c_2 {
    // The Context, the TypedValue cache and the vector cache are all read through impl.k with
    // locals of AndroidCompositionLocals_androidKt. The result of reading local a is discarded.
    val impl = composer as e0.q_2
    val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
    impl.k(AndroidCompositionLocals_androidKt.a)
    val resources = context.resources
    val cache = impl.k(AndroidCompositionLocals_androidKt.d) as U0.e_2
    // The TypedValue cache is shared, so lookup and insertion happen under its lock. On a miss the
    // value is resolved with resolveRefs set to true. It is then stored by writing the id into
    // array b and the value into array c at the slot that map.d(id) returns.
    val value: TypedValue = synchronized(cache) {
        var cached = cache.a.f(id) as TypedValue?
        if (cached == null) {
            cached = TypedValue()
            resources.getValue(id, cached, true)
            val map = cache.a
            val index = map.d(id)
            val values = map.c
            map.b[index] = id
            values[index] = cached
        }
        cached
    }
    val path = value.string
    val painter: C0.c_2
    // The resolved string decides the branch. A file name ending in ".xml" is parsed as a vector;
    // anything else, including a null string, goes to the bitmap branch.
    if (path != null && path.endsWith(".xml")) {
        impl.T(-803040357)
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        val vectorCache = impl.k(AndroidCompositionLocals_androidKt.c) as U0.d_2
        // Vectors are cached per (theme, id) pair behind a WeakReference, so an entry that has
        // been collected is simply parsed again. A reference?.get() result of null is treated as a
        // miss.
        val key = U0.c_2(theme, id)
        val reference = vectorCache.a.get(key) as WeakReference<U0.b_2>?
        val imageVector = reference?.get() ?: run {
            val xml = resources.getXml(id)
            var next = xml.next()
            // Event codes 2 and 1 are XmlPullParser START_TAG and END_DOCUMENT. The loop stops at
            // the first start tag or at the end of the document, and reaching the end first raises
            // "No start tag found".
            while (next != 2 && next != 1) {
                next = xml.next()
            }
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            // Only a root element named "vector" is accepted; an XML file with any other root
            // element is rejected here.
            if (xml.name != "vector") {
                throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
            }
            val loaded = Ri.c_2.H(theme, resources, xml, changingConfigurations)
            vectorCache.a.put(key, WeakReference(loaded))
            loaded
        }
        painter = D0.b_2.c(imageVector.a, impl)
        impl.q(false)
    } else {
        impl.T(-802884675)
        val theme = context.theme
        // The cached bitmap is reloaded when the path, id or theme check reports, or when nothing
        // is stored yet. For the id, changed decides whether impl.d is consulted. Example: changed
        // = 0 gives (0 xor 6) = 6, which is above 4, so impl.d(id) is asked. Changed = 4 gives 2,
        // not above 4, but (4 and 6) == 4 counts as changed without asking.
        val keysChanged = impl.f(path) or
            ((((changed and 0xe) xor 6) > 4 && impl.d(id)) || (changed and 6) == 4) or
            impl.f(theme)
        var cached = impl.J()
        if (keysChanged || cached == e0.l.a) {
            cached = try {
                // Any failure is rethrown as ResourceResolutionException naming the resolved path.
                // This includes a drawable that is not a BitmapDrawable and fails the cast.
                val drawable = resources.getDrawable(id, null)
                val bitmap = (drawable as BitmapDrawable).bitmap
                x0.g_2(bitmap)
            } catch (e: Exception) {
                throw ResourceResolutionException("Error attempting to load resource: $path", e)
            }
            impl.d0(cached)
        }
        val imageBitmap = cached as x0.g_2
        // The painter is sized from the bitmap's own width and height, passed through l.h.
        painter = C0.a_2(imageBitmap, l.h(imageBitmap.a.width, imageBitmap.a.height))
        impl.q(false)
    }
    return painter
}

fun C_2.setEncodedPath(value: String) {
    // isBlank treats whitespace-only input like empty input, giving no segments, and "/" maps to
    // the fixed list D_2.a. Anything else is split on every '/', keeping empty pieces: "/a/b"
    // becomes ["", "a", "b"] and "a//b" becomes ["a", "", "b"]. encodedPathText turns ["", "a",
    // "b"] back into "/a/b".
    val segments: List<String> = if (value.isBlank()) {
        emptyList()
    } else if (value == "/") {
        D_2.a
    } else {
        value.split('/').toMutableList()
    }
    h = segments
}

fun topLevelClassId(topLevelFqName: ih.c_2): ih.b_2 {
    return ih.b_2(topLevelFqName.b(), topLevelFqName.a.f())
}

fun booleanToByte(value: Boolean?): Byte {
    // Tri-state encoding: true is 1, false is 0 and null is -1. byteToBoolean below reverses it.
    if (value != null) {
        if (value) {
            return 1
        }
        return 0
    }
    return -1
}

fun byteToBoolean(value: Byte): Boolean? {
    // Only 0 and 1 map to a value; -1 and every other byte decode to null. As a result, every
    // output of booleanToByte round-trips.
    if (value.toInt() != 0) {
        if (value.toInt() != 1) {
            return null
        }
        return true
    }
    return false
}

fun IconLabelButton(changed: Int, composer: e0.m, modifier: q0.q_2, onClick: () -> Unit) {
    val impl = composer as e0.q_2
    impl.V(-855477076)
    // Bits 1-2 hold the modifier check (4 or 2) and bits 4-5 the onClick check (32 or 16), with
    // the caller's changed bits merged in.
    val dirty = (if (impl.f(modifier)) 4 else 2) or changed or (if (impl.h(onClick)) 32 else 16)
    // Taking the N() branch needs the masked value 18, meaning both lower bits are set and bit 0
    // is clear, plus impl.y() returning true. Example: both checks report the lower value and
    // changed = 0, giving 2 or 16 = 18. A reported onClick gives 2 or 32 = 34, which masks to 2,
    // so the body runs. A call with changed = 1 gives 19 and also runs the body.
    if ((dirty and 0x13) == 18 && impl.y()) {
        impl.N()
    } else {
        val empty = e0.l.a
        impl.T(1668412388)
        // The wrapper lambda is rebuilt only when bits 4-6 equal 32 or nothing is stored yet;
        // otherwise the stored wrapper is reused.
        val onClickChanged = (dirty and 0x70) == 32
        var clickAction = impl.J()
        if (onClickChanged || clickAction == empty) {
            clickAction = { onClick() }
            impl.d0(clickAction)
        }
        val handler = clickAction as () -> Unit
        impl.q(false)
        val clickableModifier = xg.a_2.R(modifier, false, handler)
        val boxPolicy = G.q_2.e(q0.b_2.d, false)
        val boxHash = impl.P
        val boxLocals = impl.m()
        val boxModifier = q0.a_2.d(impl, clickableModifier)
        val constructor = P0.i_2.b
        // impl.O selects between l(constructor) and g0(). Then the measure policy, locals, hash
        // and modifier setters from P0.i_2 are applied in that order. The hash setter runs only
        // when impl.O is true or the stored value differs from boxHash. The row below repeats the
        // same sequence.
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        val setMeasurePolicy = P0.i_2.e
        e0.d_2.Y(impl, boxPolicy, setMeasurePolicy)
        val setLocals = P0.i_2.d
        e0.d_2.Y(impl, boxLocals, setLocals)
        val setHash = P0.i_2.f
        if (impl.O || impl.J() != boxHash) {
            t2.x_2.m(boxHash, impl, boxHash, setHash)
        }
        val setModifier = P0.i_2.c
        e0.d_2.Y(impl, boxModifier, setModifier)
        // The row inside the box uses 4f spacing from G.j_2.g, q0.b_2.n alignment and 10f through
        // the layout modifier. The icon and the label are both tinted with AppColors.content.
        val arrangement = G.j_2.g(4f)
        val centerVertically = q0.b_2.n
        val rowModifier = androidx.compose.foundation.layout.a_2.k(q0.n_2.b, 10f)
        val rowPolicy = G.f0_2.a(arrangement, centerVertically, impl, 54)
        val rowHash = impl.P
        val rowLocals = impl.m()
        val materializedRow = q0.a_2.d(impl, rowModifier)
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        e0.d_2.Y(impl, rowPolicy, setMeasurePolicy)
        e0.d_2.Y(impl, rowLocals, setLocals)
        if (impl.O || impl.J() != rowHash) {
            t2.x_2.m(rowHash, impl, rowHash, setHash)
        }
        e0.d_2.Y(impl, materializedRow, setModifier)
        val icon = painterResource(2131231298, impl, 0)
        val contentDescription = Oc.b_2.F(impl, 2132083803)
        val colors = AppTheme.LocalAppColors
        c0_2.a(icon, contentDescription, null, (impl.k(colors) as AppColors).content, impl, 0, 4)
        val label = Oc.b_2.F(impl, 2132082731)
        val textColor = (impl.k(colors) as AppColors).content
        val style = (impl.k(AppTheme.LocalAppTypography) as AppTypography).button
        S1_2.a(label, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl, 0, 0, 65530)
        // The two q(true) calls close the row first and then the box, in reverse order of the two
        // X() openings.
        impl.q(true)
        impl.q(true)
    }
    // The re-entry lambda passes the same arguments with bit 0 of changed set. By the mask test
    // above, this makes the next call run the body instead of N().
    impl.s()?.d = { c, _ -> IconLabelButton(changed or 1, c, modifier, onClick) }
}

fun ItemBottomSheet(
    visible: Boolean,
    items: Oh.b_2,
    details: d8.ItemDetails,
    title: String,
    description: String,
    modifier: q0.n_2?,
    onDismiss: () -> Unit,
    onItemClick: (Any?) -> Unit,
    composer: e0.m,
    changed: Int,
) {
    val impl = composer as e0.q_2
    impl.V(406587934)
    // The mask has eight two-bit slots, one per parameter in order. Each slot holds its lower bit
    // (2, 16, 128 and so on up to 4194304) or its upper bit. The modifier slot is fixed at
    // 0x30000, with both bits set.
    val dirty = changed or (if (impl.g(visible)) 4 else 2) or (if (impl.f(items)) 32 else 16) or
        (if (impl.f(details)) 256 else 128) or (if (impl.f(title)) 2048 else 1024) or
        (if (impl.f(description)) 16384 else 8192) or 0x30000 or (if (impl.h(onDismiss)) 1048576 else 524288) or
        (if (impl.h(onItemClick)) 8388608 else 4194304)
    val resolvedModifier: q0.n_2?
    if ((0x492493 and dirty) == 4793490 && impl.y()) {
        impl.N()
        resolvedModifier = modifier
    } else {
        resolvedModifier = q0.n_2.b
        impl.T(-1062917488)
        val sheetState: s1_2
        // The sheet state comes from I_2.c0 or from H0_2.f(6, impl, 2), depending on
        // va.h_2.T(impl). Each choice is opened by its own T call and closed by the first of the
        // two q(false) calls.
        if (va.h_2.T(impl)) {
            impl.T(1164932787)
            sheetState = I_2.c0(impl)
        } else {
            impl.T(1164933899)
            sheetState = H0_2.f(6, impl, 2)
        }
        impl.q(false)
        impl.q(false)
        // Nothing is shown while visible is false. The expression dirty shr 18 and 0xe moves the
        // onDismiss slot from bits 19-20 down to bits 1-2: a reported onDismiss gives 1048576 shr
        // 18 = 4.
        if (visible) {
            H0_2.a(
                onDismiss, null, sheetState, 0.0f, null, (impl.k(AppTheme.LocalAppColors) as AppColors).accent, 0L, 0.0f, 0L,
                null, null, null,
                m0.c_2.b(832241942, K7.ItemSheetContent(title, description, items, details, onItemClick), impl),
                impl, dirty shr 18 and 0xe, 4058,
            )
        }
    }
    impl.s()?.d = { c, _ ->
        ItemBottomSheet(visible, items, details, title, description, resolvedModifier, onDismiss, onItemClick, c, changed or 1)
    }
}

fun DetailContent(uiState: Q8.DetailUiState, modifier: q0.q_2, onClose: () -> Unit, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(88720285)
    // Only uiState (4 or 2) and onClose (256 or 128) are checked, and the modifier slot gets
    // nothing here. The 146 test can therefore pass only when the caller's changed already carries
    // 16.
    val dirty = changed or (if (impl.f(uiState)) 4 else 2) or (if (impl.h(onClose)) 256 else 128)
    if ((dirty and 0x93) == 146 && impl.y()) {
        impl.N()
    } else {
        val empty = e0.l.a
        impl.T(-315583579)
        // While loading, only the Bb.g_2.e element with the fill modifier is drawn. This exit
        // closes the open T call with q(false) and stores the same re-entry lambda as the normal
        // end, so the next call re-enters the same way.
        if (uiState.isLoading) {
            Bb.g_2.e(androidx.compose.foundation.layout.c_2.c, impl, 6)
            impl.q(false)
            impl.s()?.d = { c, _ -> DetailContent(uiState, modifier, onClose, c, changed or 1) }
            return
        }
        impl.q(false)
        val columnPolicy = G.x_2.a(G.j_2.c, q0.b_2.p, impl, 0)
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnModifier = q0.a_2.d(impl, modifier)
        val constructor = P0.i_2.b
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        val setMeasurePolicy = P0.i_2.e
        e0.d_2.Y(impl, columnPolicy, setMeasurePolicy)
        val setLocals = P0.i_2.d
        e0.d_2.Y(impl, columnLocals, setLocals)
        val setHash = P0.i_2.f
        if (impl.O || impl.J() != columnHash) {
            t2.x_2.m(columnHash, impl, columnHash, setHash)
        }
        val setModifier = P0.i_2.c
        e0.d_2.Y(impl, columnModifier, setModifier)
        val companion = q0.n_2.b
        val rowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
        val rowPolicy = G.f0_2.a(G.j_2.b, q0.b_2.m, impl, 6)
        val rowHash = impl.P
        val rowLocals = impl.m()
        val materializedRow = q0.a_2.d(impl, rowModifier)
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        e0.d_2.Y(impl, rowPolicy, setMeasurePolicy)
        e0.d_2.Y(impl, rowLocals, setLocals)
        if (impl.O || impl.J() != rowHash) {
            t2.x_2.m(rowHash, impl, rowHash, setHash)
        }
        e0.d_2.Y(impl, materializedRow, setModifier)
        val iconSize = androidx.compose.foundation.layout.c_2.l(companion, 24f)
        impl.T(1500208872)
        // Bits 7-9 equal to 256 mean the onClose check reported, so the close wrapper is rebuilt;
        // otherwise the stored one is reused.
        val onCloseChanged = (dirty and 0x380) == 256
        var closeAction = impl.J()
        if (onCloseChanged || closeAction == empty) {
            closeAction = { onClose() }
            impl.d0(closeAction)
        }
        val close = closeAction as () -> Unit
        impl.q(false)
        val closeModifier = xg.a_2.R(iconSize, false, close)
        val closeIcon = painterResource(2131231328, impl, 0)
        val closeDescription = Oc.b_2.F(impl, 2132083807)
        val tint = (impl.k(AppTheme.LocalAppColors) as AppColors).content
        // On API 29 and above the tint filter comes from x0.p_2.a. On older levels it is a
        // PorterDuffColorFilter built from the converted tint and mode. Both paths pass the same
        // value 5.
        Ri.c_2.f(
            closeIcon, closeDescription, closeModifier, null, null, 0.0f,
            x0.o_2(
                tint, 5,
                if (Build.VERSION.SDK_INT >= 29) x0.p_2.a.a(tint, 5)
                else PorterDuffColorFilter(x0.T_2.J(tint), x0.T_2.M(5)),
            ),
            impl, 0, 56,
        )
        impl.q(true)
        val error = uiState.error
        if (error != null) {
            impl.T(-1489262608)
            val errorModifier = androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 50f, 0.0f, 0.0f, 13)
            val message: String
            // Only the two listed errors map to strings, and any other DetailError throws through
            // d3_2.y. A new error value therefore needs its own branch here.
            if (error == Q8.DetailError.primaryFailure) {
                impl.T(-740771583)
                message = Oc.b_2.F(impl, 2132084226)
                impl.q(false)
            } else {
                if (error != Q8.DetailError.generalFailure) {
                    throw d3_2.y(-740774190, impl, false)
                }
                impl.T(-740767264)
                message = Oc.b_2.F(impl, 2132084225)
                impl.q(false)
            }
            ErrorText(message, errorModifier, impl, 48)
            impl.q(false)
        } else {
            impl.T(-1488833041)
            // dirty and 0xe forwards the uiState slot, and 0x30 fills DetailBody's modifier slot.
            DetailBody(uiState, androidx.compose.foundation.layout.c_2.c, impl, dirty and 0xe or 0x30)
            impl.q(false)
        }
        impl.q(true)
    }
    impl.s()?.d = { c, _ -> DetailContent(uiState, modifier, onClose, c, changed or 1) }
}

fun DrawCanvas(modifier: q0.q_2, onDraw: (Any?) -> Unit, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(-932836462)
    // A slot is computed only when the caller left it at zero. With changed = 4 the modifier check
    // is skipped and 4 is kept; with changed = 0, impl.f(modifier) is asked.
    var dirty = if ((changed and 6) == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onDraw)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.y()) {
        impl.N()
    } else {
        // The onDraw callback is attached to modifier through androidx.compose.ui.draw.a_2.a, and
        // the result is emitted by G.c_2.b.
        G.c_2.b(impl, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
    }
    impl.s()?.d = { c, _ -> DrawCanvas(modifier, onDraw, c, changed or 1) }
}

fun ThinDivider(modifier: q0.q_2?, composer: e0.m, changed: Int, defaults: Int) {
    val impl = composer as e0.q_2
    impl.V(854944313)
    val modifierDefault = defaults and 1
    // Bit 0 of defaults marks the modifier as defaulted: its slot is forced to 6 and the modifier
    // becomes q0.n_2.b. This is what makes NameToggleRow's call with null and defaults = 1 work.
    val dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    var resolvedModifier = modifier
    if ((dirty and 3) == 2 && impl.y()) {
        impl.N()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = q0.n_2.b
        }
        // Thickness 1f and AppColors.divider are fixed. The expression dirty and 0xe or 0x30
        // forwards the modifier slot and fills the next one.
        b1_2.e(resolvedModifier, 1f, (impl.k(AppTheme.LocalAppColors) as AppColors).divider, impl, dirty and 0xe or 0x30, 0)
    }
    // The re-entry passes the resolved modifier together with the original defaults, so the
    // default is applied again rather than read from the argument.
    impl.s()?.d = { c, _ -> ThinDivider(resolvedModifier, c, changed or 1, defaults) }
}

fun LazyColumn(
    modifier: q0.q_2?,
    state: H_2?,
    contentPadding: b0_2?,
    reverseLayout: Boolean,
    verticalArrangement: G.h_2?,
    horizontalAlignment: q0.g_2?,
    flingBehavior: D.r_2?,
    userScrollEnabled: Boolean,
    content: (Any?) -> Unit,
    composer: e0.m,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as e0.q_2
    impl.V(-740714857)
    // Bits of defaults mark omitted arguments: 1 modifier, 2 state, 4 contentPadding, 8
    // reverseLayout, 0x10 verticalArrangement, 0x20 horizontalAlignment and 0x80
    // userScrollEnabled. When defaulted, the modifier, padding, reverse, alignment and scroll
    // slots get both bits. The state and arrangement slots get only their lower bit.
    val modifierDefault = defaults and 1
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if ((defaults and 2) == 0 && impl.f(state)) 32 else 16)
    }
    val paddingDefault = defaults and 4
    var padding = contentPadding
    if (paddingDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.f(contentPadding)) 256 else 128)
    }
    val reverseDefault = defaults and 8
    if (reverseDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.g(reverseLayout)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && impl.f(verticalArrangement)) 16384 else 8192)
    }
    val alignmentDefault = defaults and 0x20
    var alignment = horizontalAlignment
    if (alignmentDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (impl.f(horizontalAlignment)) 131072 else 65536)
    }
    // The flingBehavior slot is set to 0x80000 without a check whenever the caller left it at
    // zero.
    if ((0x180000 and changed) == 0) {
        dirty = dirty or 0x80000
    }
    val scrollDefault = defaults and 0x80
    var scrollEnabled = userScrollEnabled
    if (scrollDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (impl.g(userScrollEnabled)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (impl.h(content)) 67108864 else 33554432)
    }
    val resolvedModifier: q0.q_2?
    val resolvedState: H_2?
    val resolvedArrangement: G.h_2?
    val resolvedFling: D.r_2?
    val resolvedReverse: Boolean
    // 38347922 is 0x2492492, so the N() branch requires the lower bit in all nine slots and bit 0
    // clear.
    if ((dirty and 0x2492493) == 38347922 && impl.y()) {
        impl.N()
        resolvedModifier = modifier
        resolvedState = state
        resolvedArrangement = verticalArrangement
        resolvedFling = flingBehavior
        resolvedReverse = reverseLayout
    } else {
        impl.P()
        val flags: Int
        // When bit 0 of changed is set and impl.x() is false, the given arguments are kept as they
        // are. Only the state and arrangement slots are cleared if defaulted, and the fling slot
        // is cleared.
        if ((changed and 1) != 0 && !impl.x()) {
            impl.N()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
            resolvedState = state
            resolvedArrangement = verticalArrangement
            flags = (if ((defaults and 0x10) != 0) dirty and 0xe000.inv() else dirty) and 0x380000.inv()
            resolvedReverse = reverseLayout
            resolvedModifier = modifier
            resolvedFling = flingBehavior
        } else {
            // Defaults are resolved here: q0.n_2.b, H.K_2.a(impl), zero padding in all four
            // values, reverse false, and an arrangement chosen from the resolved reverse (G.j_2.c
            // forward, G.j_2.d reversed). Example: reverseLayout = true with a given arrangement
            // keeps that arrangement. With the 0x10 default set, it picks G.j_2.d instead.
            resolvedModifier = if (modifierDefault != 0) q0.n_2.b else modifier
            if ((defaults and 2) != 0) {
                resolvedState = H.K_2.a(impl)
                dirty = dirty and 0x70.inv()
            } else {
                resolvedState = state
            }
            var reverse = false
            if (paddingDefault != 0) {
                val zero = 0f
                padding = b0_2(zero, zero, zero, zero)
            }
            if (reverseDefault == 0) {
                reverse = reverseLayout
            }
            resolvedReverse = reverse
            if ((defaults and 0x10) != 0) {
                resolvedArrangement = if (!reverse) G.j_2.c else G.j_2.d
                dirty = dirty and 0xe000.inv()
            } else {
                resolvedArrangement = verticalArrangement
            }
            if (alignmentDefault != 0) {
                alignment = q0.b_2.p
            }
            // The fling value is built from the Z_2.a value and stored. It is rebuilt only when
            // impl.f on that value reports or nothing is stored.
            val overscroll = Z_2.a(impl)
            val overscrollChanged = impl.f(overscroll)
            var fling = impl.J()
            if (overscrollChanged || fling == e0.l.a) {
                fling = D.r_2(overscroll)
                impl.d0(fling)
            }
            resolvedFling = fling as D.r_2
            flags = dirty and 0x380000.inv()
            if (scrollDefault != 0) {
                scrollEnabled = true
            }
        }
        impl.r()
        // The flags are remapped to the callee's layout. Bits 1-12 stay, and a constant 0x6000
        // fills the slot of the literal true. Scroll moves from bits 22-24 to 19-21, alignment
        // from 16-18 to 25-27 and arrangement from 13-15 to 28-30. Content goes to bits 7-9 of the
        // second word: a reported content sets 67108864, and 67108864 shr 18 = 256.
        Ob.d_2.f(
            resolvedModifier, resolvedState, padding, resolvedReverse, true, resolvedFling, scrollEnabled, alignment,
            resolvedArrangement, null, null, content, impl,
            flags and 0xe or 0x6000 or (flags and 0x70) or (flags and 0x380) or (flags and 0x1c00) or
                (flags shr 3 and 0x380000) or (flags shl 9 and 0xe000000) or (flags shl 15 and 0x70000000),
            flags shr 18 and 0x380, 3200,
        )
    }
    // The re-entry lambda captures the resolved values and re-enters with the original defaults
    // and bit 0 of changed set. Whenever impl.x() is false, that routes it to the branch that
    // keeps arguments as given.
    impl.s()?.d = { c, _ ->
        LazyColumn(
            resolvedModifier, resolvedState, padding, resolvedReverse, resolvedArrangement, alignment, resolvedFling,
            scrollEnabled, content, c, changed or 1, defaults,
        )
    }
}

fun LazyRow(
    modifier: q0.q_2?,
    state: H_2?,
    contentPadding: b0_2?,
    horizontalArrangement: G.f_2?,
    verticalAlignment: q0.h_2?,
    flingBehavior: D.r_2?,
    userScrollEnabled: Boolean,
    content: (Any?) -> Unit,
    composer: e0.m,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as e0.q_2
    impl.V(-1724297413)
    val modifierDefault = defaults and 1
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    var resolvedState = state
    if ((changed and 0x30) == 0) {
        val stateFlag = if ((defaults and 2) == 0) {
            if (impl.f(state)) 32 else 16
        } else {
            16
        }
        dirty = dirty or stateFlag
    }
    val paddingDefault = defaults and 4
    var padding = contentPadding
    if (paddingDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.f(contentPadding)) 256 else 128)
    }
    // There is no reverse parameter, so its slot is fixed at 0xc00 and false is passed for it. A
    // second false takes the place of the literal true that LazyColumn passes.
    var flags = dirty or 0xc00
    var arrangement = horizontalArrangement
    if ((changed and 0x6000) == 0) {
        val arrangementFlag = if ((defaults and 0x10) == 0) {
            if (impl.f(horizontalArrangement)) 16384 else 8192
        } else {
            8192
        }
        flags = flags or arrangementFlag
    }
    val alignmentDefault = defaults and 0x20
    var alignment = verticalAlignment
    if (alignmentDefault != 0) {
        flags = flags or 0x30000
    } else if ((0x30000 and changed) == 0) {
        flags = flags or (if (impl.f(verticalAlignment)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        flags = flags or 0x80000
    }
    val scrollDefault = defaults and 0x80
    var scrollEnabled = userScrollEnabled
    if (scrollDefault != 0) {
        flags = flags or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        flags = flags or (if (impl.g(userScrollEnabled)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        flags = flags or (if (impl.h(content)) 67108864 else 33554432)
    }
    val resolvedModifier: q0.q_2?
    val resolvedFling: D.r_2?
    if ((0x2492493 and flags) == 38347922 && impl.y()) {
        impl.N()
        resolvedModifier = modifier
        resolvedFling = flingBehavior
    } else {
        impl.P()
        val callFlags: Int
        if ((changed and 1) != 0 && !impl.x()) {
            impl.N()
            if ((defaults and 2) != 0) {
                flags = flags and 0x70.inv()
            }
            callFlags = (if ((defaults and 0x10) != 0) flags and 0xe000.inv() else flags) and 0x380000.inv()
            resolvedModifier = modifier
            resolvedFling = flingBehavior
        } else {
            resolvedModifier = if (modifierDefault != 0) q0.n_2.b else modifier
            if ((defaults and 2) != 0) {
                resolvedState = H.K_2.a(impl)
                flags = flags and 0x70.inv()
            }
            if (paddingDefault != 0) {
                val zero = 0f
                padding = b0_2(zero, zero, zero, zero)
            }
            // The defaults differ from LazyColumn: arrangement G.j_2.a and alignment q0.b_2.m.
            // State, padding, fling and scroll resolve the same way.
            if ((defaults and 0x10) != 0) {
                flags = flags and 0xe000.inv()
                arrangement = G.j_2.a
            }
            if (alignmentDefault != 0) {
                alignment = q0.b_2.m
            }
            val overscroll = Z_2.a(impl)
            val overscrollChanged = impl.f(overscroll)
            var fling = impl.J()
            if (overscrollChanged || fling == e0.l.a) {
                fling = D.r_2(overscroll)
                impl.d0(fling)
            }
            resolvedFling = fling as D.r_2
            callFlags = flags and 0x380000.inv()
            if (scrollDefault != 0) {
                scrollEnabled = true
            }
        }
        impl.r()
        // The remapping keeps bits 1-12 and moves scroll from bits 22-24 to 19-21. In the second
        // word, alignment moves from 16-18 to 1-3, arrangement from 13-15 to 4-6 and content from
        // 25-27 to 7-9. Example: a reported arrangement sets 16384, and 16384 shr 9 = 32, which
        // falls inside 0x70.
        Ob.d_2.f(
            resolvedModifier, resolvedState, padding, false, false, resolvedFling, scrollEnabled, null, null,
            alignment, arrangement, content, impl,
            callFlags and 0xe or 0x6000 or (callFlags and 0x70) or (callFlags and 0x380) or (callFlags and 0x1c00) or
                (callFlags shr 3 and 0x380000),
            callFlags shr 15 and 0xe or (callFlags shr 9 and 0x70) or (callFlags shr 18 and 0x380), 896,
        )
    }
    impl.s()?.d = { c, _ ->
        LazyRow(
            resolvedModifier, resolvedState, padding, arrangement, alignment, resolvedFling, scrollEnabled, content, c,
            changed or 1, defaults,
        )
    }
}

fun ConfirmationDialog(visible: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(-478181743)
    // The slots are visible (4 or 2), onConfirm (32 or 16) and onDismiss (256 or 128). The N()
    // branch needs all three lower bits and bit 0 clear.
    val dirty = (if (impl.g(visible)) 4 else 2) or changed or (if (impl.h(onConfirm)) 32 else 16) or
        (if (impl.h(onDismiss)) 256 else 128)
    if ((dirty and 0x93) == 146 && impl.y()) {
        impl.N()
    } else {
        val empty = e0.l.a
        // When visible is false nothing is emitted, but the re-entry lambda is still stored.
        if (visible) {
            val title = Oc.b_2.F(impl, 2132084265)
            val message = Oc.b_2.F(impl, 2132082740)
            val dismissText = Oc.b_2.F(impl, 2132083935)
            val confirmText = Oc.b_2.F(impl, 2132084175)
            impl.T(-1226515783)
            // The D3.IndexedLambda(11) value is stored once and never rebuilt. The onDismiss
            // argument is passed separately, in fifth position.
            var dismissRequest = impl.J()
            if (dismissRequest == empty) {
                dismissRequest = D3.IndexedLambda(11)
                impl.d0(dismissRequest)
            }
            val onDismissRequest = dismissRequest as () -> Unit
            impl.q(false)
            // dirty shl 6 and 0xe000 moves onDismiss from bits 7-9 to 13-15, so 256 becomes 16384.
            // dirty shl 21 and 0xe000000 moves onConfirm from bits 4-6 to 25-27, so 32 becomes
            // 67108864. The constant 6 fills the slot of the stored lambda.
            na.i_2.a(
                onDismissRequest, title, message, dismissText, onDismiss, null, false, confirmText, onConfirm, impl,
                dirty shl 6 and 0xe000 or 6 or (dirty shl 21 and 0xe000000),
            )
        }
    }
    impl.s()?.d = { c, _ -> ConfirmationDialog(visible, onConfirm, onDismiss, c, changed or 1) }
}

fun ThemeProvider(colorScheme: F_2, typography: z4, shapes: j2_2, content: m0.b_2, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(-891417079)
    // Only colorScheme (4 or 2) and typography (32 or 16) are checked, so the 1170 test also needs
    // bits 128 and 1024 from the caller's changed. Shapes and content are not checked here.
    if (((changed or (if (impl.f(colorScheme)) 4 else 2) or (if (impl.f(typography)) 32 else 16)) and 0x493) == 1170 && impl.y()) {
        impl.N()
    } else {
        impl.P()
        if ((changed and 1) != 0 && !impl.x()) {
            impl.N()
        }
        impl.r()
        var remembered = impl.J()
        val empty = e0.l.a
        if (remembered == empty) {
            // The scheme object is created once as a copy of the first colorScheme's thirteen
            // values and then kept, so the same instance is used on later calls.
            val copy = F_2(
                colorScheme.g(), colorScheme.h(), colorScheme.i(), colorScheme.j(), colorScheme.a(), colorScheme.k(),
                colorScheme.b(), colorScheme.d(), colorScheme.e(), colorScheme.c(), colorScheme.f(),
                (colorScheme.l.value as x0.y_2).a, colorScheme.l(),
            )
            impl.d0(copy)
            remembered = copy
        }
        val scheme = remembered as F_2
        // Keep the remembered scheme in sync with the given one.
        scheme.a.value = x0.y_2(colorScheme.g())
        scheme.b.value = x0.y_2(colorScheme.h())
        scheme.c.value = x0.y_2(colorScheme.i())
        scheme.d.value = x0.y_2(colorScheme.j())
        scheme.e.value = x0.y_2(colorScheme.a())
        scheme.f.value = x0.y_2(colorScheme.k())
        scheme.g.value = x0.y_2(colorScheme.b())
        scheme.h.value = x0.y_2(colorScheme.d())
        scheme.i.value = x0.y_2(colorScheme.e())
        scheme.j.value = x0.y_2(colorScheme.c())
        scheme.k.value = x0.y_2(colorScheme.f())
        scheme.l.value = x0.y_2((colorScheme.l.value as x0.y_2).a)
        scheme.m.value = colorScheme.l()
        val ripple = W1.a(false, 0.0f, 0L, impl, 0, 7)
        val background = scheme.g()
        val primary = scheme.a()
        impl.T(1102762072)
        // When T.H_2.a returns 16L, the color read from O_2.a is used instead.
        val contentColor = T.H_2.a(scheme, primary)
        val resolvedContentColor = if (contentColor == 16L) (impl.k(O_2.a) as x0.y_2).a else contentColor
        impl.q(false)
        val localContentColor = (impl.k(O_2.a) as x0.y_2).a
        // The alpha is 0.74f when the comparison of x0.T_2.z(localContentColor) with 0.5 holds,
        // else 0.6f. Whether the test is above or below 0.5 depends on l() of the scheme read
        // through T.H_2.a.
        val disabledColor = x0.y_2.b(
            if (if ((impl.k(T.H_2.a) as F_2).l()) x0.T_2.z(localContentColor) > 0.5 else x0.T_2.z(localContentColor) < 0.5) 0.74f else 0.6f,
            resolvedContentColor,
        )
        // Selection colors are rebuilt when any impl.e check on background, primary or
        // disabledColor reports, or when nothing is stored. The handle color is scheme.g(), the
        // same value as background.
        val selectionChanged = impl.e(background) or impl.e(primary) or impl.e(disabledColor)
        var selection = impl.J()
        val fullAlpha = 1.0f
        if (selectionChanged || selection == empty) {
            val handleColor = scheme.g()
            val highAlphaContrast = M3.g_2.r(background, 0.4f, disabledColor, primary)
            val lowAlphaContrast = M3.g_2.r(background, 0.2f, disabledColor, primary)
            var alpha = 0.4f
            // Binary search for a background alpha that keeps a 4.5 contrast ratio.
            if (!(highAlphaContrast >= 4.5f)) {
                if (!(lowAlphaContrast < 4.5f)) {
                    alpha = 0.4f
                    var high = 0.4f
                    var low = 0.2f
                    // Example: 0.4 misses the 4.5 target and 0.2 meets it, so the search starts at
                    // 0.4. A negative ratio there sets high = 0.4 and alpha = 0.3. A ratio above
                    // 0.01 at 0.3 then sets low = 0.3 and alpha = 0.35. The loop stops early when
                    // a ratio lands in [0, 0.01], or after seven tries with the last midpoint.
                    for (attempt in 0 until 7) {
                        val ratio = M3.g_2.r(background, alpha, disabledColor, primary) / 4.5f - 1.0f
                        if (0.0f <= ratio && ratio <= 0.01f) {
                            break
                        }
                        if (ratio < 0.0f) {
                            high = alpha
                        } else {
                            low = alpha
                        }
                        alpha = (high + low) / 2.0f
                    }
                } else {
                    // When 0.2 already meets the target, 0.2 is used directly. When 0.4 meets it,
                    // alpha stays at 0.4.
                    alpha = 0.2f
                }
            }
            val backgroundColor = x0.y_2.b(alpha, background)
            val colors = S.T_2(handleColor, backgroundColor)
            impl.d0(colors)
            selection = colors
        }
        val selectionColors = selection as S.T_2
        val localScheme = T.H_2.a
        val schemeValue = localScheme.a(scheme)
        val contentAlpha = N_2.a
        val currentContentColor = (impl.k(O_2.a) as x0.y_2).a
        // The provided values are the scheme, a content alpha of 0.87f or 1.0f chosen by a similar
        // 0.5 test, the ripple, T.I_2.a, the shapes, the selection colors and the typography. The
        // content is wrapped together with the typography in C.j_2(13, ...).
        e0.d_2.b(
            arrayOf<n0_2>(
                schemeValue,
                contentAlpha.a(
                    if (if ((impl.k(localScheme) as F_2).l()) !(x0.T_2.z(currentContentColor) > 0.5) else !(x0.T_2.z(currentContentColor) < 0.5)) 0.87f else fullAlpha,
                ),
                androidx.compose.foundation.e_2.a.a(ripple), Z.z_2.a.a(T.I_2.a), k2_2.a.a(shapes), U.a.a(selectionColors),
                A4_2.b.a(typography),
            ),
            m0.c_2.b(-1740102967, C.j_2(13, typography, content), impl), impl, 56,
        )
    }
    impl.s()?.d = { c, _ -> ThemeProvider(colorScheme, typography, shapes, content, c, changed or 1) }
}

fun DetailBody(uiState: Q8.DetailUiState, modifier: q0.q_2, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(-1908169830)
    // The uiState and modifier slots are computed only when the caller left them at zero, as in
    // DrawCanvas.
    var dirty = if ((changed and 6) == 0) (if (impl.f(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.y()) {
        impl.N()
    } else {
        val scrollModifier = Ib.a_2.X(modifier, Ib.a_2.Q(impl))
        val centerHorizontally = q0.b_2.q
        val columnPolicy = G.x_2.a(G.j_2.c, centerHorizontally, impl, 48)
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnModifier = q0.a_2.d(impl, scrollModifier)
        val constructor = P0.i_2.b
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        e0.d_2.Y(impl, columnPolicy, P0.i_2.e)
        e0.d_2.Y(impl, columnLocals, P0.i_2.d)
        val setHash = P0.i_2.f
        if (impl.O || impl.J() != columnHash) {
            t2.x_2.m(columnHash, impl, columnHash, setHash)
        }
        e0.d_2.Y(impl, columnModifier, P0.i_2.c)
        impl.T(-1446857065)
        var rememberedState = impl.J()
        val empty = e0.l.a
        // The load state starts as M8.ImageLoadState.Loading and is created only when nothing is
        // stored.
        if (rememberedState == empty) {
            rememberedState = e0.d_2.R(M8.ImageLoadState.Loading, T_2.i)
            impl.d0(rememberedState)
        }
        val loadState = rememberedState as a0_2
        impl.q(false)
        val state = loadState.value as M8.ImageLoadState
        val companion = q0.n_2.b
        // Branching is on the enum ordinal. Ordinal 1 shows the title, subtitle and a divider, and
        // ordinal 2 shows the error text. Any other ordinal adds nothing above the image.
        when (state.ordinal) {
            1 -> {
                impl.T(-1902738418)
                impl.T(-1446852124)
                if (uiState.title.length > 0) {
                    val titleModifier = androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 28f, 0.0f, 0.0f, 13)
                    val style = (impl.k(AppTheme.LocalAppTypography) as AppTypography).headline
                    val color = (impl.k(AppTheme.LocalAppColors) as AppColors).content
                    S1_2.a(uiState.title, titleModifier, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl, 48, 0, 65528)
                }
                impl.q(false)
                impl.T(-1446841048)
                val subtitle = uiState.subtitle
                val subtitleLength = subtitle.length
                val title = uiState.title
                if (subtitleLength > 0) {
                    // The subtitle's top padding is 15f under a title and 28f when the title is
                    // empty, the same 28f the title itself would use.
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.o(
                        companion, 0.0f, if (title.length > 0) 15f else 28f, 0.0f, 0.0f, 13,
                    )
                    val style = (impl.k(AppTheme.LocalAppTypography) as AppTypography).caption
                    val color = (impl.k(AppTheme.LocalAppColors) as AppColors).content
                    S1_2.a(uiState.subtitle, subtitleModifier, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl, 0, 0, 65528)
                }
                impl.q(false)
                // The divider appears only when at least one of title and subtitle is non-empty.
                if (title.length > 0 || subtitle.length > 0) {
                    b1_2.e(androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 25f, 0.0f, 30f, 5), 0.0f, 0L, impl, 6, 6)
                }
                impl.q(false)
            }
            2 -> {
                impl.T(-1901686185)
                val errorModifier = androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 50f, 0.0f, 0.0f, 13)
                ErrorText(Oc.b_2.F(impl, 2132084225), errorModifier, impl, 48)
                impl.q(false)
            }
            else -> {
                impl.T(-1446811997)
                impl.q(false)
            }
        }
        val imageModifier = androidx.compose.foundation.layout.c_2.l(companion, 300f)
        val imageUrl = uiState.imageUrl
        val fit = N0.j_2.f
        impl.T(-1446805227)
        var stateListener = impl.J()
        // The J8.StateSetter listener is built once around loadState and passed to na.m.g with the
        // image URL. This links the image call to the state read above.
        if (stateListener == empty) {
            stateListener = J8.StateSetter(loadState, 2)
            impl.d0(stateListener)
        }
        val onState = stateListener as (Any?) -> Unit
        impl.q(false)
        na.m.g(imageUrl, imageModifier, null, fit, onState, impl, 27696)
        // A 30f element from c_2.e is the last child of the column.
        G.c_2.b(impl, androidx.compose.foundation.layout.c_2.e(companion, 30f))
        impl.q(true)
    }
    impl.s()?.d = { c, _ -> DetailBody(uiState, modifier, c, changed or 1) }
}

fun ErrorText(text: String, modifier: q0.q_2, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(1560430587)
    // Only text is checked, so the modifier slot stays empty unless the caller supplies it, and
    // the 18 test needs bit 16 from changed. The expression dirty and 0x7e forwards bits 1-6, the
    // text and modifier slots.
    val dirty = changed or (if (impl.f(text)) 4 else 2)
    if ((dirty and 0x13) == 18 && impl.y()) {
        impl.N()
    } else {
        val style = (impl.k(AppTheme.LocalAppTypography) as AppTypography).body
        S1_2.a(
            text, modifier, (impl.k(AppTheme.LocalAppColors) as AppColors).content, 0L, null, 0L, null, null, 0L, 0, false,
            0, 0, null, style, impl, dirty and 0x7e, 0, 65528,
        )
    }
    impl.s()?.d = { c, _ -> ErrorText(text, modifier, c, changed or 1) }
}

fun Query(
    identifier: Int,
    queries: List<*>,
    driver: Je.j_2,
    fileName: String,
    label: String,
    query: String,
    mapper: (Any?) -> Any?,
): Ie.c_2 {
    return Ie.c_2(identifier, queries, driver, fileName, label, query, mapper)
}

fun DetailOverlay(uiState: Q8.DetailUiState, modifier: q0.q_2, onDismissed: () -> Unit, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(2054468232)
    // As in DrawCanvas, each of the three slots is computed only when the caller left it at zero.
    var dirty = if ((changed and 6) == 0) (if (impl.f(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(onDismissed)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.y()) {
        impl.N()
    } else {
        val empty = e0.l.a
        impl.T(-681954694)
        var rememberedScrim = impl.J()
        // The scrim color, x0.y_2.b at 0.35f alpha, is stored in state that is created once. Its
        // value colors the background below.
        if (rememberedScrim == empty) {
            val scrimColor = x0.y_2.b(0.35f, x0.y_2.b)
            rememberedScrim = e0.d_2.R(x0.y_2(scrimColor), T_2.i)
            impl.d0(rememberedScrim)
        }
        val scrim = rememberedScrim as a0_2
        impl.q(false)
        val config = M8.OverlayConfig.DEFAULT
        // The sheet state comes from the fixed M8.OverlayConfig.DEFAULT values: initial value,
        // animation spec and confirm-value check.
        val sheetState = Cg.c_2.J(config.initialValue, config.animationSpec, config.confirmValueChange, impl)
        val rememberedScope = impl.J()
        // The scope object is read from the slot, or made through e0.d_2.D(impl) when the slot is
        // empty. Its d member is what the actions below receive.
        val scope = ((if (rememberedScope == empty) com.belrelia.sdk.auth.api.accounts.c_2.c(e0.d_2.D(impl), impl) else rememberedScope) as e0.x_2).d
        val background = androidx.compose.foundation.a_2.b(modifier, (scrim.value as x0.y_2).a, x0.T_2.a)
        impl.T(-681939731)
        // The dismiss action is rebuilt when the scope or sheet-state check reports. It is
        // attached to the scrim background through androidx.compose.foundation.a_2.e.
        val dismissChanged = impl.h(scope) or impl.h(sheetState)
        var dismissAction = impl.J()
        if (dismissChanged || dismissAction == empty) {
            dismissAction = M8.DismissAction(scope, sheetState, scrim, 0)
            impl.d0(dismissAction)
        }
        val dismiss = dismissAction as () -> Unit
        impl.q(false)
        val clickableModifier = androidx.compose.foundation.a_2.e(null, background, false, dismiss, 7)
        val boxPolicy = G.q_2.e(q0.b_2.d, false)
        val boxHash = impl.P
        val boxLocals = impl.m()
        val boxModifier = q0.a_2.d(impl, clickableModifier)
        val constructor = P0.i_2.b
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        e0.d_2.Y(impl, boxPolicy, P0.i_2.e)
        e0.d_2.Y(impl, boxLocals, P0.i_2.d)
        val setHash = P0.i_2.f
        if (impl.O || impl.J() != boxHash) {
            t2.x_2.m(boxHash, impl, boxHash, setHash)
        }
        e0.d_2.Y(impl, boxModifier, P0.i_2.c)
        fj.e_2.a(
            sheetState, androidx.compose.foundation.layout.c_2.c, false, false,
            m0.c_2.b(729416384, M8.OverlayContent(uiState, scope, sheetState, scrim, 0), impl), impl, 28088, 0,
        )
        impl.q(true)
        val inputs = arrayOfNulls<Any>(0)
        impl.T(-681910922)
        var rememberedInit = impl.J()
        if (rememberedInit == empty) {
            rememberedInit = D3.IndexedLambda(8)
            impl.d0(rememberedInit)
        }
        val init = rememberedInit as () -> Any?
        impl.q(false)
        // dismissedState comes from a.a_2.z with no inputs and the init lambda stored once. Both
        // it and sheetState feed the effect and the derived value below.
        val dismissedState = a.a_2.z(inputs, null, init, impl, 3072, 6) as a0_2
        impl.T(-681909207)
        val effectChanged = impl.h(sheetState) or impl.f(dismissedState)
        var rememberedEffect = impl.J()
        if (effectChanged || rememberedEffect == empty) {
            rememberedEffect = M8.OverlayEffect(sheetState, dismissedState, null)
            impl.d0(rememberedEffect)
        }
        val effect = rememberedEffect as Function2<Any?, Any?, Any?>
        impl.q(false)
        // The effect is keyed to Unit. A new OverlayEffect is stored when the impl.h check on
        // sheetState or the impl.f check on dismissedState reports.
        e0.d_2.f(impl, Unit, effect)
        impl.T(-681904664)
        var rememberedDerived = impl.J()
        if (rememberedDerived == empty) {
            // The derived value from C3.IndexedDerivation(7, sheetState, dismissedState) is
            // created once. Whenever this call reads it as true, onDismissed runs directly within
            // the call.
            rememberedDerived = e0.d_2.I(C3.IndexedDerivation(7, sheetState, dismissedState))
            impl.d0(rememberedDerived)
        }
        val isDismissed = rememberedDerived as T0_2
        impl.q(false)
        if (isDismissed.value as Boolean) {
            onDismissed()
        }
    }
    impl.s()?.d = { c, _ -> DetailOverlay(uiState, modifier, onDismissed, c, changed or 1) }
}

fun DetailRoute(modifier: q0.q_2, viewModel: Q8.DetailViewModel?, onDismissed: () -> Unit, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(-251052123)
    // The viewModel slot is fixed at 0x10 and only onDismissed is checked. The modifier slot must
    // come from the caller for the 146 test to pass.
    val dirty = changed or 0x10 or (if (impl.h(onDismissed)) 256 else 128)
    var resolvedViewModel = viewModel
    if ((dirty and 0x93) == 146 && impl.y()) {
        impl.N()
    } else {
        impl.P()
        if ((changed and 1) != 0 && !impl.x()) {
            impl.N()
        } else {
            app.scroll.U(1890788296)
            // Without a store owner, an IllegalStateException is thrown. Otherwise the view model
            // is obtained from the owner with a null key and the factory from Ri.c_2.A. The extras
            // are the owner's defaults when it provides them, n2.a_2.b otherwise. In this branch
            // the viewModel argument is replaced.
            val owner = o2.b_2.a(impl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = Ri.c_2.A(owner, impl)
            app.scroll.U(1729797275)
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else n2.a_2.b
            val created = Ib.a_2.Y(Q8.DetailViewModel::class.java, owner, null, factory, extras, impl)
            impl.q(false)
            impl.q(false)
            resolvedViewModel = created as Q8.DetailViewModel
        }
        // The viewModel slot is cleared before forwarding. The expression flags and 0x380 passes
        // the onDismissed slot, and 0x30 fills DetailOverlay's modifier slot.
        val flags = dirty and 0x70.inv()
        impl.r()
        // The UI state is read through Dc.b_2.l on the view model's uiState, and its current value
        // is passed on.
        DetailOverlay(
            Dc.b_2.l(resolvedViewModel!!.uiState, impl).value as Q8.DetailUiState, modifier, onDismissed, impl,
            flags and 0x380 or 0x30,
        )
    }
    // The re-entry lambda captures resolvedViewModel, so a re-entry that takes the first branch
    // reuses the instance obtained here.
    impl.s()?.d = { c, _ -> DetailRoute(modifier, resolvedViewModel, onDismissed, c, changed or 1) }
}

fun NameToggleRow(changed: Int, composer: e0.m, name: String, modifier: q0.q_2, onToggle: () -> Unit, checked: Boolean) {
    val impl = composer as e0.q_2
    impl.V(1912818311)
    // The slots are name (4/2) in bits 1-2, then an unchecked bits 4-5, checked (256/128) and
    // onToggle (2048/1024). The 1170 test therefore needs bit 16 from changed.
    val dirty = changed or (if (impl.f(name)) 4 else 2) or (if (impl.g(checked)) 256 else 128) or
        (if (impl.h(onToggle)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && impl.y()) {
        impl.N()
    } else {
        // The column modifier wraps onToggle through xg.a_2.R with true, while SwitchContent also
        // receives checked and onToggle.
        val clickableModifier = xg.a_2.R(modifier, true, onToggle)
        val columnPolicy = G.x_2.a(G.j_2.c, q0.b_2.p, impl, 0)
        val columnHash = impl.P
        val columnLocals = impl.m()
        val columnModifier = q0.a_2.d(impl, clickableModifier)
        val constructor = P0.i_2.b
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        val setMeasurePolicy = P0.i_2.e
        e0.d_2.Y(impl, columnPolicy, setMeasurePolicy)
        val setLocals = P0.i_2.d
        e0.d_2.Y(impl, columnLocals, setLocals)
        val setHash = P0.i_2.f
        if (impl.O || impl.J() != columnHash) {
            t2.x_2.m(columnHash, impl, columnHash, setHash)
        }
        val setModifier = P0.i_2.c
        e0.d_2.Y(impl, columnModifier, setModifier)
        val companion = q0.n_2.b
        val rowModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0.0f, 12f, 1,
        )
        val centerVertically = q0.b_2.n
        val rowPolicy = G.f0_2.a(G.j_2.a, centerVertically, impl, 48)
        val rowHash = impl.P
        val rowLocals = impl.m()
        val materializedRow = q0.a_2.d(impl, rowModifier)
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        e0.d_2.Y(impl, rowPolicy, setMeasurePolicy)
        e0.d_2.Y(impl, rowLocals, setLocals)
        if (impl.O || impl.J() != rowHash) {
            t2.x_2.m(rowHash, impl, rowHash, setHash)
        }
        e0.d_2.Y(impl, materializedRow, setModifier)
        val rowScope = j0_2.a
        val style = (impl.k(AppTheme.LocalAppTypography) as AppTypography).body
        S1_2.a(
            name, null, (impl.k(AppTheme.LocalAppColors) as AppColors).content, 0L, null, 0L, null, null, 0L, 0, false, 1, 0,
            null, style, impl, dirty and 0xe, 3072, 57338,
        )
        // An element from i0_2.a with 1f in the row scope sits between the text and the switch
        // content.
        G.c_2.b(impl, i0_2.a(rowScope, companion, 1.0f))
        va.h_2.q0(m0.c_2.b(332929870, K7.SwitchContent(checked, onToggle, 0), impl), impl, 6)
        impl.q(true)
        // ThinDivider with defaults = 1 replaces the null modifier with its default.
        ThinDivider(null, impl, 0, 1)
        impl.q(true)
    }
    impl.s()?.d = { c, _ -> NameToggleRow(changed or 1, c, name, modifier, onToggle, checked) }
}

fun ExpandableItem(itemId: Int, modifier: q0.q_2?, viewModel: K7.ExpandableItemViewModel?, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(147304058)
    // 0xb0 fills the modifier slot with both bits and the viewModel slot with 128, so the N()
    // branch depends only on itemId. Example: an unreported itemId gives 2 or 0xb0 = 178, and 178
    // and 0x93 = 146.
    val dirty = changed or (if (impl.d(itemId)) 4 else 2) or 0xb0
    val resolvedModifier: q0.q_2?
    val resolvedViewModel: K7.ExpandableItemViewModel?
    if ((dirty and 0x93) == 146 && impl.y()) {
        impl.N()
        resolvedModifier = modifier
        resolvedViewModel = viewModel
    } else {
        impl.P()
        val flags: Int
        if ((changed and 1) != 0 && !impl.x()) {
            impl.N()
            flags = dirty and 0x380.inv()
            resolvedModifier = modifier
            resolvedViewModel = viewModel
        } else {
            // In this branch the modifier becomes q0.n_2.b. The view model is fetched with
            // itemId.toString() as its key, where DetailRoute passes null.
            val companion = q0.n_2.b
            val key = itemId.toString()
            app.scroll.U(1890788296)
            val owner = o2.b_2.a(impl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = Ri.c_2.A(owner, impl)
            app.scroll.U(1729797275)
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else n2.a_2.b
            val created = Ib.a_2.Y(K7.ExpandableItemViewModel::class.java, owner, key, factory, extras, impl)
            impl.q(false)
            impl.q(false)
            resolvedViewModel = created as K7.ExpandableItemViewModel
            flags = dirty and 0x380.inv()
            resolvedModifier = companion
        }
        impl.r()
        impl.T(1332287919)
        // The load effect is rebuilt when the itemId slot reports 4 or the impl.h check on the
        // view model reports. It runs keyed to Unit.
        val loadChanged = ((flags and 0xe) == 4) or impl.h(resolvedViewModel)
        var rememberedLoad = impl.J()
        val empty = e0.l.a
        if (loadChanged || rememberedLoad == empty) {
            rememberedLoad = K7.LoadItemEffect(resolvedViewModel, itemId, null)
            impl.d0(rememberedLoad)
        }
        val loadEffect = rememberedLoad as Function2<Any?, Any?, Any?>
        impl.q(false)
        e0.d_2.f(impl, Unit, loadEffect)
        val state = Dc.b_2.l(resolvedViewModel!!.uiState, impl)
        val paddedModifier = androidx.compose.foundation.layout.a_2.l(resolvedModifier, 16f, 5)
        impl.T(1332298849)
        val toggleChanged = impl.h(resolvedViewModel)
        var rememberedToggle = impl.J()
        if (toggleChanged || rememberedToggle == empty) {
            // Actions are built around the view model with indexes 0 (header) and 1 (sheet
            // dismiss), plus B5.IndexedFunction(11, ...) for item clicks. Each is rebuilt only
            // when the impl.h check on the view model reports.
            rememberedToggle = K7.ItemViewModelAction(resolvedViewModel, 0)
            impl.d0(rememberedToggle)
        }
        val toggle = rememberedToggle as () -> Unit
        impl.q(false)
        val headerModifier = xg.a_2.R(paddedModifier, true, toggle)
        // The header shows alternateName when useAlternateName is set. The bottom sheet below
        // always receives name.
        ExpandableHeader(
            if ((state.value as K7.ItemUiState).useAlternateName) (state.value as K7.ItemUiState).alternateName
            else (state.value as K7.ItemUiState).name,
            (state.value as K7.ItemUiState).imageUrl, (state.value as K7.ItemUiState).isExpanded, headerModifier, impl, 0,
        )
        val isExpanded = (state.value as K7.ItemUiState).isExpanded
        val items = (state.value as K7.ItemUiState).items
        val details = (state.value as K7.ItemUiState).details
        val name = (state.value as K7.ItemUiState).name
        val description = (state.value as K7.ItemUiState).description
        impl.T(1332314928)
        val dismissChanged = impl.h(resolvedViewModel)
        var rememberedDismiss = impl.J()
        if (dismissChanged || rememberedDismiss == empty) {
            rememberedDismiss = K7.ItemViewModelAction(resolvedViewModel, 1)
            impl.d0(rememberedDismiss)
        }
        val dismiss = rememberedDismiss as () -> Unit
        impl.q(false)
        impl.T(1332318101)
        val clickChanged = impl.h(resolvedViewModel)
        var rememberedClick = impl.J()
        if (clickChanged || rememberedClick == empty) {
            rememberedClick = B5.IndexedFunction(11, resolvedViewModel)
            impl.d0(rememberedClick)
        }
        val itemClick = rememberedClick as (Any?) -> Unit
        impl.q(false)
        // The modifier argument is null and changed is 0, so ItemBottomSheet computes all of its
        // slots itself.
        ItemBottomSheet(isExpanded, items, details, name, description, null, dismiss, itemClick, impl, 0)
    }
    impl.s()?.d = { c, _ -> ExpandableItem(itemId, resolvedModifier, resolvedViewModel, c, changed or 1) }
}

fun ExpandableHeader(title: String, imageUrl: String, expanded: Boolean, modifier: q0.q_2, composer: e0.m, changed: Int) {
    val impl = composer as e0.q_2
    impl.V(-2138713985)
    val dirty = changed or (if (impl.f(title)) 4 else 2) or (if (impl.f(imageUrl)) 32 else 16) or
        (if (impl.g(expanded)) 256 else 128) or (if (impl.f(modifier)) 2048 else 1024)
    // All four slots are checked here, so the N() branch needs every lower bit and bit 0 clear.
    if ((dirty and 0x493) == 1170 && impl.y()) {
        impl.N()
    } else {
        val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        val colors = AppTheme.LocalAppColors
        // The modifier is built in order: full width, a 2f border in AppColors.accent with shape
        // M.h_2.b(5), then 20f, 20f, 10f and 20f in a_2.n's argument order.
        val bordered = M3.g_2.l(fullWidth, 2f, (impl.k(colors) as AppColors).accent, M.h_2.b(5))
        val outerPadding = 20f
        val innerPadding = 10f
        val padded = androidx.compose.foundation.layout.a_2.n(bordered, outerPadding, outerPadding, innerPadding, outerPadding)
        val rowPolicy = G.f0_2.a(G.j_2.a, q0.b_2.m, impl, 0)
        val rowHash = impl.P
        val rowLocals = impl.m()
        val materializedRow = q0.a_2.d(impl, padded)
        val constructor = P0.i_2.b
        impl.X()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.g0()
        }
        e0.d_2.Y(impl, rowPolicy, P0.i_2.e)
        e0.d_2.Y(impl, rowLocals, P0.i_2.d)
        val setHash = P0.i_2.f
        if (impl.O || impl.J() != rowHash) {
            t2.x_2.m(rowHash, impl, rowHash, setHash)
        }
        e0.d_2.Y(impl, materializedRow, P0.i_2.c)
        val rowScope = j0_2.a
        val companion = q0.n_2.b
        val imageModifier = androidx.compose.foundation.layout.c_2.l(
            androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 0.0f, innerPadding, 0.0f, 11), 22f,
        ).l(VerticalAlignElement())
        // The image is loaded from imageUrl with a fixed placeholder painter. The expression dirty
        // shr 3 and 0xe moves the imageUrl slot to bits 1-2, so 32 becomes 4.
        c0_2.a(
            n3.r_2.g(imageUrl, null, painterResource(2131231351, impl, 0), impl, dirty shr 3 and 0xe, 502), "",
            imageModifier, (impl.k(colors) as AppColors).accent, impl, 48, 0,
        )
        val titleAlignment = VerticalAlignElement()
        // Locale.ROOT makes the uppercase result independent of the device locale. For example, an
        // 'i' never turns into a dotted capital under a Turkish locale.
        val upperTitle = title.uppercase(Locale.ROOT)
        S1_2.a(
            upperTitle, titleAlignment, (impl.k(colors) as AppColors).accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, (impl.k(AppTheme.LocalAppTypography) as AppTypography).label, impl, 0, 0, 65528,
        )
        G.c_2.b(impl, i0_2.a(rowScope, companion, 1.0f))
        // The rotation animates to 0f when collapsed and 180f when expanded. The lambda around it
        // is rebuilt when impl.f(rotation) reports, and is applied to the arrow through
        // androidx.compose.ui.graphics.a_2.a.
        val rotation = A.j_2.b(if (!expanded) 0.0f else 180.0f, null, "rotation", impl, 3456, 18)
        val arrowAlignment = VerticalAlignElement()
        impl.T(1427646839)
        val rotationChanged = impl.f(rotation)
        var rememberedLayer = impl.J()
        if (rotationChanged || rememberedLayer == e0.l.a) {
            rememberedLayer = B5.IndexedFunction(12, rotation)
            impl.d0(rememberedLayer)
        }
        val layerBlock = rememberedLayer as (Any?) -> Unit
        impl.q(false)
        val arrowModifier = androidx.compose.ui.graphics.a_2.a(arrowAlignment, layerBlock)
        c0_2.a(painterResource(2131231308, impl, 0), "", arrowModifier, (impl.k(colors) as AppColors).accent, impl, 48, 0)
        impl.q(true)
    }
    impl.s()?.d = { c, _ -> ExpandableHeader(title, imageUrl, expanded, modifier, c, changed or 1) }
}

fun appendUrl(url: C_2, builder: StringBuilder) {
    builder.append(url.a.a)
    val scheme = url.a.a
    if (scheme == "file") {
        val host = url.b
        val path = url.encodedPathText()
        builder.append("://")
        builder.append(host)
        if (!path.startsWith('/')) {
            builder.append('/')
        }
        builder.append(path)
    } else if (scheme == "mailto") {
        val userInfo = StringBuilder()
        val user = url.e
        val password = url.f
        if (user != null) {
            userInfo.append(user)
            if (password != null) {
                userInfo.append(':')
                userInfo.append(password)
            }
            userInfo.append("@")
        }
        val userInfoText = userInfo.toString()
        val host = url.b
        builder.append(":")
        builder.append(userInfoText)
        builder.append(host)
    } else {
        builder.append("://")
        builder.append(url.authority())
        val encodedPath = url.encodedPathText()
        val encodedQueryParameters = url.i
        val trailingQuery = url.d
        // A slash is added only for a non-blank path without one. Segments ["a"] give "/a", and an
        // empty path adds nothing.
        if (!encodedPath.isBlank() && !encodedPath.startsWith("/")) {
            builder.append('/')
        }
        builder.append(encodedPath)
        // '?' appears when there are parameters or when d is true, so a "?" with no parameters is
        // kept.
        if (!(encodedQueryParameters.e as Map<*, *>).isEmpty() || trailingQuery) {
            builder.append("?")
        }
        val pairs = ArrayList<Pair<String, String?>>()
        for (entry in encodedQueryParameters.g()) {
            val key = entry.key as String
            val values = entry.value as List<String>
            // A key with no values still yields one pair with a null value, and a key with two
            // values yields two pairs. All pairs are joined with "&" through tf.F_2.d.
            val entryPairs: List<Pair<String, String?>> = if (values.isEmpty()) {
                listOf(Pair(key, null))
            } else {
                values.map { Pair(key, it) }
            }
            pairs.addAll(entryPairs)
        }
        pairs.joinTo(builder, "&", transform = tf.F_2.d)
        // The fragment g is appended after '#' only when it is non-empty.
        if (url.g.length > 0) {
            builder.append('#')
            builder.append(url.g)
        }
    }
}

fun jvmSignature(method: Method): String {
    val name = method.name
    // Parameter type strings are concatenated with no separator inside parentheses, followed by
    // the return-type string. This gives the shape name(P1P2)R, with P and R produced by Eg.b_2.p
    // and Qg.c_2.b.
    val parameters = method.parameterTypes.joinToString("", "(", ")", transform = Eg.b_2.p)
    val returnType = method.returnType
    return name + parameters + Qg.c_2.b(returnType)
}

/** Appends the segments to the path, merging a trailing and a leading empty segment. */
fun appendPathSegments(url: C_2, segments: Array<String>) {
    // Every argument is split on '/' before encoding, so the single argument "b/c" becomes two
    // segments, and a leading '/' leaves an empty first piece.
    val encoded = segments.toList().flatMap { it.split('/') }.map { tf.c_2.g(it) }
    val endsWithSlash = url.h.size > 1 && url.h.last().length == 0 && !encoded.isEmpty()
    val startsWithSlash = encoded.size > 1 && encoded.first().length == 0 && !url.h.isEmpty()
    // Example: h = ["", "a", ""] (path "/a/") and input "/b", encoded as ["", "b"] if tf.c_2.g
    // leaves those pieces unchanged. Both flags are then true, so the result is ["", "a", "b"],
    // which renders as "/a/b" rather than "/a//b". Because the size checks require more than one
    // segment, a lone empty segment in either list does not count as a slash.
    url.h = if (endsWithSlash && startsWithSlash) {
        url.h.dropLast(1) + encoded.drop(1)
    } else if (endsWithSlash) {
        url.h.dropLast(1) + encoded
    } else if (startsWithSlash) {
        url.h + encoded.drop(1)
    } else {
        url.h + encoded
    }
}

fun copyValueParameters(
    newValueParameterTypes: List<w_2>,
    oldValueParameters: Collection<Ng.T_2>,
    newOwner: Kg.v_2,
): List<Ng.T_2> {
    newValueParameterTypes.size
    oldValueParameters.size
    // zip pairs types with old parameters by position and stops at the shorter list. Each copy
    // keeps the old index, annotations, name, default flag, crossinline and noinline flags and
    // source. It takes the new type and the new owner, and passes null for the second argument.
    return newValueParameterTypes.zip(oldValueParameters).map { (newType, oldParameter) ->
        val index = oldParameter.j
        val annotations = oldParameter.annotations
        val name = oldParameter.name
        val declaresDefaultValue = oldParameter.d1()
        // A vararg element type is rebuilt from the new type through ph.d_2.j(newOwner).m(), and
        // only when the old parameter had one.
        val varargElementType = if (oldParameter.n != null) ph.d_2.j(newOwner).m().f(newType) else null
        val source = oldParameter.f()
        val isCrossinline = oldParameter.l
        val isNoinline = oldParameter.m_2
        Ng.T_2(newOwner, null, index, annotations, name, newType, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source)
    }
}

fun equalsValue(first: Int, second: Int): Boolean {
    return first == second
}

fun Fragment.findNavController(): t2.I_2 {
    var fragment: Fragment? = this
    // The parent chain is searched first. At each level, both the fragment itself and its parent
    // manager's z are tested before moving up.
    while (fragment != null) {
        if (fragment is w2.k_2) {
            return fragment.h()
        }
        val primaryNavigationFragment = fragment.parentFragmentManager.z
        if (primaryNavigationFragment is w2.k_2) {
            return primaryNavigationFragment.h()
        }
        fragment = fragment.parentFragment
    }
    // Only when no w2.k_2 is found in the chain is the fragment's own view used, then the dialog
    // window's decor view for a DialogFragment. With neither, an IllegalStateException names the
    // fragment.
    val fragmentView = view
    if (fragmentView != null) {
        return android.support.v4.media.session.a_2.h(fragmentView)
    }
    val dialogFragment = this as? DialogFragment
    val decorView = dialogFragment?.dialog?.window?.decorView
        ?: throw IllegalStateException("Fragment $this does not have a NavController set")
    return android.support.v4.media.session.a_2.h(decorView)
}

fun ri.b_2.findPolymorphicDeserializer(decoder: qi.a_2, klassName: String?): ni.a_2 {
    // A result from a(decoder, klassName) is used first. Only a null result goes to ri.b0_2.l with
    // base class c() and the same, possibly null, name.
    return a(decoder, klassName) ?: ri.b0_2.l(c(), klassName)
}

fun ri.b_2.findPolymorphicSerializer(encoder: ti.D_2, value: Any): ni.a_2 {
    return b(encoder, value) ?: run {
        val subClass = value::class
        val baseClass = c()
        // simpleName is null for anonymous classes, so the KClass's toString() is used as the name
        // instead.
        val subClassName = subClass.simpleName
        ri.b0_2.l(baseClass, subClassName ?: subClass.toString())
    }
}

fun classIdFromString(string: String, isLocal: Boolean): ih.b_2 {
    val backtick = string.indexOf('`')
    // The slash search runs backward from the first backtick, so slashes inside a backticked name
    // stay part of the class name. Example: "kotlin/collections/Map.Entry" gives package
    // "kotlin.collections" and class "Map.Entry". For "a/`b/c`" the slash is found at index 1,
    // giving package "a" and class "b/c".
    val lastSlash = string.lastIndexOf("/", if (backtick == -1) string.length else backtick)
    var packageName = ""
    val className: String
    // With no slash, the package stays empty and the whole string, minus backticks, is the class
    // name.
    if (lastSlash == -1) {
        className = string.replace("`", "")
    } else {
        packageName = string.substring(0, lastSlash).replace('/', '.')
        className = string.substring(lastSlash + 1).replace("`", "")
    }
    return ih.b_2(ih.c_2(packageName), ih.c_2(className), isLocal)
}
