/*
 * Groups static helpers in the companion of an abstract class whose two abstract members turn
 * bytes into a string and a string into bytes. The helpers cover several areas: slicing the type
 * arguments of function types, building JVM descriptors and signatures, merging
 * install-attribution JSON and UTM values, moving text-selection anchors, packing axis offsets,
 * copying byte buffers, and rendering Android `Spanned` text in Compose. The type helpers share
 * one argument layout: context receivers first, then an optional receiver, then the parameters,
 * with the return type last. `createFunctionType` builds that layout and records the
 * context-receiver count in an annotation that `getArityFromAnnotation` reads back. For rendering,
 * `HtmlText` and `ExpandableHtmlText` convert through `toAnnotatedString` and pass the result to
 * `LinkText`, which opens URL annotations on click and hands other string annotations to a
 * callback.
 */
@file:OptIn(ExperimentalTextApi::class)

package app.util

import D.i0_2
import F2.x_2
import Hg.p_2
import J.L_2
import Ng.K_2
import Ng.M_2
import Ng.U
import Xh.k0_2
import Xh.v_2
import Xh.z0_2
import Y0.O_2
import Ze.u_2
import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.webkit.MimeTypeMap
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import bh.t
import com.synotec.amp.AmpApplication
import ig.B_2
import io.ktor.utils.io.core.InsufficientSpaceException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONException
import org.json.JSONObject
import t2.I_2
import zh.S_2
import zh.w_2

/**
 * Subclasses supply a byte/string codec through the two abstract members; every other helper lives
 * in the companion and needs no instance.
 */
abstract class EnumEntriesFactory {

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBytes(bytes: ByteArray?, offset: Int, limit: Int): String

    abstract fun encodeString(s: String?, bytes: ByteArray?, offset: Int, limit: Int): Int

    companion object {

        @JvmField
        var cachedInstance: D0.f_2? = null

        /**
         * Returns the type of the extension receiver parameter if the type has it.
         */
        @JvmStatic
        fun getExtensionReceiverType(w: w_2): w_2? {
            hasExtensionReceiver(w) // return value intentionally ignored
            // The receiver comes right after the context receivers, so the context-receiver count
            // is its index; with two context receivers, arguments [C1, C2, R, P1, Ret] give index
            // 2, which is R.
            if (w.getAnnotations().o(p_2.p) != null) {
                val arity = getArityFromAnnotation(w)
                return w.n()[arity].b()
            }
            // Without the p_2.p annotation the result is null, even when the constructor is a
            // function class.
            return null
        }

        /**
         * Returns the value parameter projections of the function type, skipping the leading
         * context receivers, the extension receiver and the trailing return type.
         */
        @JvmStatic
        fun getValueParameterTypes(w: w_2): List<S_2> {
            hasExtensionReceiver(w) // return value intentionally ignored
            val arguments = w.n()
            val arity = getArityFromAnnotation(w)
            var dropFirst = 0
            // The receiver slot is skipped only when the function-kind check and the p_2.p
            // annotation both hold; the return type is always dropped from the end, so `arguments`
            // must hold at least one element or subList throws.
            if (hasExtensionReceiver(w) && w.getAnnotations().o(p_2.p) != null) dropFirst++
            val dropLast = 1
            // Example: arity 1 with a receiver and arguments [C, R, P1, P2, Ret] of size 5 gives
            // subList(2, 4) = [P1, P2]; a bare [Ret] gives an empty list.
            return arguments.subList(arity + dropFirst, arguments.size - dropLast)
        }

        /**
         * Returns the types of the leading context receiver arguments of the function type.
         */
        @JvmStatic
        fun getValueParameterNames(w: w_2): List<w_2> {
            hasExtensionReceiver(w) // return value intentionally ignored
            val arity = getArityFromAnnotation(w)
            // With arity 0 this returns an empty list without touching the arguments; otherwise it
            // returns the types of the first `arity` projections.
            return if (arity == 0) emptyList() else w.n().subList(0, arity)
                .map { projection -> projection.b() }
        }

        /**
         * Returns true if this type's constructor is a suspend function class.
         */
        @JvmStatic
        fun isSuspendFunctionType(w: w_2): Boolean {
            // A null descriptor makes the comparison null == Ig.k_2, which is false;
            // `hasExtensionReceiver` accepts this same kind together with Ig.h_2.
            val descriptor = w.w().c()
            return (if (descriptor != null) getSwipeKind(descriptor) else null) == Ig.k_2
        }

        @JvmStatic
        fun navigateSafely(nav: I_2, destination: q4.e_2) {
            // Forwards the four fields of the destination to `nav.o`; any Throwable, errors
            // included, is passed to lj.c_2.a.e and swallowed, so the caller cannot tell the
            // navigation failed.
            try {
                nav.o(
                    destination.a,
                    destination.b,
                    destination.c,
                    destination.d
                )
            } catch (e: Throwable) {
                lj.c_2.a.e(e)
            }
        }

        @JvmStatic
        fun applyCampaignJson(obj: JSONObject, f: Ze.f_2, application: AmpApplication) {
            // Acts on the top-level key "apps" and ignores every other key; a JSONException while
            // handling one key is reported through Ze.n_2.a and the loop moves on to the next key.
            val iterator = obj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                try {
                    if (key == "apps") {
                        // JSONObject.get throws when the application's key is missing, so a
                        // missing entry ends up in the outer catch rather than in the null check.
                        if (obj.get(key) is JSONObject
                            && obj.getJSONObject(key).get(Ze.y_2.c(application)) != null
                        ) {
                            val tmpObj =
                                obj.getJSONObject(key).getJSONObject(Ze.y_2.c(application))
                            val keys = tmpObj.keys()
                            while (keys.hasNext()) {
                                val tmpKey = keys.next()
                                // Campaign and partner values go into f.b.g only while
                                // A9.i_2.A(application).z reports nothing stored for that key, so
                                // values already stored take precedence over the JSON.
                                if (tmpKey == Ze.w_2.campaign.key
                                    && TextUtils.isEmpty(
                                        A9.i_2.A(application).z(
                                            Ze.w_2.campaign.key
                                        )
                                    )
                                ) {
                                    // toString makes any JSON value text; a number 5 is stored as
                                    // "5".
                                    val mValue: String = tmpObj.get(tmpKey).toString()
                                    val campaignKey = Ze.w_2.campaign.key
                                    val installData = f.b
                                    if (campaignKey != null) {
                                        try {
                                            (installData.g as JSONObject).putOpt(campaignKey, mValue)
                                        } catch (e: JSONException) {
                                            Ze.n_2.a(e.message)
                                        }
                                    }
                                } else if (tmpKey == Ze.w_2.partner.key
                                    && TextUtils.isEmpty(
                                        A9.i_2.A(application).z(
                                            Ze.w_2.partner.key
                                        )
                                    )
                                ) {
                                    val mValue: String = tmpObj.get(tmpKey).toString()
                                    val partnerKey = Ze.w_2.partner.key
                                    val installData = f.b
                                    if (partnerKey != null) {
                                        try {
                                            (installData.g as JSONObject).putOpt(partnerKey, mValue)
                                        } catch (e: JSONException) {
                                            Ze.n_2.a(e.message)
                                        }
                                    }
                                } else {
                                    // Keys other than campaign and partner are copied into f.b.f,
                                    // not f.b.g, and put replaces any existing value for the key.
                                    val value: String = tmpObj.get(tmpKey).toString()
                                    val json = f.b.f as JSONObject
                                    if (json.has(tmpKey)) {
                                        if (value == null) {
                                            json.remove(tmpKey)
                                        }
                                    }
                                    try {
                                        // A failure here is dropped without the Ze.n_2.a report
                                        // used by the other branches.
                                        json.put(tmpKey, value)
                                    } catch (ignore: JSONException) {
                                    }
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    Ze.n_2.a(e.message)
                }
            }
        }

        @JvmStatic
        fun startPreinstallScan(interceptor: Ze.f_2?, application: AmpApplication) {
            // A null interceptor ends the call before the system property is read or a thread is
            // started.
            interceptor ?: return

            var preinstallSystemPropertyPath: String? = null
            try {
                // Reads android.os.SystemProperties.get(String) through reflection; any failure to
                // find or call it leaves the path null.
                val c = Class.forName("android.os.SystemProperties")
                val m = c.getMethod("get", String::class.java)
                preinstallSystemPropertyPath =
                    m.invoke(null, "io.branch.preinstall.apps.path") as String
            } catch (ignored: Exception) {
                // Oops. No system property for pre-installed apps path.
            }
            // SystemProperties.get returns an empty string for an unset property, so this single
            // isEmpty check covers both unset and unreadable.
            if (!TextUtils.isEmpty(preinstallSystemPropertyPath)) {
                // The scan runs on a new thread, so this method returns before the scan finishes.
                Thread(Ge.a_2(preinstallSystemPropertyPath!!, interceptor, application, 12)).start()
            }
        }

        @JvmStatic
        fun applyUtmParams(context: Context, utmParamsJSON: HashMap<String, String?>) {
            val f = Ze.f_2.g()
            val instance = A9.i_2.A(context)
            // UTM values are applied only when neither a partner nor a campaign value is stored
            // yet; UTMCampaign maps to the campaign key and UTMMedium to the partner key, both in
            // f.b.g.
            if (TextUtils.isEmpty(instance.z(Ze.w_2.partner.key)) &&
                TextUtils.isEmpty(instance.z(Ze.w_2.campaign.key))
            ) {
                // TextUtils.isEmpty is true for a missing map entry, so absent UTM keys are
                // skipped; {campaign="spring", medium=""} writes only campaign="spring".
                if (!TextUtils.isEmpty(utmParamsJSON[u_2.UTMCampaign.key])) {
                    val value = utmParamsJSON[u_2.UTMCampaign.key]
                    val campaignKey = Ze.w_2.campaign.key
                    val installData = f.b
                    if (campaignKey != null) {
                        try {
                            (installData.g as JSONObject).putOpt(campaignKey, value)
                        } catch (e: JSONException) {
                            Ze.n_2.a(e.message)
                        }
                    }
                }
                if (!TextUtils.isEmpty(utmParamsJSON[u_2.UTMMedium.key])) {
                    val value = utmParamsJSON[u_2.UTMMedium.key]
                    val partnerKey = Ze.w_2.partner.key
                    val installData = f.b
                    if (partnerKey != null) {
                        try {
                            (installData.g as JSONObject).putOpt(partnerKey, value)
                        } catch (e: JSONException) {
                            Ze.n_2.a(e.message)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun guessMimeType(s: String): String? {
            if (s.isBlank()) return null

            val asciiStr = s.substringBefore('#').substringBefore('?')
            // Taking the last '/' segment first means a dot in a directory name such as
            // "v1.2/file" gives no extension; a name without a dot yields "" and so null.
            val index = asciiStr.substringAfterLast('/').substringAfterLast('.', "")

            if (index.isBlank()) return null

            val tail = index.lowercase()

            // The local U3.h_2.a table is checked first and wins over the platform MimeTypeMap for
            // the same extension.
            return (U3.h_2.a[tail] as String?)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(tail)
        }

        @JvmStatic
        fun createEnumEntries(entries: Array<out Enum<*>>): og.b_2 = og.b_2(entries)

        /**
         * Returns true if this type's constructor is a built-in function or suspend function class.
         */
        @JvmStatic
        fun hasExtensionReceiver(w: w_2): Boolean {
            return run {
                // Returns false when there is no descriptor; otherwise it checks only the
                // function-class kind and never looks at any receiver annotation.
                val receiverType = w.w().c() ?: return@run false
                val descriptor = receiverType
                val kind = getSwipeKind(descriptor)

                kind == Ig.h_2 || kind == Ig.k_2
            }
        }

        @JvmStatic
        fun getArityFromAnnotation(w: w_2): Int {
            // Counts the leading context receivers from the p_2.q annotation and returns 0 without
            // it; the cast expects the nh.k_2 wrapping a Number that `createFunctionType` stores
            // under Hg.q_2.e.
            val annotation = w.getAnnotations().o(p_2.q) ?: return 0
            val rawValue = B_2.i0(annotation.b(), Hg.q_2.e)
            return ((rawValue as nh.k_2).a as Number).toInt()
        }

        @JvmStatic
        fun getJvmNameFromAnnotation(w: w_2): ih.f_2? {
            val annotation =
                w.getAnnotations().o(p_2.r) ?: return null
            // Takes one value from the p_2.r annotation arguments; if it is not an nh.x_2 holding
            // a String, or fails ih.f_2.f, the result is null instead of an exception.
            val name = (ig.o_2.d1(
                annotation.b().values
            ) as? nh.x_2)?.a as String? ?: return null
            return if (ih.f_2.f(name)) ih.f_2.e(name) else null
        }

        @JvmStatic
        fun getSwipeAnchorsDefault(e: Ee.h_2, i: S.i_2): S.n_2 {
            // Resolves both ends of the selection with the same flag, which is true when e.k()
            // reports CROSSED, and stores that flag in the result.
            val isRtl = e.k() == S.j_2.CROSSED
            val anchors = e.g as x_2
            return S.n_2(
                anchors.resolveSwipeTarget(isRtl, true, i),
                anchors.resolveSwipeTarget(isRtl, false, i),
                isRtl
            )
        }

        @JvmStatic
        fun x_2.resolveSwipeTarget(isRtl: Boolean, isStart: Boolean, i: S.i_2): S.m {
            // Looks up the range around the raw start (b) or raw end (c). When the selection is
            // not crossed, the start takes range.start and the end takes range.end, so both ends
            // move outward; when it is crossed, the choice is reversed.
            val range = i.a(if (isStart) b else c, this)
            val offset = if (isRtl xor isStart) range.start else range.end
            return c(offset)
        }

        @JvmStatic
        fun updateSelectionAnchor(layout: Ee.h_2, info: x_2, previousAnchor: S.m): S.m {
            // `layout.e` selects which handle is moving; the other handle's raw offset is used
            // only to build the snapped anchor.
            val isStartHandle = layout.e
            val rawEnd = info.c
            val rawStart = info.b
            val currentRawOffset = if (isStartHandle) rawStart else rawEnd
            // The line lookup and snapped anchor are lazy, so each is computed at most once and
            // only on the branches that need it; NONE skips locking because they are used in this
            // call only.
            val currentRawLine = lazy(LazyThreadSafetyMode.NONE, L_2(info, currentRawOffset, 1))
            val otherRawOffset = if (isStartHandle) rawEnd else rawStart
            val snappedAnchor = lazy(
                LazyThreadSafetyMode.NONE,
                S.p_2(info, currentRawOffset, otherRawOffset, layout, currentRawLine)
            )
            // Unless previousAnchor.c equals 1L, the snapped anchor is returned without the
            // movement checks below.
            if (1L != previousAnchor.c) return snappedAnchor.value as S.m
            val previousRawOffset = info.d
            // A handle that has not moved keeps its previous anchor unchanged.
            if (currentRawOffset == previousRawOffset) return previousAnchor
            val textLayout = info.e as O_2
            val previousRawLine = textLayout.e(previousRawOffset)
            // Moving onto another line always snaps, whatever the direction.
            if ((currentRawLine.value as Number).toInt() != previousRawLine) return snappedAnchor.value as S.m
            val previousOffset = previousAnchor.b
            val previousWordBoundary = textLayout.k(previousOffset)
            val crossStatus = when {
                rawStart < rawEnd -> S.j_2.NOT_CROSSED
                rawStart > rawEnd -> S.j_2.CROSSED
                else -> S.j_2.COLLAPSED
            }
            // Expanding means moving away from the other handle, and the comparison flips for the
            // start handle and again when crossed; a previous raw offset of -1 counts as
            // expanding. Example: start handle, not crossed, previous 10, current 7 gives 7 < 10,
            // so the selection is expanding.
            val isExpanding = previousRawOffset == -1 || (currentRawOffset != previousRawOffset &&
                if (isStartHandle xor (crossStatus == S.j_2.CROSSED)) currentRawOffset < previousRawOffset
                else currentRawOffset > previousRawOffset)
            // Shrinking places the anchor exactly at the raw offset, with no snapping.
            if (!isExpanding) return info.c(currentRawOffset)
            // Snap to the word boundary only when the previous anchor sat on one
            return if (previousOffset != previousWordBoundary.start && previousOffset != previousWordBoundary.end) {
                info.c(currentRawOffset)
            } else {
                snappedAnchor.value as S.m
            }
        }

        @JvmStatic
        fun anchorAtOffset(anchor: S.m, info: x_2, offset: Int): S.m =
            S.m((info.e as O_2).a(offset), offset, anchor.c)

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // `first` goes in the high 32 bits and `second` in the low 32. The mask stops sign
            // extension: -1f has bits 0xBF800000, toLong gives 0xFFFFFFFFBF800000, and masking
            // gives 0x00000000BF800000. So (1f, -1f) packs to 0x3F800000BF800000.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun getSwipeKind(descriptor: Kg.i_2): Ig.l? {
            // Returns null unless the descriptor is a Kg.f_2 accepted by Hg.i_2.I and its
            // qualified name passes the d()/c() checks; the package and short name then select the
            // kind through Ig.n_2.b.a, which yields null when nothing matches.
            if (descriptor !is Kg.f_2) return null
            if (!Hg.i_2.I(descriptor)) return null
            val fqName = ph.d_2.h(descriptor)
            if (!fqName.d() || fqName.c()) return null
            val packageName = fqName.g().b()
            val className = fqName.f().b()
            return Ig.n_2.b.a(packageName, className)?.a
        }

        @JvmStatic
        fun Kg.v_2.buildJvmDescriptor(withReturnType: Boolean = true, withName: Boolean = true): String {
            // Builds a JVM method descriptor: name (or "<init>" for Kg.k_2), then the mapped
            // parameter types in parentheses, then the return type; a constructor with one
            // parameter that maps to "I" gives "<init>(I)V".
            val builder = StringBuilder()
            if (withName) {
                builder.append(if (this is Kg.k_2) "<init>" else (this as Ng.m).getName().b())
            }
            builder.append("(")
            val mappingMode = Ih.d_2.d
            val receiverParameter = H()
            // The receiver is written before the value parameters, so it becomes the first JVM
            // parameter.
            if (receiverParameter != null) {
                builder.append(
                    android.support.v4.media.session.a_2.J(receiverParameter.getType(), t.k, mappingMode) as bh.l
                )
            }
            for (parameter in y0()) {
                builder.append(
                    android.support.v4.media.session.a_2.J((parameter as U).getType(), t.k, mappingMode) as bh.l
                )
            }
            builder.append(")")
            if (withReturnType) {
                // Constructors return "V". Other functions also return "V" when their return type
                // matches p_2.d, passes the zh.b0_2.e check and they are not K_2; anything else
                // goes through the same type mapping.
                if (this is Kg.k_2) {
                    builder.append("V")
                } else if (Hg.i_2.E(getReturnType()!!, p_2.d) &&
                    !zh.b0_2.e(getReturnType()!!) && this !is K_2
                ) {
                    builder.append("V")
                } else {
                    builder.append(
                        android.support.v4.media.session.a_2.J(getReturnType()!!, t.k, mappingMode) as bh.l
                    )
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun buildJvmSignature(descriptor: Kg.b_2): String? {
            // Returns null when lh.d_2.o holds, when the container is not a Kg.f_2, when its
            // name's `e` flag is set, or when the original is not an M_2; otherwise it uses the
            // full descriptor with both name and return type.
            if (lh.d_2.o(descriptor)) return null
            val container = descriptor.p_4() as? Kg.f_2 ?: return null
            if (container.getName().e) return null
            val original = descriptor.b() as? M_2 ?: return null
            return h3.e_2.d0(container, original.buildJvmDescriptor())
        }

        @JvmStatic
        fun createFunctionType(
            builtIns: Hg.i_2,
            annotations: Lg.h_2,
            receiverType: w_2?,
            contextReceiverTypes: List<w_2>,
            parameterTypes: ArrayList<w_2>,
            returnType: w_2,
            suspendFunction: Boolean
        ): zh.A_2 {
            // The capacity counts context receivers, the optional receiver, the parameters and one
            // return slot, matching the order of the adds below.
            val arguments = ArrayList<S_2>(
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1
            )
            arguments.addAll(contextReceiverTypes.map { va.h_2.o(it) })
            // Ih.k_2.a receives the receiver projection, or null when there is no receiver, right
            // after the context receivers; this puts it at the index that
            // `getExtensionReceiverType` reads.
            Ih.k_2.a(arguments, if (receiverType != null) va.h_2.o(receiverType) else null)
            for (type in parameterTypes) {
                arguments.add(va.h_2.o(type))
            }
            arguments.add(va.h_2.o(returnType))
            // The return type is not counted: one context receiver, a receiver and two parameters
            // give 4, so "Function4", or builtIns.w(4) for a suspend function.
            val parameterCount =
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)
            val classDescriptor: Kg.f_2 = if (suspendFunction) {
                builtIns.w(parameterCount)
            } else {
                builtIns.k("Function$parameterCount")
            }
            var typeAnnotations = annotations
            if (receiverType != null) {
                val fqName = p_2.p
                // The receiver annotation is added only if it is not already present, so existing
                // annotations are never duplicated.
                if (!typeAnnotations.u(fqName)) {
                    val withReceiver = typeAnnotations + Lg.j_2(builtIns, fqName, emptyMap())
                    typeAnnotations = if (withReceiver.isEmpty()) Lg.g_2.a else Lg.i_2(withReceiver, 0)
                }
            }
            if (contextReceiverTypes.isNotEmpty()) {
                val count = contextReceiverTypes.size
                val fqName = p_2.q
                if (!typeAnnotations.u(fqName)) {
                    // Stores the context-receiver count as nh.k_2 under Hg.q_2.e, in the form that
                    // `getArityFromAnnotation` casts back.
                    val values = mapOf(Hg.q_2.e to nh.k_2(count))
                    val withContext = typeAnnotations + Lg.j_2(builtIns, fqName, values)
                    typeAnnotations = if (withContext.isNotEmpty()) Lg.i_2(withContext, 0) else Lg.g_2.a
                }
            }
            return zh.c_2.t(zh.c_2.C(typeAnnotations), classDescriptor, arguments)
        }

        @JvmStatic
        fun reverseMainAxis(offset: Long, orientation: i0_2): Long = when (orientation) {
            i0_2.Vertical -> z5.a_2.a(w0.b_2.e(offset), -w0.b_2.f(offset))
            i0_2.Horizontal -> z5.a_2.a(-w0.b_2.e(offset), w0.b_2.f(offset))
        }

        @JvmStatic
        fun offsetOnMainAxis(orientation: i0_2, value: Int): Long = when (orientation) {
            i0_2.Vertical -> na.m.o(0, value)
            i0_2.Horizontal -> na.m.o(value, 0)
        }

        @JvmStatic
        fun mainAxisValue(offset: Long, orientation: i0_2): Float = when (orientation) {
            i0_2.Vertical -> w0.b_2.f(offset)
            i0_2.Horizontal -> w0.b_2.e(offset)
        }

        @JvmStatic
        fun Modifier.shadow(elevation: Dp, shape: Shape, clip: Boolean = elevation > 0.dp): Modifier {
            return if (elevation > 0.dp || clip) {
                then(ShadowGraphicsLayerElement(elevation, shape, clip, DefaultShadowColor, DefaultShadowColor))
            } else {
                this
            }
        }

        @JvmStatic
        fun <T> stateInWhileSubscribed(flow: Xh.i_2<T>, scope: p2.a_2, initialValue: T): k0_2<T> =
            v_2.x(flow, scope, z0_2(5000L), initialValue)

        /**
         * Parses a "red, green, blue[, alpha]" string; alpha may be a 0..1 fraction or a 0..255 value.
         */
        @JvmStatic
        fun parseRgbaColor(defaultColor: Int, value: String?): Int {
            if (value == null) return defaultColor
            // Fewer than three comma parts return defaultColor, but a part that is not an integer
            // becomes 0: "x,20,30" gives red 0.
            val parts = value.split(",").takeIf { it.size >= 3 } ?: return defaultColor
            val trimmed = parts.map { it.trim() }
            val red = trimmed.getOrNull(0)?.toIntOrNull() ?: 0
            val green = trimmed.getOrNull(1)?.toIntOrNull() ?: 0
            val blue = trimmed.getOrNull(2)?.toIntOrNull() ?: 0
            var alpha = 255
            val alphaValue = trimmed.getOrNull(3)?.toFloatOrNull()
            if (alphaValue != null) {
                // Alpha in 0..1 is scaled: 0.5 gives 127.5, truncated to 127, and 1 gives 255.
                // Larger values are used as is, so 2 gives 2. Nothing is clamped to 0..255.
                alpha = (if (alphaValue in 0f..1f) alphaValue * 255 else alphaValue).toInt()
            }
            return android.graphics.Color.argb(alpha, red, green, blue)
        }

        @JvmStatic
        fun dimensionOrDefault(dimension: fj.e_2, scale: y3.g_2): Float {
            // Only y3.a_2 supplies its own value. FILL falls back to Float.MIN_VALUE, the smallest
            // positive float, not a negative one; FIT falls back to Float.MAX_VALUE.
            if (dimension is y3.a_2) return dimension.l
            return when (scale) {
                y3.g_2.FILL -> Float.MIN_VALUE
                y3.g_2.FIT -> Float.MAX_VALUE
            }
        }

        @JvmStatic
        fun textStyleWithColor(style: TextStyle, color: Color): TextStyle =
            style.copy(color = color)

        @JvmStatic
        fun writeFully(target: Gf.b_2, source: ByteBuffer) {
            val length = source.remaining()
            val writePosition = target.c
            val free = target.e - writePosition
            if (free < length) {
                throw InsufficientSpaceException(
                    "Not enough free space to write buffer content of $length bytes, available $free bytes."
                )
            }
            val memory = target.a
            // hasArray() is false for read-only buffers, and the isReadOnly check keeps array()
            // from throwing; other buffers take the put path, which advances the source itself.
            if (source.hasArray() && !source.isReadOnly) {
                val array = source.array()
                val offset = source.position() + source.arrayOffset()
                val size = source.remaining()
                val slice = ByteBuffer.wrap(array, offset, size).slice().order(ByteOrder.BIG_ENDIAN)
                // This copy does not move the source, so its position is set to the limit by hand
                // afterwards, leaving it fully consumed as on the put path; the call goes through
                // Buffer to bind to the base-class method.
                Df.b_2.a(slice, memory, 0, size, writePosition)
                (source as Buffer).position(source.limit())
            } else {
                na.m.X(memory, writePosition, source.remaining()).put(source)
            }
            // Advances the target by the bytes written, which happens only after a copy succeeds.
            target.a(length)
        }

        @JvmStatic
        fun getIntProperty(defaultValue: Int, name: String): Int {
            var value: String? = null
            try {
                // Reads "io.ktor.utils.io." + name. A SecurityException, a missing property or
                // text that is not an integer all fall back to defaultValue, so "12" gives 12 and
                // "abc" gives the default.
                value = System.getProperty("io.ktor.utils.io.$name")
            } catch (e: SecurityException) {
            }
            return value?.toIntOrNull() ?: defaultValue
        }

        @JvmStatic
        fun getOrNull(configuration: W0.k_2, key: W0.v_2): Any? = configuration.d[key]

        @JvmStatic
        fun Spanned.toAnnotatedString(style: TextStyle, linkColor: Color): AnnotatedString {
            // Links take linkColor with a transparent background, overriding the color and
            // background of `style`.
            val linkStyle = style.copy(color = linkColor, background = Color.Transparent)
            val builder = AnnotatedString.Builder(length)
            builder.append(this)
            // Asking for Any returns spans of every type in the text.
            val spans = getSpans(0, builder.length, Any::class.java)
            for (span in spans) {
                val range = TextRange(getSpanStart(span), getSpanEnd(span))
                val start = range.start
                val end = range.end
                when (span) {
                    // absolute sizes are ignored; the text style's size applies
                    is AbsoluteSizeSpan -> Unit
                    is AlignmentSpan -> {
                        val textAlign = when (span.alignment) {
                            Layout.Alignment.ALIGN_NORMAL -> TextAlign.Start
                            Layout.Alignment.ALIGN_CENTER -> TextAlign.Center
                            Layout.Alignment.ALIGN_OPPOSITE -> TextAlign.End
                            else -> TextAlign.Unspecified
                        }
                        builder.addStyle(ParagraphStyle(textAlign = textAlign), start, end)
                    }
                    is BackgroundColorSpan -> builder.addStyle(
                        SpanStyle(fontSize = style.fontSize, background = Color(span.backgroundColor)),
                        start, end
                    )
                    is ForegroundColorSpan -> builder.addStyle(
                        SpanStyle(color = Color(span.foregroundColor), fontSize = style.fontSize),
                        start, end
                    )
                    is RelativeSizeSpan -> builder.addStyle(SpanStyle(fontSize = style.fontSize), start, end)
                    is StrikethroughSpan -> builder.addStyle(
                        SpanStyle(fontSize = style.fontSize, textDecoration = TextDecoration.LineThrough),
                        start, end
                    )
                    is StyleSpan -> {
                        // Only BOLD, ITALIC and BOLD_ITALIC produce a style; NORMAL adds nothing,
                        // not even the font size.
                        val spanStyle = when (span.style) {
                            Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                            Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                            Typeface.BOLD_ITALIC -> SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            )
                            else -> null
                        }
                        if (spanStyle != null) {
                            builder.addStyle(spanStyle.copy(fontSize = style.fontSize), start, end)
                        }
                    }
                    is SubscriptSpan -> builder.addStyle(
                        SpanStyle(fontSize = style.fontSize, baselineShift = BaselineShift.Subscript),
                        start, end
                    )
                    is SuperscriptSpan -> builder.addStyle(
                        SpanStyle(fontSize = style.fontSize, baselineShift = BaselineShift.Superscript),
                        start, end
                    )
                    is TypefaceSpan -> {
                        val fontFamily: FontFamily? = when (span.family) {
                            "cursive" -> FontFamily.Cursive
                            "monospace" -> FontFamily.Monospace
                            "sans-serif" -> FontFamily.SansSerif
                            "serif" -> FontFamily.Serif
                            else -> {
                                val family = span.family
                                if (!family.isNullOrEmpty()) {
                                    // fall back to no family when the name resolves to the default typeface
                                    Typeface.create(family, Typeface.NORMAL)
                                        .takeIf {
                                            it != Typeface.DEFAULT &&
                                                it != Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                                        }
                                        ?.let { FontFamily(it) }
                                } else {
                                    null
                                }
                            }
                        }
                        // A span is added even when fontFamily is null, so the range still gets
                        // style.fontSize.
                        builder.addStyle(
                            SpanStyle(fontFamily = fontFamily).copy(fontSize = style.fontSize),
                            start, end
                        )
                    }
                    is UnderlineSpan -> builder.addStyle(
                        SpanStyle(fontSize = style.fontSize, textDecoration = TextDecoration.Underline),
                        start, end
                    )
                    is URLSpan -> {
                        // The URL annotation added here is what LinkText looks up on click; a
                        // URLSpan with a null url is styled as a link but does not open anything.
                        builder.addStyle(linkStyle.toSpanStyle(), start, end)
                        val url = span.url
                        if (url != null) {
                            builder.addUrlAnnotation(UrlAnnotation(url), start, end)
                        }
                    }
                }
            }
            return builder.toAnnotatedString()
        }

        @Composable
        @JvmStatic
        fun animateBorderStrokeAsState(
            enabled: Boolean,
            isError: Boolean,
            interactionSource: InteractionSource,
            colors: T.g0_2,
            focusedBorderThickness: Dp,
            unfocusedBorderThickness: Dp
        ): State<BorderStroke> {
            val focused by interactionSource.collectIsFocusedAsState()
            val indicatorFocused by interactionSource.collectIsFocusedAsState()
            // Priority is disabled, then error, then focused, then unfocused; a disabled field
            // that has an error shows colors.h.
            val targetColor = when {
                !enabled -> colors.h
                isError -> colors.g
                indicatorFocused -> colors.e
                else -> colors.f
            }
            // When enabled, color and thickness animate over 150 ms; when disabled they change at
            // once, and thickness always stays at the unfocused value.
            val color = if (enabled) {
                animateColorAsState(targetColor, tween(durationMillis = 150))
            } else {
                rememberUpdatedState(targetColor)
            }
            val targetThickness = if (focused) focusedBorderThickness else unfocusedBorderThickness
            val thickness = if (enabled) {
                animateDpAsState(targetThickness, tween(durationMillis = 150))
            } else {
                rememberUpdatedState(unfocusedBorderThickness)
            }
            // A new BorderStroke is built on each recomposition from the current animated values.
            return rememberUpdatedState(BorderStroke(thickness.value, SolidColor(color.value)))
        }

        @Composable
        @JvmStatic
        fun ExpandableHtmlText(
            spanned: Spanned?,
            textColor: Color,
            linkColor: Color,
            style: TextStyle,
            modifier: Modifier
        ) {
            if (spanned == null) return
            // `remember` keeps the toggle across recompositions but not across recreation of the
            // composition.
            var expanded by remember { mutableStateOf(false) }
            val textStyle = textStyleWithColor(style, textColor)
            val text = spanned.toAnnotatedString(textStyle, linkColor).trim()
            val animatedModifier = modifier.animateContentSize()
            val annotated = buildAnnotatedString {
                // texts up to 250 characters are shown in full, longer ones get an expand/collapse toggle
                if (text.length <= 250) {
                    append(text)
                } else {
                    if (!expanded) {
                        // Example: for 400 characters the preview keeps the first 250, drops
                        // trailing whitespace and then trailing dots, and appends "…", so "the
                        // end.." becomes "the end…".
                        val preview = text.subSequence(0, text.length.coerceAtMost(250))
                        append(preview.trimEnd().dropLastWhile { it == '.' })
                        append("\u2026")
                    } else {
                        append(text)
                    }
                    append('\n')
                    // The "expand" string annotation around the toggle label is the only string
                    // annotation added here, so LinkText's fallback click path reaches the toggle;
                    // the two pops close the style and then the annotation.
                    pushStringAnnotation("expand", "")
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline))
                    append(stringResource(if (expanded) 2132084230 else 2132084231))
                    pop()
                    pop()
                }
            }
            // The callback ignores which annotation was clicked and flips `expanded`; URL
            // annotations are handled first in LinkText and never reach it.
            LinkText(annotated, textStyle, animatedModifier, onAnnotationClick = { expanded = !expanded })
        }

        @Composable
        @JvmStatic
        fun LinkText(
            text: AnnotatedString,
            style: TextStyle,
            modifier: Modifier,
            onAnnotationClick: (AnnotatedString.Range<String>) -> Unit = {}
        ) {
            // On a click, the first URL annotation at the offset is opened; otherwise the first
            // string annotation there goes to onAnnotationClick; a click with neither does
            // nothing.
            val uriHandler = LocalUriHandler.current
            ClickableText(
                text = text,
                modifier = modifier,
                style = style,
                onClick = { offset ->
                    val urlAnnotation = text.getUrlAnnotations(offset, offset).firstOrNull()
                    if (urlAnnotation != null) {
                        uriHandler.openUri(urlAnnotation.item.url)
                    } else {
                        text.getStringAnnotations(offset, offset).firstOrNull()?.let(onAnnotationClick)
                    }
                }
            )
        }

        @Composable
        @JvmStatic
        fun HtmlText(
            spanned: Spanned?,
            textColor: Color,
            linkColor: Color,
            style: TextStyle,
            modifier: Modifier = Modifier
        ) {
            // Null text renders nothing. The conversion uses the caller's `style`, while
            // ClickableText gets the copy with textColor applied; there is no expand toggle.
            if (spanned == null) return
            val textStyle = textStyleWithColor(style, textColor)
            LinkText(
                buildAnnotatedString { append(spanned.toAnnotatedString(style, linkColor)) },
                textStyle,
                modifier
            )
        }
    }
}
