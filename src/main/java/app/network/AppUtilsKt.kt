/*
 * Top-level helpers of several unrelated kinds. writeValue and toByteArray encode key/value data
 * as tagged binary, and readValue decodes one value by the same tags, so the tag numbers in both
 * must stay in step. readCacheResponse parses exactly the line layout that writeResponseHeaders
 * emits. readAllBytes fills a queue of growing chunks that assembleBytes joins. Other helpers
 * cover Compose screens, back and gesture handling, TextView baseline padding, reflective property
 * callers, serial descriptor builders, and item loading from an EventSource that filters
 * exclusions and follows url-typed links; the cached check-circle icon is the only shared mutable
 * state.
 */
package app.network

import android.content.Context
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.UserManager
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.widget.TextView
import androidx.activity.BackEventCompat
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.synotec.presents.R
import com.synotec.presents.data.model.InsensitiveCaseMap
import com.synotec.presents.data.model.Item
import app.settings2.ItemHandlerRegistry
import interactor.ExcludedItemsInteractor
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.isActive
import okio.BufferedSink
import okio.BufferedSource
import org.json.JSONObject
import app.data2.EventSource
import ui.colors.AegColorRole as ColorKey
import theme.ColorProvider
import theme.CustomColorsPalette
import theme.LocalCustomColorsPalette
import theme.LocalCustomTypography
import theme.ThemedColor
import ui.ContentCardBody
import ui.ContentItem
import ui.ItemList
import ui.ItemScreenBody
import ui.ItemScreenData
import ui.ItemViewModel
import ui.ListScreenState
import ui.RefreshableContent
import ui.ScreenParams
import ui.ScreenScaffold
import ui.ScreenType
import util.isType

const val TYPE_NONE = 0

@Throws(IOException::class)
fun readValue(dis: DataInputStream, valueType: Byte): Serializable? = when (valueType.toInt()) {
    0 -> null
    1 -> dis.readBoolean()
    2 -> dis.readByte()
    3 -> dis.readInt()
    4 -> dis.readLong()
    5 -> dis.readFloat()
    6 -> dis.readDouble()
    7 -> dis.readUTF()
    8 -> Array(dis.readInt()) { dis.readBoolean() }
    9 -> Array(dis.readInt()) { dis.readByte() }
    10 -> Array(dis.readInt()) { dis.readInt() }
    11 -> Array(dis.readInt()) { dis.readLong() }
    12 -> Array(dis.readInt()) { dis.readFloat() }
    13 -> Array(dis.readInt()) { dis.readDouble() }
    // The sentinel string marks a null element in a string array
    14 -> Array(dis.readInt()) {
        // writeValue writes this sentinel for null or non-String elements, so the round trip
        // brings those elements back as null.
        dis.readUTF().takeUnless { it == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d" }
    }
    else -> error("Unsupported type $valueType")
}

/**
 * Supplies the receiver for the bound callers that createPropertyCaller and fieldAccessor build in
 * the branches where m() is true.
 */
fun getBoundReceiver(property: Eg.l0_2): Any? {
    val impl = property.s()
    val descriptor = impl.i()
    return zb.a_2.p(impl.m_2, descriptor)
}

/**
 * Null until getCheckCircleIcon first runs; after that it holds the built icon, and each later
 * call returns it.
 */
var cachedCheckCircleIcon: ImageVector? = null

/**
 * Builds the 24x24 vector once and serves the cached instance on every later call.
 */
fun getCheckCircleIcon(): ImageVector {
    cachedCheckCircleIcon?.let { return it }

    val icon = ImageVector.Builder(
        name = "Filled.CheckCircle",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false,
    ).apply {
        // The first subpath is the circle of radius 10 centred at (12,12): one explicit curve,
        // then reflective curves that mirror the previous control point to close the remaining
        // quadrants.
        path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            close()

            // The check mark runs (10,17) to (5,12) to (6.41,10.59) to (10,14.17) to (17.59,6.58)
            // to (19,8), and then back to (10,17) through the relative (-9,9).
            moveTo(10f, 17f)
            lineToRelative(-5f, -5f)
            lineToRelative(1.41f, -1.41f)
            lineTo(10f, 14.17f)
            lineToRelative(7.59f, -7.59f)
            lineTo(19f, 8f)
            lineToRelative(-9f, 9f)
            close()
        }
    }.build()

    // Stores the new icon in the cache before returning it.
    return icon.also { cachedCheckCircleIcon = it }
}

const val SORT_NONE = 0

/**
 * Fetches the folder's posts and keeps, in their original order, only those the interactor allows;
 * an empty folder gives an empty list.
 */
suspend fun EventSource.filterItems(
    folderId: Int,
    predicate: ExcludedItemsInteractor
): List<Item> = posts(folderId).filter { post -> predicate.isAllowed(post) }

/**
 * flowOf(Unit) emits once, so each collection runs filterItems exactly once and emits one list;
 * collecting again runs the query again.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun EventSource.filteredItemsFlow(
    folderId: Int,
    excludedItemsInteractor: ExcludedItemsInteractor
): Flow<List<Item>> = flowOf(Unit).mapLatest { filterItems(folderId, excludedItemsInteractor) }

/**
 * Only the first active item is checked; if the interactor rejects it, the result is null and no
 * later item is tried.
 */
suspend fun EventSource.firstMatchingItem(
    folderId: Int,
    predicate: ExcludedItemsInteractor
) = getFirstActive(folderId)?.takeIf { predicate.isAllowed(it) }

/**
 * Yields null when there is no active item, or when the first one is of type "menu" and
 * menuHandler matches it with a null second argument; otherwise yields that item.
 */
suspend fun EventSource.loadVisibleItem(folderId: Int) = getFirstActive(
    folderId
)?.takeUnless { it.isType("menu") && ItemHandlerRegistry.menuHandler.matches(it, null) }

/**
 * Checking has() first avoids the JSONException that getString throws for an absent key.
 */
fun JSONObject.getStringOrNull(key: String) = if (has(key)) getString(key) else null

const val MODE_NONE = 0

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V>.getWithDefault(key: K): V {
    if (this is ig.D_2) {
        val map = d
        val value = map[key]
        return (if (value == null && !map.containsKey(key)) e.invoke(key) else value) as V
    }
    val value = get(key)
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    return value as V
}

/**
 * On API 28 and above the work is handed to C1.a_2.n. Below that, the result is built from a
 * copied paint, a text direction heuristic, and the view's break strategy and hyphenation
 * frequency.
 */
fun q.Y_2.toTextLayoutInput(): M1.c_2 {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 28) {
        return M1.c_2(C1.a_2.n(this))
    }
    // A copy, so the returned object holds its own TextPaint rather than the view's.
    val textPaint = TextPaint(paint)
    var heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = breakStrategy
    val hyphenationFrequency = hyphenationFrequency
    // Password fields get a plain left-to-right heuristic whatever the view's direction settings
    // are.
    if (transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
    } else if (sdkInt >= 28 && (inputType and 0xf) == 3) {
        val directionality = Character.getDirectionality(
            C1.a_2.c(DecimalFormatSymbols.getInstance(textLocale))[0].codePointAt(0)
        )
        heuristic = if (directionality.toInt() != 1 && directionality.toInt() != 2) {
            TextDirectionHeuristics.LTR
        } else {
            TextDirectionHeuristics.RTL
        }
    } else {
        // Values 2, 3, 4, 5 and 7 pick fixed heuristics, and 6 keeps FIRSTSTRONG_LTR. Any value
        // without a branch, such as 0 or 1, switches to FIRSTSTRONG_RTL only when layoutDirection
        // is 1; otherwise it stays FIRSTSTRONG_LTR.
        val isRtl = layoutDirection == 1
        when (textDirection) {
            2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
            3 -> heuristic = TextDirectionHeuristics.LTR
            4 -> heuristic = TextDirectionHeuristics.RTL
            5 -> heuristic = TextDirectionHeuristics.LOCALE
            6 -> {}
            7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
            else -> if (isRtl) {
                heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
            }
        }
    }
    return M1.c_2(textPaint, heuristic, breakStrategy, hyphenationFrequency)
}

/**
 * True only when all eight radius components equal the top-left x radius. Corners all (8,8) give
 * true, one corner of (8,4) gives false, and all-zero radii also give true.
 */
fun RoundRect.isCircularRoundRect(): Boolean {
    val radius = topLeftCornerRadius.x
    return radius == topLeftCornerRadius.y &&
        radius == topRightCornerRadius.x && radius == topRightCornerRadius.y &&
        radius == bottomRightCornerRadius.x && radius == bottomRightCornerRadius.y &&
        radius == bottomLeftCornerRadius.x && radius == bottomLeftCornerRadius.y
}

/**
 * Only ASCII A–Z count, so 'É' gives false. An index outside the string throws instead of
 * returning false.
 */
fun isUpperCaseAt(index: Int, text: String): Boolean {
    val char = text[index]
    return char in 'A'..'Z'
}

/**
 * Asks UserManager whether the current user is unlocked, an API introduced in API 24.
 */
val Context.isUserUnlocked get() = getSystemService(UserManager::class.java).isUserUnlocked

/**
 * An item of type "url" whose content parses as an Int names another item. That item is loaded,
 * and this item's image, name, title and unpublished flag are laid over it. Extras are merged with
 * this item's entries winning on duplicate keys, because the right side of + overrides. The result
 * is then resolved again, so chains are followed to a non-link. For example, content "42" loads
 * item 42. A missing target gives null, and non-url or non-numeric content returns this item
 * unchanged.
 */
suspend fun Item.resolveLinkedItem(repository: EventSource): Item? = when {
    !isType("url") || content.toIntOrNull() == null -> this
    else -> repository.loadItemById(content)?.let { linked ->
        linked.copy(
            imageUrl = imageUrl,
            name = name,
            title = title,
            unpublished = unpublished,
            extraProperties = InsensitiveCaseMap(linked.extraProperties + extraProperties)
        ).resolveLinkedItem(repository)
    }
}

/**
 * Null when no item has this id; otherwise the item after following any url links.
 */
suspend fun EventSource.loadItemById(id: Int): Item? = getById(id)?.resolveLinkedItem(this)

/**
 * Non-numeric ids give null without querying the source.
 */
suspend fun EventSource.loadItemById(id: String): Item? = id.toIntOrNull()?.let { loadItemById(it) }

/**
 * Reads the layout that writeResponseHeaders writes: the code, the sent and received times in
 * milliseconds, a header count, then one "name:value" line per header value. readUtf8LineStrict
 * throws EOFException if the source ends before a newline, and a non-numeric field throws
 * NumberFormatException.
 */
fun BufferedSource.readCacheResponse(): M3.v_2 {
    val code = readUtf8LineStrict(Long.MAX_VALUE).toInt()
    val sentRequestAtMillis = readUtf8LineStrict(Long.MAX_VALUE).toLong()
    val receivedResponseAtMillis = readUtf8LineStrict(Long.MAX_VALUE).toLong()
    val headers = LinkedHashMap<String, MutableList<String>>()
    val headerCount = readUtf8LineStrict(Long.MAX_VALUE).toInt()
    for (i in 0 until headerCount) {
        val line = readUtf8LineStrict(Long.MAX_VALUE)
        val pos = line.indexOf(':')
        require(pos != -1) { "Unexpected header: $line" }
        // Names are trimmed and lowercased, so names differing only in case share one list; values
        // keep their spacing and their order of appearance.
        val name = line.substring(0, pos).trim().lowercase()
        val value = line.substring(pos + 1)
        headers.getOrPut(name) { ArrayList() }.add(value)
    }
    return M3.v_2(code, sentRequestAtMillis, receivedResponseAtMillis, M3.t(headers.toMap()), null, null)
}

/** Adjusts the top padding so the first baseline is [offset] pixels below the view top. */
fun TextView.setFirstBaselineToTopHeight(offset: Int) {
    ed.u0_2.n(offset)
    if (Build.VERSION.SDK_INT >= 28) {
        C1.a_2.q(this, offset)
        return
    }

    // Both top and ascent are negative offsets above the baseline, so adding one to offset gives
    // the padding. For example, offset 40 with ascent -30 gives a top padding of 10. When offset
    // is not larger than that distance, the padding is left unchanged.
    val overHeight = paint.fontMetricsInt.run { if (includeFontPadding) top else ascent }
    if (offset > abs(overHeight)) {
        setPadding(paddingLeft, offset + overHeight, paddingRight, paddingBottom)
    }
}

/** Adjusts the bottom padding so the last baseline is [textHeight] pixels above the view bottom. */
fun TextView.setLastBaselineToBottomHeight(textHeight: Int) {
    ed.u0_2.n(textHeight)
    // bottom and descent are positive offsets below the baseline. For example, textHeight 20 with
    // descent 6 gives a bottom padding of 14, and a smaller textHeight leaves the padding alone.
    val underHeight = paint.fontMetricsInt.run { if (includeFontPadding) bottom else descent }
    if (textHeight > abs(underHeight)) {
        setPadding(paddingLeft, paddingTop, paddingRight, textHeight - underHeight)
    }
}

fun TextView.setLineHeightPx(height: Int) {
    ed.u0_2.n(height)
    // getFontMetricsInt(null) returns the font's own line spacing, which is the baseline that the
    // requested height is compared against.
    val lineHeight = paint.getFontMetricsInt(null)
    // The difference is added as extra spacing with multiplier 1. For example, height 24 on a
    // 19-pixel font adds 5, and height 16 adds -3; equal values change nothing.
    if (height.toInt() != lineHeight) {
        // Set the line spacing according to the font metrics
        setLineSpacing((height - lineHeight).toFloat(), 1f)
    }
}

/**
 * Shrinks both radii by value, clamping each at zero: (10,4) deflated by 6 becomes (4,0).
 */
fun CornerRadius.deflateSize(value: Float): CornerRadius =
    CornerRadius(max(0f, x - value), max(0f, y - value))

@Throws(IOException::class)
fun com.google.firebase.messaging.d_2.readAllBytes(): ByteArray {
    val buffers = ArrayDeque<ByteArray>(20)
    var bufferSize = min(8192, max(128, Integer.highestOneBit(0) * 2))
    var totalLen = 0
    // 2147483639 is the largest array size that can be allocated
    while (totalLen < 2147483639) {
        val chunkSize = min(bufferSize, 2147483639 - totalLen)
        val buffer = ByteArray(chunkSize)
        buffers.add(buffer)
        var offset = 0
        while (offset < chunkSize) {
            val read = read(buffer, offset, chunkSize - offset)
            if (read == -1) {
                // totalLen may be less than the sizes of all allocated chunks combined;
                // assembleBytes copies only totalLen bytes.
                return assembleBytes(buffers, totalLen)
            }
            offset += read
            totalLen += read
        }
        val grown = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        bufferSize = when {
            grown > Int.MAX_VALUE.toLong() -> Int.MAX_VALUE
            grown < Int.MIN_VALUE.toLong() -> Int.MIN_VALUE
            else -> grown.toInt()
        }
    }

    // Once the size limit is filled, reading one more byte tells whether the input really ended
    // there.
    if (read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return assembleBytes(buffers, 2147483639)
}

/** Serializes the work data values to a byte array. */
fun toByteArray(data: Y2.k_2): ByteArray {
    // The layout is a short magic number, the short version 1, an Int entry count, then each entry
    // as writeValue writes it. Every key is cast to String, so a non-String key throws
    // ClassCastException.
    try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val dataOutputStream = DataOutputStream(byteArrayOutputStream)
        dataOutputStream.use { dos ->
            // Magic number allows for some protection against invalid input.
            dos.writeShort(-21521)
            dos.writeShort(1)
            dos.writeInt(data.a.size)
            for ((key, value) in data.a) {
                writeValue(dos, key as String, value)
            }
            dos.flush()
            // The size check runs only after the whole payload is written. Exceeding 10240 bytes
            // throws IllegalStateException, which the IOException handler below does not catch.
            check(dos.size() <= 10240) {
                "Data cannot occupy more than 10240 bytes when serialized"
            }
            // Returning inside use still closes the DataOutputStream before the bytes leave.
            return byteArrayOutputStream.toByteArray()
        }
    } catch (e: IOException) {
        Y2.z_2.d().c(Y2.l.a, "Error in Data#toByteArray: ", e)
    }

    // Reached only after an IOException has been logged; the caller then gets an empty array
    // instead of an exception.
    return ByteArray(0)
}

@Throws(IOException::class)
fun writeValue(dos: DataOutputStream, key: String, value: Any?) {
    val type: Int
    when (value) {
        null -> {
            type = 0
            dos.writeByte(type)
        }
        is Boolean -> {
            type = 1
            dos.writeByte(type)
            dos.writeBoolean(value)
        }
        is Byte -> {
            type = 2
            dos.writeByte(type)
            dos.writeByte(value.toInt())
        }
        is Int -> {
            type = 3
            dos.writeByte(type)
            dos.writeInt(value)
        }
        is Long -> {
            type = 4
            dos.writeByte(type)
            dos.writeLong(value)
        }
        is Float -> {
            type = 5
            dos.writeByte(type)
            dos.writeFloat(value)
        }
        is Double -> {
            type = 6
            dos.writeByte(type)
            dos.writeDouble(value)
        }
        is String -> {
            type = 7
            dos.writeByte(type)
            dos.writeUTF(value)
        }
        is Array<*> -> {
            // The array's exact runtime class must match one of these boxed array classes. An
            // Array<Any> holding Strings throws here. Primitive arrays such as IntArray are not
            // Array<*>, so they reach the outer else.
            type = when (value.javaClass) {
                Array<Boolean>::class.java -> 8
                Array<Byte>::class.java -> 9
                Array<Int>::class.java -> 10
                Array<Long>::class.java -> 11
                Array<Float>::class.java -> 12
                Array<Double>::class.java -> 13
                Array<String>::class.java -> 14
                else -> throw IllegalArgumentException(
                    "Unsupported value type " + value::class.qualifiedName
                )
            }
            dos.writeByte(type)
            dos.writeInt(value.size)
            for (element in value) {
                when (type) {
                    // Null or mistyped elements are written as false, zero, or the string
                    // sentinel; only the string sentinel maps back to null in readValue.
                    8 -> dos.writeBoolean(element as? Boolean ?: false)
                    9 -> dos.writeByte((element as? Byte)?.toInt() ?: 0)
                    10 -> dos.writeInt(element as? Int ?: 0)
                    11 -> dos.writeLong(element as? Long ?: 0L)
                    12 -> dos.writeFloat(element as? Float ?: 0f)
                    13 -> dos.writeDouble(element as? Double ?: 0.0)
                    14 -> dos.writeUTF(element as? String ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
                }
            }
        }
        else -> throw IllegalArgumentException(
            "Unsupported value type " + value::class.simpleName
        )
    }

    dos.writeUTF(key)
}

/**
 * Only A–Z are lowered, independent of locale; "ÄB" becomes "Äb".
 */
fun String.toLowerCaseAscii() = buildString {
    this@toLowerCaseAscii.forEach { char -> append(if (char in 'A'..'Z') char.lowercaseChar() else char) }
}

/**
 * On API 26 and above, an R1.j_2 instance is replaced by its a property. Any other value,
 * including null, comes back unchanged, which reverses what wrapActionModeCallback does.
 */
fun ActionMode.Callback?.unwrapActionModeCallback() = when {
    this is R1.j_2 && Build.VERSION.SDK_INT >= 26 -> a
    else -> this
}

@Composable
fun EmptyStateContent(
    screenType: ScreenType,
    modifier: Modifier,
) {
    // Emits nothing for every screen type other than Empty.
    if (screenType != ScreenType.Empty) {
        return
    }

    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is decorative, with a null content description, and is tinted with the
        // palette's primary text colour.
        Image(
            painter = painterResource(2131231351),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalCustomColorsPalette.current.textPrimaryColor),
        )

        Text(
            text = stringResource(R.string.extra_app_settings_screen_no_result_texts),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 80.dp, top = 20.dp, end = 80.dp),
            color = LocalCustomColorsPalette.current.textPrimaryColor,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.body,
        )
    }
}

/**
 * Wraps the map in ig.D_2, the type whose missing-key path getWithDefault answers through e.
 */
fun createInsensitiveCaseMap(
    map: HashMap<String, Any?>,
    caseSensitive: com.belrelia.sdk.features.b_2,
): Map<String, Any?> {
    return ig.D_2(map, caseSensitive)
}

/**
 * Copies the default configuration from si.d_2.d into the builder, applies the caller's lambda,
 * validates the indent, and then builds. The builder fields are passed to si.k_2 in a different
 * order from the one in which they are filled, so positions must be matched one by one when either
 * side changes.
 */
fun buildJson(
    builderAction: si.i_2.() -> Unit,
): si.r_2 {
    val from = si.d_2.d
    val builder = si.i_2()
    val configuration = from.a
    builder.a = configuration.a
    builder.b = configuration.f
    builder.c = configuration.b
    builder.d = configuration.c
    builder.e = configuration.e
    val prettyPrintIndent = configuration.g
    builder.f = prettyPrintIndent
    builder.g = configuration.h
    builder.h = configuration.k
    builder.i = configuration.j
    builder.j = configuration.i
    builder.k = configuration.d
    builder.l = from.b
    builder.builderAction()
    // With builder.e false, the indent must remain four spaces. With it true, a custom indent may
    // contain only space, tab, CR and LF: "\t" passes, while "--" throws IllegalArgumentException.
    if (!builder.e) {
        if (builder.f != "    ") {
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }
    } else if (builder.f != "    ") {
        for (char in builder.f) {
            if (char != ' ' && char != '\t' && char != '\r' && char != '\n') {
                throw IllegalArgumentException(
                    "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.f}"
                )
            }
        }
    }
    val jsonConfiguration = si.k_2(
        builder.a,
        builder.c,
        builder.d,
        builder.k,
        builder.e,
        builder.b,
        builder.f,
        builder.g,
        builder.j,
        builder.i,
        builder.h,
    )
    return si.r_2(jsonConfiguration, builder.l)
}

fun wrapActionModeCallback(
    actionModeCallback: ActionMode.Callback?,
    textView: TextView,
) = when {
    // Only API 26 and 27 wrap a callback. Null and already-wrapped callbacks pass through, so
    // repeated calls never nest wrappers.
    actionModeCallback !is R1.j_2 && actionModeCallback !=
        null && Build.VERSION.SDK_INT in 26..27 -> R1.j_2(
        actionModeCallback,
        textView,
    )
    else -> actionModeCallback
}

@Composable
fun BackHandler(
    enabled: Boolean,
    onBack: suspend (Flow<BackEventCompat>) -> Unit,
) {
    // Holds the latest onBack, so a recomposition with a new lambda needs no new callback object.
    val currentOnBack by rememberUpdatedState(newValue = onBack)

    val onBackScope = rememberCoroutineScope()

    // The callback object is created once, with the enabled value from the first composition;
    // later values arrive through the LaunchedEffect below.
    val callback = remember {
        f.k_2(enabled).apply {
            d = onBackScope
            e = currentOnBack
        }
    }

    // Re-runs during composition whenever the lambda or scope changes, pushing both into the
    // existing callback.
    remember(currentOnBack, onBackScope) {
        callback.e = currentOnBack
        callback.d = onBackScope
    }

    LaunchedEffect(enabled) {
        callback.isEnabled = enabled
    }

    // Throws IllegalStateException when no dispatcher owner is provided in the composition.
    val backDispatcher = (LocalOnBackPressedDispatcherOwner.current
        ?: throw IllegalStateException(
            "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
        )).onBackPressedDispatcher

    val lifecycleOwner = LocalLifecycleOwner.current

    // Registration is tied to the lifecycle owner. It is removed on dispose, and re-added when
    // either the owner or the dispatcher changes.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, callback)
        onDispose {
            callback.remove()
        }
    }
}

/**
 * Emits the line layout that readCacheResponse parses. Names are written as stored, and
 * readCacheResponse lowercases them again.
 */
fun writeResponseHeaders(
    response: M3.v_2,
    writer: BufferedSink,
) {
    writer.writeDecimalLong(response.a.toLong())
    writer.writeByte('\n'.code)
    writer.writeDecimalLong(response.b)
    writer.writeByte('\n'.code)
    writer.writeDecimalLong(response.c)
    writer.writeByte('\n'.code)

    val varyHeaders = response.d

    // The count is the number of value lines rather than distinct names: {"a":[x,y], "b":[z]}
    // writes 3.
    writer.writeDecimalLong(varyHeaders.a.values.sumOf(List<String>::size).toLong())
    writer.writeByte('\n'.code)

    for (pair in varyHeaders.a) {
        val (name, values) = pair
        for (value in values) {
            writer.writeUtf8(name)
            writer.writeUtf8(":")
            writer.writeUtf8(value)
            writer.writeByte('\n'.code)
        }
    }
}

/**
 * Rejects blank names. It also rejects a name that equals, ignoring case, any key's simpleName as
 * transformed by ri.i0_2.a, either alone or prefixed with "kotlin.". Otherwise it returns an
 * ri.h0_2 carrying the name and pi.e_2.m.
 */
fun requireUniqueSerialName(serialName: String): ri.h0_2 {
    val kind = pi.e_2.m
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    for (primitive in ri.i0_2.a.keys) {
        val simpleName = ri.i0_2.a(primitive.simpleName!!)
        if (serialName.equals("kotlin.$simpleName", ignoreCase = true) ||
            serialName.equals(simpleName, ignoreCase = true)
        ) {
            throw IllegalArgumentException(
                """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exist ${ri.i0_2.a(simpleName)}Serializer.
                Please refer to SerialDescriptor documentation for additional information.
                """.trimIndent(),
            )
        }
    }
    return ri.h0_2(serialName, kind)
}

fun hi.u_2.setDurationZero() {
    l(hi.f0_2.ZERO)
}

@Composable
fun ContentCard(
    item: ContentItem,
    modifier: Modifier = Modifier,
    onClick: (ContentItem) -> Unit,
) {
    // Full width with 8dp outer padding and 6dp corners; clicks are handled inside
    // ContentCardBody.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(
            containerColor = LocalCustomColorsPalette.current.secondaryLighterColor,
        ),
    ) {
        ContentCardBody(item, onClick)
    }
}

@Suppress("UNCHECKED_CAST")
fun lenientFormat(
    template: String?,
    vararg args: Any?,
): String {
    // The arguments are replaced in place by their string forms
    val arguments = args as Array<Any?>
    for (index in arguments.indices) {
        val arg = arguments[index]
        arguments[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // Default Object#toString() form
                val objectToString =
                    "${arg.javaClass.name}@${
                        Integer.toHexString(
                            System.identityHashCode(
                                arg,
                            ),
                        )
                    }"
                val logger = Logger.getLogger("com.google.common.base.Strings")
                logger.logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for $objectToString",
                    e,
                )
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
    }

    val TOKEN = "%s"

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template!!.length + 16 * arguments.size)
    var templateStart = 0
    var i = 0
    while (i < arguments.size) {
        val placeholderStart = template.indexOf(TOKEN, templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.apply {
            append(template, templateStart, placeholderStart)
            append(arguments[i])
        }
        // Skips the two characters of the "%s" just filled.
        templateStart = placeholderStart + 2
        i++
    }
    builder.apply {
        append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < arguments.size) {
            append(" [")
            append(arguments[i++])
            while (i < arguments.size) {
                append(", ").append(arguments[i++])
            }
            append(']')
        }
    }

    return builder.toString()
}

@Composable
fun ItemScreen(
    screen: ItemScreenData,
    modifier: Modifier,
    params: ScreenParams,
    presenter: ItemViewModel = hiltViewModel(key = screen.item.id.toString()),
    content: m0.b_2,
) {
    val name = screen.item.name

    // Keyed on Unit, so onScreenShown runs once each time this enters composition, with the name
    // captured then.
    LaunchedEffect(Unit) {
        presenter.onScreenShown(name)
    }

    val state = presenter.state.collectAsState()

    ScreenScaffold(modifier, params.style, params.title) {
        ItemScreenBody(content, presenter, screen, name, state)
    }
}

@Composable
fun EmptyStateContentWithLoader(
    state: ListScreenState,
    modifier: Modifier,
    onAction: (Item) -> Unit,
    onRefresh: () -> Unit,
) {
    // The refresh container fills the screen, and the caller's modifier goes to the list inside
    // it.
    RefreshableContent(
        state.isRefreshing,
        Modifier.fillMaxSize(),
        onRefresh,
    ) {
        ItemList(state, modifier, onAction)
    }
}

/**
 * A first check on s().l short-circuits to Fg.B_2.a. Otherwise the caller is chosen by the kind of
 * signature: for Eg.n_2 a resolved accessor method, an inline-class unbox method, or a backing
 * field; for Eg.l a field; for Eg.m and Eg.o_2 Java or Kotlin methods. Throughout, m() selects the
 * bound form using getBoundReceiver, and the trailing int 0, 1 or 2 marks the unbound variant. The
 * Eg.o_2 branch returns early, so only the other branches pass through zb.a_2.r.
 */
fun Eg.l0_2.createPropertyCaller(isGetter: Boolean): Fg.g_2 {
    if (Eg.I_2.d.a(s().l)) {
        return Fg.B_2.a
    }
    val signature = Eg.F0_2.b(s().i())
    val caller: Fg.g_2 = when (signature) {
        is Eg.n_2 -> {
            val jvmSignature = signature.h
            val accessorSignature = when {
                // Bit 4 of e enables the getter signature h, and bit 8 the setter signature i. For
                // example, e = 12 yields h for a getter and i for a setter, while e = 4 gives a
                // setter no method, which leads to the fallback below.
                isGetter -> if ((jvmSignature.e and 4) == 4) jvmSignature.h else null
                (jvmSignature.e and 8) == 8 -> jvmSignature.i
                else -> null
            }
            var method: Method? = null
            if (accessorSignature != null) {
                val nameResolver = signature.i
                method = s().j.g(
                    nameResolver.d(accessorSignature.f),
                    nameResolver.d(accessorSignature.g),
                )
            }
            when {
                method == null -> {
                    // With no accessor method, an inline-class property whose visibility equals
                    // Kg.q_2.d is read through the unbox method of the underlying class. Any other
                    // property falls back to its backing field, or throws Eg.y0_2 when there is
                    // none.
                    if (lh.h_2.e(s().i()) && s().i().visibility == Kg.q_2.d) {
                        val inlineClass = zb.a_2.S(s().i().p_4())
                            ?: throw Eg.y0_2("Underlying property of inline class ${s()} should have a field")
                        val unboxMethod = zb.a_2.z(inlineClass, s().i())
                        if (m()) {
                            Fg.y_2(unboxMethod, getBoundReceiver(this))
                        } else {
                            Fg.z_2(unboxMethod, Ha.b_2.F(unboxMethod.declaringClass))
                        }
                    } else {
                        val field = (s().n as hg.g_2).value as Field?
                            ?: throw Eg.y0_2("No accessors or field is found for property ${s()}")
                        fieldAccessor(isGetter, field)
                    }
                }
                !java.lang.reflect.Modifier.isStatic(method.modifiers) -> {
                    if (m()) Fg.r_2(method, getBoundReceiver(this)) else Fg.v_2(method, 0)
                }
                // Static methods whose descriptor carries the Eg.H0_2.a annotation get variant 1;
                // remaining static methods get variant 2.
                s().i().annotations.u(Eg.H0_2.a) -> {
                    if (m()) Fg.s_2(method) else Fg.v_2(method, 1)
                }
                else -> {
                    if (m()) Fg.t(method, false, getBoundReceiver(this)) else Fg.v_2(method, 2)
                }
            }
        }
        is Eg.l -> fieldAccessor(isGetter, signature.f)
        is Eg.m -> {
            val method = if (isGetter) {
                signature.f
            } else {
                signature.g
                    ?: throw Eg.y0_2("No source found for setter of Java method property: ${signature.f}")
            }
            if (m()) Fg.r_2(method, getBoundReceiver(this)) else Fg.v_2(method, 0)
        }
        is Eg.o_2 -> {
            val accessor = if (isGetter) {
                signature.f
            } else {
                signature.g ?: throw Eg.y0_2("No setter found for property ${s()}")
            }
            val methodSignature = accessor.h
            val method = s().j.g(methodSignature.h, methodSignature.i)
                ?: throw Eg.y0_2("No accessor found for property ${s()}")
            java.lang.reflect.Modifier.isStatic(method.modifiers)
            return if (m()) Fg.r_2(method, getBoundReceiver(this)) else Fg.v_2(method, 0)
        }
        else -> throw NoWhenBranchMatchedException()
    }
    return zb.a_2.r(caller, r(), false)
}

fun Context.resolveColor(
    palette: ThemedColor,
    isDarkMode: Boolean,
) = getColor(
    when {
        // Selects the dark or light variant's colorRes and resolves it through Context.getColor.
        isDarkMode -> palette.dark
        else -> palette.light
    }.colorRes,
)

suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    // Returns at once when nothing is pressed; otherwise it consumes events in the Final pass
    // until every pointer is released.
    if (currentEvent.changes.any { it.pressed }) {
        do {
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.any { it.pressed })
    }
}

suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    // Captured outside awaitPointerEventScope, so isActive reflects the outer coroutine rather
    // than a block that cancelled itself.
    val currentContext = currentCoroutineContext()
    awaitPointerEventScope {
        while (currentContext.isActive) {
            try {
                block()
                // Waiting for every pointer to lift means the next loop iteration starts on a
                // fresh press instead of a finger still down.
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                // A cancellation raised inside block while the outer coroutine is still active
                // ends only that gesture; cancellation of the outer coroutine is rethrown.
                if (currentContext.isActive) {
                    awaitAllPointersUp()
                } else {
                    throw e
                }
            }
        }
    }
}

/**
 * Solid-colour shortcut that wraps the colour in SolidColor and delegates to BorderElement.
 */
fun Modifier.border(width: Dp, color: Color, shape: Shape): Modifier =
    BorderElement(width, SolidColor(color), shape)

fun Modifier.BorderElement(
    width: Dp,
    brush: Brush,
    shape: Shape,
): Modifier {
    return then(
        BorderModifierNodeElement(
            width,
            brush,
            shape,
        ),
    )
}

/**
 * Each palette slot is resolved from its colour role for the given mode and wrapped in a Compose
 * Color.
 */
fun ColorProvider.toThemeColors(isDarkMode: Boolean) = CustomColorsPalette(
    primaryColor = Color(getColor(ColorKey.PRIMARY, isDarkMode)),
    primaryLightColor = Color(getColor(ColorKey.PRIMARY_LIGHT, isDarkMode)),
    primaryLighterColor = Color(getColor(ColorKey.PRIMARY_LIGHTER, isDarkMode)),
    secondaryColor = Color(getColor(ColorKey.SECONDARY, isDarkMode)),
    secondaryLighterColor = Color(getColor(ColorKey.SECONDARY_LIGHTER, isDarkMode)),
    backgroundColor = Color(getColor(ColorKey.BACKGROUND, isDarkMode)),
    surfaceColor = Color(getColor(ColorKey.SURFACE, isDarkMode)),
    textPrimaryColor = Color(getColor(ColorKey.TEXT_PRIMARY, isDarkMode)),
    textSecondaryColor = Color(getColor(ColorKey.TEXT_SECONDARY, isDarkMode)),
    textPrimaryLightColor = Color(getColor(ColorKey.TEXT_PRIMARY_LIGHT, isDarkMode)),
    textPrimaryDarkColor = Color(getColor(ColorKey.TEXT_PRIMARY_DARK, isDarkMode)),
    onPrimaryColor = Color(getColor(ColorKey.ON_PRIMARY, isDarkMode)),
    onSecondaryColor = Color(getColor(ColorKey.ON_SECONDARY, isDarkMode)),
    borderColor = Color(getColor(ColorKey.BORDER, isDarkMode)),
)

/**
 * Uses pi.k_2.e as the kind, the same value that the overload below rejects. The element count is
 * read from c after the builder has run.
 */
fun buildSerialDescriptor(
    serialName: String,
    vararg typeParameters: pi.g_2,
    builder: pi.a_2.() -> Unit,
) = when {
    serialName.isBlank() -> throw IllegalArgumentException("Blank serial names are prohibited")
    else -> pi.a_2(serialName).apply(builder).run {
        pi.h_2(
            serialName,
            pi.k_2.e,
            c.size,
            typeParameters.toList(),
            this,
        )
    }
}

fun buildSerialDescriptor(
    serialName: String,
    kind: Nc.a_2,
    vararg typeParameters: pi.g_2,
    builder: pi.a_2.() -> Unit,
) = when {
    serialName.isBlank() -> throw IllegalArgumentException("Blank serial names are prohibited")
    kind == pi.k_2.e -> throw IllegalArgumentException(
        "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead",
    )
    else -> pi.a_2(serialName).apply(builder).run {
        pi.h_2(
            serialName,
            kind,
            c.size,
            typeParameters.toList(),
            this,
        )
    }
}

/**
 * No builder lambda runs, so the count is whatever c holds on a fresh pi.a_2.
 */
fun createSerialDescriptor(
    serialName: String,
    kind: Nc.a_2,
    vararg typeParameters: pi.g_2,
) = when {
    serialName.isBlank() -> throw IllegalArgumentException("Blank serial names are prohibited")
    kind == pi.k_2.e -> throw IllegalArgumentException(
        "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead",
    )
    else -> pi.a_2(serialName).run {
        pi.h_2(
            serialName,
            kind,
            c.size,
            typeParameters.toList(),
            this,
        )
    }
}

fun calculateContrastRatio(
    foregroundColor: Color,
    foregroundAlpha: Float,
    backgroundColor: Color,
    extraOverlayColor: Color,
): Float {
    // The foreground, at the given alpha, is composited over the overlay colour, and then the
    // background is composited over that result.
    val compositeForeground = foregroundColor.copy(alpha = foregroundAlpha).compositeOver(extraOverlayColor)
    val overlaidLuminance = backgroundColor.compositeOver(compositeForeground).luminance() + 0.05f
    val compositeLuminance = compositeForeground.luminance() + 0.05f
    // Adding 0.05 to each luminance and dividing the larger by the smaller keeps the ratio at or
    // above 1. Pure white against black gives 1.05 / 0.05 = 21.
    return max(overlaidLuminance, compositeLuminance) / min(overlaidLuminance, compositeLuminance)
}

/**
 * Only an ASCII a–z first character is uppercased: "élan" and "" come back unchanged.
 */
fun String.capitalize() = when {
    isEmpty() -> this
    this[0] in 'a'..'z' -> replaceFirstChar(Char::uppercaseChar)
    else -> this
}

/**
 * Throws NullPointerException with a fixed message when the value is null, and does nothing
 * otherwise.
 */
fun checkNotNullProvided(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

@Composable
fun getDimensionSp(
    id: Int,
) = U0.a_2.a.a(LocalContext.current, id)

/**
 * Joins the buffers in [bufs], in order, into one byte array of length [totalLen].
 */
fun assembleBytes(
    bufs: ArrayDeque<ByteArray>,
    totalLen: Int,
): ByteArray {
    // An empty queue yields an empty array whatever totalLen says.
    if (bufs.isEmpty()) {
        return ByteArray(0)
    }

    val buf = bufs.remove()
    // When the first chunk is exactly totalLen, it is returned as is, without a copy.
    if (buf.size == totalLen) {
        return buf
    }
    var remaining = totalLen - buf.size
    // copyOf pads or truncates the first chunk to totalLen. For 300 bytes read as chunks of 128
    // and 512, the loop then copies 172 bytes from the second chunk. For 50 bytes in a 128 chunk,
    // the copy truncates to 50, remaining is -78, and the loop is skipped.
    val result = Arrays.copyOf(buf, totalLen)
    while (remaining > 0) {
        val b = bufs.remove()
        val bytesToCopy = min(remaining, b.size)
        System.arraycopy(b, 0, result, totalLen - remaining, bytesToCopy)
        remaining -= bytesToCopy
    }

    return result
}

/**
 * Static fields, except in the companion case below, get the static variants: 1 when the
 * descriptor has the Eg.H0_2.a annotation, 2 otherwise. All other fields get instance callers,
 * bound through getBoundReceiver when m() is true and variant 0 when it is not.
 */
fun Eg.l0_2.fieldAccessor(
    isGetter: Boolean,
    field: Field,
): Fg.x_2 {
    val descriptor = s().i()
    val container = descriptor.p_4()
    // A companion object's field lives in the outer class unless that class is an interface or annotation
    val useInstanceField = lh.d_2.l(container) && container.p_4().let { outer ->
        !lh.d_2.n(outer, Kg.g_2.INTERFACE) && !lh.d_2.n(outer, Kg.g_2.ANNOTATION_CLASS) ||
            descriptor is xh.p_2 && hh.i_2.d(descriptor.E)
    }
    if (!useInstanceField && java.lang.reflect.Modifier.isStatic(field.modifiers)) {
        if (s().i().annotations.u(Eg.H0_2.a)) {
            if (isGetter) {
                return if (m()) Fg.k_2(field, false) else Fg.l(field, true, 1)
            }
            if (m()) {
                return Fg.o_2(field, isNotPrimitiveType(), false)
            }
            return Fg.p_2(field, isNotPrimitiveType(), true, 1)
        }
        if (isGetter) {
            return Fg.l(field, false, 2)
        }
        return Fg.p_2(field, isNotPrimitiveType(), false, 2)
    }
    return when {
        isGetter -> if (m()) Fg.j_2(field, getBoundReceiver(this)) else Fg.l(field, true, 0)
        m() -> Fg.n_2(field, isNotPrimitiveType(), getBoundReceiver(this))
        else -> Fg.p_2(field, isNotPrimitiveType(), true, 0)
    }
}

/**
 * Negates zh.b0_2.e on the property's type; the result is passed into the setter callers.
 */
fun Eg.l0_2.isNotPrimitiveType(): Boolean {
    return !zh.b0_2.e(s().i().type)
}

/**
 * Null when the request has no Content-Type header; otherwise the header value parsed through
 * Ei.b_2.L.
 */
inline val tf.t.request: tf.f_2?
    get() = this.a().a("Content-Type")?.let { Ei.b_2.L(it) }

/**
 * Same as the request form, but the header is read through M0.
 */
inline val tf.u_2.response: tf.f_2?
    get() = this.a().M0("Content-Type")?.let { Ei.b_2.L(it) }
