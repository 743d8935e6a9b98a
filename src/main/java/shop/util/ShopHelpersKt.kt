package shop.util

import A.A_2 as UnusedGuard
import D0.A_2
import Eg.u0_2
import Eg.w0_2
import Eg.y0_2
import Fe.L0_2
import Fe.P0_2
import Fe.Q0_2
import Fe.T0_2
import Fe.T_2
import Fe.U0_2
import Fe.V0_2
import Fe.g0_2
import Fe.g1_2
import Fe.h0_2
import Fe.r_2
import Fe.s_2
import Fe.t0_2
import Fe.x0_2
import G.f0_2
import Q0.p0_2
import S.L_2
import S.M_2
import S.N_2
import T.d3_2
import Y0.Q_2
import Y0.S_2
import a0.H0_2
import a0.O_2
import a0.S1_2
import a0.s1_2
import app.listing.p_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.synotec.presents.data.model.Item
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import e0.a0_2
import e0.d0_2
import e0.n0_2
import java.io.EOFException
import java.lang.invoke.MethodHandles
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.concurrent.ExecutionException
import shop.model.Cart
import shop.model.CartItem
import shop.model.ImageModel
import shop.model.Money
import shop.model.OptionValue
import shop.model.ProductModel
import shop.model.ProductOption
import shop.model.VariantSelection
import x0.Z_2
import x0.b0_2

public var mainThread: Thread? = null

private var scheduleIconCache: D0.f_2? = null

public const val DEFAULT_FLAGS: Int = 0

public const val DEFAULT_MODE: Int = 0

// Class object of this file, reported to the crash shield by the reflection helpers.
private val helperClass: Class<*> = MethodHandles.lookup().lookupClass()

public fun intValuesEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Entry labels come first, as copies of label e, one for each entry in b, and only when e is not
 * null. The schedule labels follow. For ordinal 1, a schedule whose i.b is set shows
 * myPinScheduleErrorText instead of a formatted time.
 */
public fun U7.j_2.toDisplayLabels(
    scheduleTimeFormatter: P7.k_2,
    myPinScheduleErrorText: String?
): ArrayList<String?> {
    val labels = ArrayList<String?>()
    val entries = b as List<*>
    if (entries.isNotEmpty()) {
        val label = e
        if (label != null) {
            for (entry in entries) {
                labels.add(label)
            }
        }
    }
    val scheduleLabels: List<String?> = when (c.ordinal) {
        0 -> (a as Iterable<*>).map { entry -> g4.b_2.e((entry as U7.h_2).c) }
        1 -> (a as Iterable<*>).map { entry ->
            val schedule = entry as U7.h_2
            if (!schedule.i.b) {
                val time = schedule.f
                val preference = Ri.c_2.C(scheduleTimeFormatter.a, Y3.f_2.f, null)
                // The preference string counts as on only when it equals "true", ignoring case.
                // Anything else, including a missing value, uses P7.i_2.o.
                val isPreferred = preference.equals("true", ignoreCase = true)
                val format = (if (isPreferred) P7.j_2.o else null) ?: P7.i_2.o
                scheduleTimeFormatter.b.a(format, time, null)
            } else {
                myPinScheduleErrorText
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    labels.addAll(scheduleLabels)
    return labels
}

/**
 * Returns null when Fa.a_2.b reports this file's class as disabled, and also when the class does
 * not exist. Any other Throwable is passed to Fa.a_2.a before null is returned.
 */
public fun loadClassOrNull(name: String): Class<*>? {
    if (Fa.a_2.b(helperClass)) {
        return null
    }
    return try {
        Class.forName(name)
    } catch (_: ClassNotFoundException) {
        null
    } catch (e: Throwable) {
        Fa.a_2.a(helperClass, e)
        null
    }
}

@Throws(ExecutionException::class)
public fun awaitFuture(future: Nc.d_2<*>) {
    if (!future.isDone) {
        throw IllegalStateException(zb.a_2.F("Future was expected to be done: %s", future))
    }
    var interrupted = false
    try {
        // get() is retried after an interrupt instead of being abandoned. The interrupt is
        // remembered and restored in finally, so the caller still sees the thread as interrupted.
        // ExecutionException from get() passes straight through.
        while (true) {
            try {
                future.get()
                return
            } catch (_: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * Builds a future together with its completer and hands the completer to the resolver. The
 * completer's tag defaults to the resolver's class and is replaced only by a non-null tag from
 * f(). An exception thrown by the resolver fails the returned future instead of propagating.
 */
public fun futureFromResolver(resolver: s1.j_2): s1.l {
    val completer = s1.i_2()
    completer.c = s1.n_2()
    val safeFuture = s1.l(completer)
    completer.b = safeFuture
    completer.a = resolver.javaClass
    try {
        val tag = resolver.f(completer)
        if (tag != null) {
            completer.a = tag
        }
    } catch (e: Exception) {
        safeFuture.e.k(e)
    }
    return safeFuture
}

/**
 * A class erases to itself. A type parameter erases to its first upper bound that is a class, not
 * an interface or annotation class. If there is no such bound, it uses the first bound of any
 * kind, and with no bounds at all it erases to Any.
 */
public fun classifierErasure(classifier: Bg.e_2): Bg.d_2 {
    if (classifier is Bg.d_2) {
        return classifier
    }
    if (classifier !is Bg.y_2) {
        throw y0_2("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = (classifier as w0_2).e.invoke() as List<*>
    // Prefer the first bound that is a class rather than an interface or annotation
    val classBound = upperBounds.firstOrNull { bound ->
        val descriptor = ((bound as Bg.x_2) as u0_2).d.w().c() as? Kg.f_2
        descriptor != null && descriptor.e() != Kg.g_2.INTERFACE && descriptor.e() != Kg.g_2.ANNOTATION_CLASS
    } as Bg.x_2?
    val bound = classBound ?: upperBounds.firstOrNull() as Bg.x_2?
    return if (bound != null) typeErasure(bound) else Any::class
}

/**
 * A type whose classifier is null cannot be erased, and the same error is thrown as for an
 * unsupported classifier.
 */
public fun typeErasure(type: Bg.x_2): Bg.d_2 {
    val classifier = type.c() ?: throw y0_2("Cannot calculate JVM erasure for type: $type")
    return classifierErasure(classifier)
}

/**
 * Same guard as loadClassOrNull. getMethod only finds public methods, including inherited ones.
 */
public fun findMethodOrNull(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
    if (Fa.a_2.b(helperClass)) {
        return null
    }
    return try {
        clazz.getMethod(name, *params)
    } catch (_: NoSuchMethodException) {
        null
    } catch (e: Throwable) {
        Fa.a_2.a(helperClass, e)
        null
    }
}

/**
 * Built on first access and cached in scheduleIconCache. Later reads return that same vector.
 */
public val ScheduleIcon: D0.f_2
    get() {
        val cachedScheduleIcon = scheduleIconCache
        if (cachedScheduleIcon != null) {
            return cachedScheduleIcon
        }
        val builder = D0.e_2("Filled.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val black = x0.y_2.b
        val dialFill = b0_2(black)
        val dial = D0.g_2(0, false)
        dial.l(11.99f, 2.0f)
        dial.f(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        dial.n(4.47f, 10.0f, 9.99f, 10.0f)
        dial.f(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
        dial.m(17.52f, 2.0f, 11.99f, 2.0f)
        dial.e()
        dial.l(12.0f, 20.0f)
        dial.g(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
        dial.n(3.58f, -8.0f, 8.0f, -8.0f)
        dial.n(8.0f, 3.58f, 8.0f, 8.0f)
        dial.n(-3.58f, 8.0f, -8.0f, 8.0f)
        dial.e()
        D0.e_2.a(builder, dial.d, dialFill)
        val handsFill = b0_2(black)
        val hands = arrayListOf(
            D0.o_2(12.5f, 7.0f),
            D0.m(11.0f),
            A_2(6.0f),
            D0.v_2(5.25f, 3.15f),
            D0.v_2(0.75f, -1.23f),
            D0.v_2(-4.5f, -2.67f),
            D0.k_2.c
        )
        D0.e_2.a(builder, hands, handsFill)
        val imageVector = builder.b()
        scheduleIconCache = imageVector
        return imageVector
    }

/**
 * clazz.cast throws ClassCastException when obj is not a clazz. That exception lands in the outer
 * catch and is reported. Access and invocation failures return null without being reported. A null
 * obj is passed through unchanged, as a static call would need.
 */
public fun <T> invokeMethodSafely(clazz: Class<T>, obj: Any?, method: Method, vararg args: Any?): Any? {
    if (Fa.a_2.b(helperClass)) {
        return null
    }
    return try {
        val receiver = if (obj != null) clazz.cast(obj) else obj
        try {
            method.invoke(receiver, *args)
        } catch (_: IllegalAccessException) {
            null
        } catch (_: InvocationTargetException) {
            null
        }
    } catch (e: Throwable) {
        Fa.a_2.a(helperClass, e)
        null
    }
}

/**
 * Returns false when the manager has no state or the state has no layout coordinates. Otherwise
 * the handle counts as in bounds only if both its x and its y lie within the visible bounds, edges
 * included, after those bounds are mapped through the coordinates.
 */
public fun isHandleInBounds(manager: L_2, isStartHandle: Boolean): Boolean {
    val state = manager.d ?: return false
    val coordinates = state.c() ?: return false
    val visibleBounds = N0.b0_2.e(coordinates)
    val bounds = Ha.b_2.b(
        coordinates.g(z5.a_2.a(visibleBounds.a, visibleBounds.b)),
        coordinates.g(z5.a_2.a(visibleBounds.c, visibleBounds.d))
    )
    val handlePosition = manager.i(isStartHandle)
    val x = w0.b_2.e(handlePosition)
    if (bounds.a <= x && x <= bounds.c) {
        val y = w0.b_2.f(handlePosition)
        if (bounds.b <= y && y <= bounds.d) {
            return true
        }
    }
    return false
}

/**
 * Values of scale that are NaN or at least 1 leave the color unchanged. Below 1, the component
 * returned by x0.y_2.d is multiplied by scale. For example, 0.5 halves it.
 */
public fun getScaleToSize(scale: Float, color: Long): Long {
    if (scale.isNaN() || scale >= 1.0f) return color
    return x0.y_2.b(x0.y_2.d(color) * scale, color)
}

/**
 * Any nonzero int reads as true, not only 1.
 */
public fun readBoolean(parcel: Parcel, position: Int): Boolean {
    parcel.validateSize(position, 4)
    return parcel.readInt() != 0
}

/**
 * The byte is stored as a full 4-byte int. Only its low 8 bits are kept, so 300 reads as 44.
 */
public fun readByte(parcel: Parcel, position: Int): Byte {
    parcel.validateSize(position, 4)
    return parcel.readInt().toByte()
}

/**
 * Copies exactly packet.g() bytes into a new array. A zero-length packet returns the shared
 * Gf.c_2.a without touching any chunks. Sizes above Int.MAX_VALUE are refused, because a ByteArray
 * cannot hold them.
 */
public fun readPacketToByteArray(packet: Ff.d_2): ByteArray {
    val remaining = packet.g()
    if (remaining > Int.MAX_VALUE) {
        throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
    }
    var size = remaining.toInt()
    if (size == 0) {
        return Gf.c_2.a
    }
    val result = ByteArray(size)
    var chunk = Gf.c_2.d(packet, 1)
    if (chunk != null) {
        var offset = 0
        while (true) {
            // Copies no more than what is left in this chunk (c - b) and no more than what is
            // still wanted.
            val count = Math.min(size, chunk!!.c - chunk.b)
            try {
                na.i_2.P(chunk, result, offset, count)
            } catch (e: Throwable) {
                Gf.c_2.a(packet, chunk)
                throw e
            }
            size -= count
            offset += count
            if (size > 0) {
                // A missing next chunk ends the loop with bytes still owed. The check after the
                // loop then turns that into an EOFException.
                chunk = Gf.c_2.e(packet, chunk) ?: break
                continue
            }
            // The last chunk used is released only after the wanted bytes have been copied.
            Gf.c_2.a(packet, chunk)
            break
        }
    }
    if (size > 0) {
        throw EOFException("Premature end of stream: expected $size bytes")
    }
    return result
}

public fun readFloat(parcel: Parcel, position: Int): Float {
    parcel.validateSize(position, 4)
    return parcel.readFloat()
}

/**
 * A size of 0 means the field was written as null. Any other size must be exactly 4.
 */
public fun readNullableFloat(parcel: Parcel, position: Int): Float? {
    val size = readSize(parcel, position)
    if (size == 0) return null
    parcel.checkExpectedSize(size, 4)
    return parcel.readFloat()
}

/**
 * Each length-prefixed reader below follows the same rule. A size of 0 returns null without
 * reading anything. Otherwise the position is set to start + size afterwards, whatever the read
 * itself consumed, so padding or extra bytes in the field are skipped and the next field header
 * lines up.
 */
public fun readBinder(parcel: Parcel, position: Int): IBinder? {
    val size = readSize(parcel, position)
    val start = parcel.dataPosition()
    if (size == 0) return null
    val binder = parcel.readStrongBinder()
    parcel.setDataPosition(start + size)
    return binder
}

public fun readInt(parcel: Parcel, position: Int): Int {
    parcel.validateSize(position, 4)
    return parcel.readInt()
}

public fun readLong(parcel: Parcel, position: Int): Long {
    parcel.validateSize(position, 8)
    return parcel.readLong()
}

/**
 * The field header packs the size into its upper 16 bits. When those bits are all ones (0xFFFF),
 * the real size follows as a separate int and is read from the parcel. For example, header
 * 0x00080003 gives size 8 with nothing read, while 0xFFFF0003 reads the next int as the size.
 */
public fun readSize(parcel: Parcel, fieldId: Int): Int {
    return if ((fieldId and 0xFFFF0000.toInt()) != -65536) {
        (fieldId ushr 16 and 0xFFFF).toInt()
    } else {
        parcel.readInt()
    }
}

public fun Ff.h_2.decodeToString(charset: Charset): String {
    val decoder = charset.newDecoder()
    return Ei.b_2.p(decoder, this)
}

/**
 * Skips an unknown or unwanted field by its declared size. Nothing is read if the size is 0.
 */
public fun Parcel.skipField(position: Int) {
    val size = readSize(this, position)
    setDataPosition(dataPosition() + size)
}

/**
 * Splits the long into its high and low 32-bit halves and passes them to Nc.a_2.g in that order.
 */
public fun fixLongBits(x: Long): Long {
    val highBits = (x ushr 32).toInt()
    val lowBits = x.toInt()
    return Nc.a_2.g(highBits, lowBits)
}

/**
 * Lines with a null edge, a null node, or merchandise that is not a T0_2 are skipped. A kept line
 * with a null quantity throws through !!.
 */
public fun Fe.v_2.toCartModel(): Cart {
    val linesList = mutableListOf<CartItem>()

    val linesConnection = this.d("lines") as r_2?
    if (linesConnection != null) {
        val edges = linesConnection.d("edges") as List<*>?
        if (edges != null) {
            for (edgeAny in edges) {
                val edge = edgeAny as s_2? ?: continue
                val node = edge.d("node") as Fe.q_2? ?: continue
                val merchandise = node.c() as? T0_2 ?: continue

                val lineId = node.getId().d
                val lineCost = node.a().d("totalAmount") as x0_2
                val itemPrice = lineCost.toMoney()
                val quantity = node.b()
                val variant = merchandise.toVariantModelSelection()
                val productModel = merchandise.d("product") as L0_2
                val itemModel = ProductModel.withVariant(
                    productModel.toProductModel(),
                    variant
                )

                linesList.add(
                    CartItem(
                        lineId,
                        itemModel,
                        quantity!!,
                        itemPrice
                    )
                )
            }
        }
    }

    // Unlike the lines, these cart fields are cast without null checks, so a missing id,
    // checkoutUrl, totalQuantity or cost throws.
    val cartId = (this.d("id") as He.c_2).d
    val checkoutUrl = this.d("checkoutUrl") as String
    val totalQuantity = this.d("totalQuantity") as Int
    val cartCost = this.d("cost") as Fe.y_2
    val subtotalAmount = cartCost.d("subtotalAmount") as x0_2
    val cost = subtotalAmount.toMoney()

    return Cart(
        cartId,
        checkoutUrl,
        totalQuantity,
        cost,
        Ri.c_2.Q(linesList)
    )
}

/**
 * Only USD gets a symbol, "$". Every other currency shows its code name, for example "EUR".
 */
public fun x0_2.toMoney(): Money {
    val amount = this.d("amount") as String
    val currencyCode = this.d("currencyCode") as T_2
    val currencySymbol = if (currencyCode.name == "USD") "$" else currencyCode.name
    return Money(amount, currencySymbol)
}

public fun MyPinOverlay(
    uiState: p_2,
    item: Item,
    myPinLocationInScreen: Point,
    mainPointForLocation: vg.n_2?,
    floor: vg.n_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(1397953243)
    // In these composables, each parameter takes a 3-bit slot in the changed mask, with 4 meaning
    // changed and 2 meaning unchanged. The body is skipped only when every slot reads unchanged
    // and the composer allows skipping. A new parameter therefore needs its own slot, and the mask
    // constant must include it.
    if (((changed or (if (composerImpl.h(uiState)) 4 else 2) or (if (composerImpl.h(item)) 32 else 16)
                or (if (composerImpl.h(myPinLocationInScreen)) 256 else 128)
                or (if (composerImpl.h(mainPointForLocation)) 2048 else 1024)
                or (if (composerImpl.h(floor)) 16384 else 8192)) and 0x2493) == 9362 && composerImpl.y()
    ) {
        composerImpl.N()
    } else {
        val empty = e0.l.a
        val baseModifier = q0.n_2.b
        val fillModifier = androidx.compose.foundation.layout.c_2.c
        val boxPolicy = G.q_2.e(q0.b_2.d, false)
        val compoundKey = composerImpl.P
        val localMap = composerImpl.m()
        val boxModifier = q0.a_2.d(composerImpl, fillModifier)
        val nodeFactory = P0.i_2.b
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        e0.d_2.Y(composerImpl, boxPolicy, P0.i_2.e)
        e0.d_2.Y(composerImpl, localMap, P0.i_2.d)
        val setKeyHash = P0.i_2.f
        if (composerImpl.O || composerImpl.J() != compoundKey) {
            t2.x_2.m(compoundKey, composerImpl, compoundKey, setKeyHash)
        }
        e0.d_2.Y(composerImpl, boxModifier, P0.i_2.c)
        // When the property is missing, the URL is "" and the placeholder drawable set below is
        // shown.
        val myPinId = item.extraProperties["InteractiveMapsMyPinPressed"] as String?
        val pinIconUrl = myPinId ?: ""
        val requestBuilder = x3.h_2(composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context)
        requestBuilder.c = pinIconUrl
        requestBuilder.s = y3.g_2.FILL
        requestBuilder.b()
        requestBuilder.p = 2131231372
        val request = requestBuilder.a()
        val contentDescription = Oc.b_2.F(composerImpl, 2132082731)
        val pinSize = 49f
        val pinModifier = androidx.compose.foundation.layout.c_2.e(
            androidx.compose.foundation.layout.c_2.p(baseModifier, pinSize),
            pinSize
        )
        composerImpl.T(1021517095)
        val locationChanged = composerImpl.h(myPinLocationInScreen)
        var offsetProvider = composerImpl.J()
        // The offset lambda is remembered and rebuilt only when the pin location changes.
        if (locationChanged || offsetProvider == empty) {
            offsetProvider = Y8.g_2(1, myPinLocationInScreen)
            composerImpl.d0(offsetProvider)
        }
        composerImpl.q(false)
        na.m.f(
            request, contentDescription,
            androidx.compose.foundation.layout.a_2.h(pinModifier, offsetProvider as vg.k_2),
            null, null, q0.b_2.e, N0.j_2.f, 0.0f, 0, composerImpl, 1769472, 920
        )
        val pinState = uiState.i
        // A null pin state maps to -1 and shows no text. Mapped values 1 to 3 pick a string, and
        // any other value throws.
        val stateIndex = if (pinState == null) -1 else a5.b_2.`$SwitchMap$a5$A_2`[pinState.ordinal]
        val filteredTagsString: String
        if (stateIndex != -1) {
            if (stateIndex != 1) {
                if (stateIndex != 2) {
                    if (stateIndex != 3) {
                        throw d3_2.y(1021523421, composerImpl, false)
                    }
                    composerImpl.T(1021530580)
                    filteredTagsString = Oc.b_2.F(composerImpl, 2132083867)
                    composerImpl.q(false)
                } else {
                    composerImpl.T(1021527801)
                    filteredTagsString = Oc.b_2.F(composerImpl, 2132083868)
                    composerImpl.q(false)
                }
            } else {
                composerImpl.T(1021525010)
                filteredTagsString = Oc.b_2.F(composerImpl, 2132083869)
                composerImpl.q(false)
            }
        } else {
            composerImpl.T(1602740086)
            composerImpl.q(false)
            filteredTagsString = ""
        }
        val palette = a5.q_2.k
        fj.e_2.a(
            Cg.c_2.J(palette.a, palette.b, palette.c, composerImpl), null, false, false,
            m0.c_2.b(
                1874325411,
                M8.j_2(filteredTagsString, mainPointForLocation, myPinLocationInScreen, floor, 1),
                composerImpl
            ),
            composerImpl, 27656, 6
        )
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = J8.b_2(uiState, item, myPinLocationInScreen, mainPointForLocation, floor, changed)
    }
}

/**
 * Missing options or variants give empty lists. The description is the value of the first
 * metafield whose key matches "replaceshopifyitemcta", ignoring case, and is empty if there is
 * none.
 */
public fun L0_2.toProductModel(): ProductModel {
    val variants = this.d("variants") as U0_2?
    val options = this.d("options") as List<*>?

    val optionModels = options?.map { optionAny ->
        val option = optionAny as P0_2
        val optionId = (option.d("id") as He.c_2).d
        val optionName = option.d("name") as String
        val optionValues = option.d("optionValues") as List<*>
        val values = optionValues.map { (it as Q0_2).d("name") as String? }
        ProductOption(
            optionId,
            optionName,
            Ri.c_2.Q(values)
        )
    }
    val optionList = Ri.c_2.Q(optionModels ?: emptyList())

    val metafieldsMap = (this.d("metafields") as List<*>?)?.let { metas ->
        val ctaField = metas.find { meta ->
            val key = (meta as t0_2?)?.d("key") as String?
            key.equals("replaceshopifyitemcta", ignoreCase = true)
        } as t0_2?
        ctaField?.d("value") as String?
    }

    val description = metafieldsMap ?: ""
    val variantEdges = variants?.d("edges") as List<*>? ?: emptyList<Any?>()
    val productVariants = variantEdges.mapNotNull { edge ->
        val variantNode = (edge as V0_2).d("node") as T0_2?
        variantNode?.toVariantModelSelection()
    }

    val variantList = Ri.c_2.Q(productVariants)
    // The variant selected by default is the first with stock above 0, falling back to the first
    // variant. It is null when there are no variants.
    val selectedVariant = variantList.find { (it as VariantSelection).stock > 0 } as VariantSelection?
        ?: variantList.firstOrNull() as VariantSelection?
    val productTitle = this.d("title") as String
    val productBrand = this.d("vendor") as String
    val productDetails = this.d("descriptionHtml") as String
    val images = (this.d("images") as h0_2?)
        ?.d("edges") as List<*>?
    val imageModels = if (images?.isNotEmpty() == true) {
        images
            .mapNotNull { imageAny ->
                val image = imageAny as Fe.j0_2
                val imageNode = image.d("node") as g0_2?
                imageNode?.toImageModel()
            }
            .let { Ri.c_2.Q(it) }
    } else {
        val fallback = this.d("featuredImage") as g0_2?
        fallback?.let { Ri.c_2.J(arrayOf(it.toImageModel())) } ?: Ph.i_2.e
    }
    return ProductModel(
        productTitle,
        productBrand,
        productDetails,
        description,
        imageModels,
        selectedVariant,
        optionList,
        variantList
    )
}

public fun PriceRow(
    imageUrl: String?,
    title: String,
    price: String,
    quantity: Int,
    options: String,
    maxQuantity: Int,
    modifier: q0.n_2?,
    onClick: vg.a_2?,
    onAction: vg.a_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(1463323840)
    val dirty = changed or (if (composerImpl.f(imageUrl)) 4 else 2) or (if (composerImpl.f(title)) 32 else 16) or
        (if (composerImpl.f(price)) 256 else 128) or (if (composerImpl.d(quantity)) 2048 else 1024) or
        (if (composerImpl.f(options)) 16384 else 8192) or (if (composerImpl.d(maxQuantity)) 131072 else 65536) or
        0x180000 or (if (composerImpl.h(onClick)) 8388608 else 4194304) or
        (if (composerImpl.h(onAction)) 67108864 else 33554432)
    val usedModifier: q0.n_2?
    if ((dirty and 0x2492493) == 38347922 && composerImpl.y()) {
        composerImpl.N()
        usedModifier = modifier
    } else {
        usedModifier = q0.n_2.b
        val empty = e0.l.a
        val view = composerImpl.k(AndroidCompositionLocals_androidKt.f) as View
        val remembered = composerImpl.J()
        // The coroutine scope is created once and then reused on later recompositions.
        val coroutineScope = ((if (remembered == empty) {
            com.belrelia.sdk.auth.api.accounts.c_2.c(e0.d_2.D(composerImpl), composerImpl)
        } else {
            remembered
        }) as e0.x_2).d
        val sheetState: s1_2
        // In edit mode, Bg.I_2.c0 supplies the sheet state, so no real sheet state is created.
        if (view.isInEditMode) {
            composerImpl.T(-790763773)
            sheetState = Bg.I_2.c0(composerImpl)
            composerImpl.q(false)
        } else {
            composerImpl.T(-790762585)
            sheetState = H0_2.f(0, composerImpl, 3)
            composerImpl.q(false)
        }
        val sheetModifier = androidx.compose.foundation.layout.c_2.d(usedModifier, 1.0f)
        H0_2.a(
            onClick, q0.a_2.b(G.t0_2(3, 1), sheetModifier), sheetState, 0.0f, null,
            (composerImpl.k(k4.d_2.a) as k4.a_2).e, 0L, 0.0f, 0L, null, null, null,
            m0.c_2.b(
                -2119033635,
                d9.b_2(42, imageUrl, title, price, quantity, options, maxQuantity, onAction, coroutineScope, sheetState, onClick),
                composerImpl
            ),
            composerImpl, dirty shr 21 and 0xe, 4056
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = D3.a_2(imageUrl, title, price, quantity, options, maxQuantity, usedModifier, onClick, onAction, changed)
    }
}

/**
 * A null altText becomes "". Width, height and url are required.
 */
public fun g0_2.toImageModel(): ImageModel {
    val width = this.d("width") as Int
    val height = this.d("height") as Int
    val url = this.d("url") as String
    val altText = this.d("altText") as String?
    return ImageModel(
        altText ?: "",
        width,
        height,
        url
    )
}

public fun ImageOverlayBox(
    modifier: q0.q_2?,
    hideBackground: Boolean,
    backgroundUrl: String?,
    content: vg.o_2,
    composer: e0.m?,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-1931790716)
    val modifierDefault = defaults and 1
    var dirty: Int
    var usedModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val hideDefault = defaults and 2
    var usedHide = hideBackground
    if (hideDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(hideBackground)) 32 else 16)
    }
    val urlDefault = defaults and 4
    var usedUrl = backgroundUrl
    if (urlDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(backgroundUrl)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composerImpl.y()) {
        composerImpl.N()
    } else {
        if (modifierDefault != 0) {
            usedModifier = q0.n_2.b
        }
        if (hideDefault != 0) {
            usedHide = true
        }
        if (urlDefault != 0) {
            usedUrl = null
        }
        val backgroundModifier = androidx.compose.foundation.a_2.b(
            usedModifier,
            (composerImpl.k(k4.d_2.a) as k4.a_2).d,
            x0.T_2.a
        )
        val boxPolicy = G.q_2.e(q0.b_2.d, false)
        val compoundKey = composerImpl.P
        val localMap = composerImpl.m()
        val boxModifier = q0.a_2.d(composerImpl, backgroundModifier)
        val nodeFactory = P0.i_2.b
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        e0.d_2.Y(composerImpl, boxPolicy, P0.i_2.e)
        e0.d_2.Y(composerImpl, localMap, P0.i_2.d)
        val setKeyHash = P0.i_2.f
        if (composerImpl.O || composerImpl.J() != compoundKey) {
            t2.x_2.m(compoundKey, composerImpl, compoundKey, setKeyHash)
        }
        e0.d_2.Y(composerImpl, boxModifier, P0.i_2.c)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        composerImpl.T(-1304596829)
        // The background is loaded only when it is not hidden and a URL exists. Content is drawn
        // on top in every case.
        if (!usedHide && usedUrl != null) {
            val configuration = composerImpl.k(AndroidCompositionLocals_androidKt.a) as Configuration
            val screenHeightDp = configuration.screenHeightDp
            val densityDpi = configuration.densityDpi
            // The request size is the screen size in dp times densityDpi. For example, 400 dp at
            // 420 dpi requests 168000.
            val requestWidth = configuration.screenWidthDp * densityDpi
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            val requestBuilder = x3.h_2(context)
            val width = y3.a_2(requestWidth)
            val height = y3.a_2(screenHeightDp * densityDpi)
            val size = y3.h_2(width, height)
            requestBuilder.r = y3.e_2(size)
            requestBuilder.c()
            requestBuilder.c = usedUrl
            n3.r_2.a(
                requestBuilder.a(), null, androidx.compose.foundation.layout.c_2.c, null, null, null,
                N0.j_2.k, 0.0f, 0, composerImpl, 1573296, 952
            )
        }
        composerImpl.q(false)
        content.invoke(boxScope, composerImpl, dirty shr 6 and 0x70 or 6)
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = M5.c_2(changed, defaults, 13, usedModifier, usedUrl, content, usedHide)
    }
}

/**
 * Stock rule: a variant that is not available for sale has 0. If it is available and
 * currentlyNotInStock is true or missing, stock is Int.MAX_VALUE, treated as unlimited. Otherwise
 * stock is quantityAvailable.
 */
public fun T0_2.toVariantModelSelection(): VariantSelection {
    val options = this.d("selectedOptions") as List<*>?
    val optionValues = options?.map { obj ->
        val option = obj as g1_2
        val optionName = option.d("name") as String
        val value = option.d("value") as String
        OptionValue(optionName, value)
    } ?: emptyList()

    val availableForSale = (this.d("availableForSale") as Boolean?) ?: false
    val stock = if (!availableForSale) {
        0
    } else if ((this.d("currentlyNotInStock") as Boolean?) ?: true) {
        Int.MAX_VALUE
    } else {
        this.d("quantityAvailable") as Int
    }

    // Image, id and price are required. A null in any of them throws.
    val image = (this.d("image") as g0_2).toImageModel()

    val id = (this.d("id") as He.c_2).d
    val price = (this.d("price") as x0_2).toMoney()

    return VariantSelection(
        id,
        image,
        stock,
        price,
        optionValues
    )
}

public fun ToggleButtonRow(
    tab: H8.l,
    isSelected: Boolean,
    onClick: vg.a_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-470507995)
    if ((((if (composerImpl.f(tab)) 4 else 2) or changed or (if (composerImpl.g(isSelected)) 32 else 16) or
                (if (composerImpl.h(onClick)) 256 else 128)) and 0x93) == 146 && composerImpl.y()
    ) {
        composerImpl.N()
    } else {
        composerImpl.T(-728722052)
        var textWidthState = composerImpl.J()
        val empty = e0.l.a
        if (textWidthState == empty) {
            textWidthState = e0.d_2.R(n1.e_2(0f), e0.T_2.i)
            composerImpl.d0(textWidthState)
        }
        val textWidth = textWidthState as a0_2
        composerImpl.q(false)
        val density = composerImpl.k(p0_2.f) as n1.b_2
        val arrangement = G.j_2.g(2f)
        val baseModifier = q0.n_2.b
        val columnPolicy = G.x_2.a(arrangement, q0.b_2.p, composerImpl, 6)
        val compoundKey = composerImpl.P
        val localMap = composerImpl.m()
        val columnModifier = q0.a_2.d(composerImpl, baseModifier)
        val nodeFactory = P0.i_2.b
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        e0.d_2.Y(composerImpl, columnPolicy, P0.i_2.e)
        e0.d_2.Y(composerImpl, localMap, P0.i_2.d)
        val setKeyHash = P0.i_2.f
        if (composerImpl.O || composerImpl.J() != compoundKey) {
            t2.x_2.m(compoundKey, composerImpl, compoundKey, setKeyHash)
        }
        e0.d_2.Y(composerImpl, columnModifier, P0.i_2.c)
        val label = Oc.b_2.F(composerImpl, tab.a)
        val clickableModifier = androidx.compose.foundation.a_2.e(null, baseModifier, false, onClick, 7)
        val textStyle = (composerImpl.k(k4.d_2.b) as k4.e_2).e
        val textColor: Long
        if (isSelected) {
            composerImpl.T(1043121601)
            textColor = (composerImpl.k(k4.d_2.a) as k4.a_2).a
        } else {
            composerImpl.T(1043122534)
            textColor = (composerImpl.k(k4.d_2.a) as k4.a_2).h
        }
        composerImpl.q(false)
        val fontWeight = if (isSelected) d1.y_2.l else d1.y_2.i
        val textAlign = j1.i_2(3)
        composerImpl.T(1043127883)
        val densityChanged = composerImpl.f(density)
        var onTextLayout = composerImpl.J()
        // The text-layout callback is rebuilt when density changes, so the measured width stays in
        // step with it.
        if (densityChanged || onTextLayout == empty) {
            onTextLayout = L8.d_2(density, textWidth)
            composerImpl.d0(onTextLayout)
        }
        composerImpl.q(false)
        S1_2.a(
            label, clickableModifier, textColor, 0L, fontWeight, 0L, null, textAlign, 0L, 0, false, 0, 0,
            onTextLayout as vg.k_2, textStyle, composerImpl, 0, 0, 32216
        )
        composerImpl.T(1043132178)
        if (isSelected) {
            // Underline as wide as the measured label
            G.q_2.a(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.p(baseModifier, (textWidth.value as n1.e_2).d),
                        1f
                    ),
                    (composerImpl.k(k4.d_2.a) as k4.a_2).a,
                    x0.T_2.a
                ),
                composerImpl, 0
            )
        }
        composerImpl.q(false)
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = L8.e_2(tab, isSelected, onClick, changed)
    }
}

/**
 * Reads an object header and returns the absolute end position of the object's payload. The low 16
 * bits must be 0x4F45. If end < start, start + size overflowed Int, and the size is rejected as
 * well as when it runs past dataSize().
 */
public fun Parcel.readObjectHeader(): Int {
    val header = readInt()
    val size = readSize(this, header)
    val start = dataPosition()
    if ((header and 0xFFFF) != 0x4F45) {
        throw ParseException("Expected object header. Got 0x" + Integer.toHexString(header), this)
    }
    val end = start + size
    if (end < start || end > dataSize()) {
        throw ParseException("Size read is invalid start=$start end=$end", this)
    }
    return end
}

public fun TabRow(
    tabs: Oh.b_2,
    selectedTabIndex: Int,
    onSelectTab: vg.k_2,
    modifier: q0.q_2,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(284115771)
    val dirty = changed or (if (composerImpl.f(tabs)) 4 else 2) or (if (composerImpl.d(selectedTabIndex)) 32 else 16) or
        (if (composerImpl.h(onSelectTab)) 256 else 128)
    if ((dirty and 0x493) == 1170 && composerImpl.y()) {
        composerImpl.N()
    } else {
        val keyboardController = composerImpl.k(p0_2.n) as Q0.V0_2
        val listState = H.K_2.a(composerImpl)
        val listModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.ui.input.nestedscroll.a_2.a(modifier, j4.b_2(keyboardController), null),
            1.0f
        )
        val arrangement = G.g_2(14f, true, G.i_2(2, 2))
        composerImpl.T(-1117806577)
        // The tab list content is rebuilt when any parameter slot reports a change or the keyboard
        // controller differs.
        val invalid = ((0xe and dirty) == 4) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
            composerImpl.f(keyboardController)
        var listContent = composerImpl.J()
        if (invalid || listContent == e0.l.a) {
            listContent = L8.c_2(tabs, selectedTabIndex, onSelectTab, keyboardController)
            composerImpl.d0(listContent)
        }
        composerImpl.q(false)
        Nc.b_2.g(
            listModifier, listState, null, arrangement, null, null, false, listContent as vg.k_2,
            composerImpl, 24576, 236
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = K8.h_2(tabs, selectedTabIndex, onSelectTab, modifier, changed)
    }
}

/**
 * Same check as validateSize, but for a size the caller has already read, as in readNullableFloat
 * where a size of 0 means null.
 */
public fun Parcel.checkExpectedSize(size: Int, expectedSize: Int) {
    if (size != expectedSize) {
        val hexSize = Integer.toHexString(size)
        throw ParseException("Expected size $expectedSize got $size (0x$hexSize)", this)
    }
}

public fun ImageDialog(
    imageUrl: String,
    altText: String?,
    onClose: vg.a_2,
    modifier: q0.q_2?,
    initState: Long,
    uiState: Int,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-2041513102)
    val usedModifier: q0.q_2?
    if (((changed or (if (composerImpl.f(imageUrl)) 4 else 2) or (if (composerImpl.f(altText)) 32 else 16) or
                (if (composerImpl.h(onClose)) 256 else 128) or 0xc00 or
                (if (composerImpl.d(uiState)) 131072 else 65536)) and 0x12493) == 74898 && composerImpl.y()
    ) {
        composerImpl.N()
        usedModifier = modifier
    } else {
        val defaultModifier = q0.n_2.b
        composerImpl.T(-164395620)
        var scaleState = composerImpl.J()
        val empty = e0.l.a
        // The scale starts at 0.91 and the offset at zero. Both are remembered across
        // recompositions.
        if (scaleState == empty) {
            scaleState = e0.d_2.P(0.91f)
            composerImpl.d0(scaleState)
        }
        val scale = scaleState as d0_2
        var offsetState = d3_2.l(-164393515, composerImpl, false)
        if (offsetState == empty) {
            offsetState = e0.d_2.R(w0.b_2(0L), e0.T_2.i)
            composerImpl.d0(offsetState)
        }
        val offset = offsetState as a0_2
        composerImpl.q(false)
        G.c_2.a(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, x0.y_2.b, x0.T_2.a),
            null,
            m0.c_2.b(2035067356, c9.j_2(initState, uiState, imageUrl, altText, scale, offset, onClose), composerImpl),
            composerImpl, 3072, 6
        )
        usedModifier = defaultModifier
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = c9.h_2(imageUrl, altText, onClose, usedModifier, initState, uiState, changed)
    }
}

/**
 * Compares the size in the field header with the byte width the caller expects, such as 4 for an
 * int or 8 for a long. A mismatch throws before any value is read, so a field of the wrong type is
 * never misread.
 */
public fun Parcel.validateSize(position: Int, expectedSize: Int) {
    val size = readSize(this, position)
    if (size != expectedSize) {
        val hexSize = Integer.toHexString(size)
        throw ParseException("Expected size $expectedSize got $size (0x$hexSize)", this)
    }
}

public fun IconLabel(
    label: String?,
    color: Long,
    textStyle: S_2?,
    modifier: q0.q_2?,
    composer: e0.m?,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-1572359199)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(label)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(textStyle)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    var usedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composerImpl.y()) {
        composerImpl.N()
    } else {
        val defaultModifier = q0.n_2.b
        if (modifierDefault != 0) {
            usedModifier = defaultModifier
        }
        // A null label draws nothing, but it still registers the restart scope before returning
        // early.
        if (label == null) {
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = J8.j_2(label, color, textStyle, usedModifier, changed, defaults, 0)
            }
            return
        }
        val verticalAlignment = q0.b_2.n
        val rowPolicy = f0_2.a(G.j_2.a, verticalAlignment, composerImpl, 48)
        val compoundKey = composerImpl.P
        val localMap = composerImpl.m()
        val rowModifier = q0.a_2.d(composerImpl, usedModifier)
        val nodeFactory = P0.i_2.b
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        e0.d_2.Y(composerImpl, rowPolicy, P0.i_2.e)
        e0.d_2.Y(composerImpl, localMap, P0.i_2.d)
        val setKeyHash = P0.i_2.f
        if (composerImpl.O || composerImpl.J() != compoundKey) {
            t2.x_2.m(compoundKey, composerImpl, compoundKey, setKeyHash)
        }
        e0.d_2.Y(composerImpl, rowModifier, P0.i_2.c)
        val iconModifier = androidx.compose.foundation.layout.c_2.l(defaultModifier, 10f)
        Ri.c_2.f(
            Nc.b_2.O(2131231351, composerImpl, 0), null, iconModifier, null, null, 0.0f,
            x0.o_2(
                color, 5,
                if (Build.VERSION.SDK_INT >= 29) {
                    x0.p_2.a.a(color, 5)
                } else {
                    PorterDuffColorFilter(x0.T_2.J(color), x0.T_2.M(5))
                }
            ),
            composerImpl, 432, 56
        )
        S1_2.a(
            label, androidx.compose.foundation.layout.c_2.d(defaultModifier, 1.0f), color, 0L, null, 0L, null, null,
            0L, 0, false, 2, 0, null, textStyle, composerImpl,
            (dirty and 0xe) or 0x30 or ((dirty shl 3) and 0x380),
            ((dirty shl 12) and 0x380000) or 0xc00,
            57336
        )
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = J8.j_2(label, color, textStyle, usedModifier, changed, defaults, 1)
    }
}

/**
 * The low word is masked so its sign is not extended over the high word. For example, high = 1 and
 * low = -1 gives 0x1_FFFFFFFF rather than -1.
 */
public fun combineToLong(high: Int, low: Int): Long {
    return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFF)
}

public fun ProvideCompositionLocals(
    owner: t2.n_2,
    stateHolder: n0.h_2,
    content: m0.b_2,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-1579360880)
    if ((((if (composerImpl.h(owner)) 4 else 2) or changed or (if (composerImpl.h(stateHolder)) 32 else 16)) and 0x93) == 146 &&
        composerImpl.y()
    ) {
        composerImpl.N()
    } else {
        e0.d_2.b(
            arrayOf<n0_2>(
                o2.b_2.a.a(owner),
                m2.e_2.a.a(owner),
                AndroidCompositionLocals_androidKt.e.a(owner)
            ),
            m0.c_2.b(-52928304, C.j_2(27, stateHolder, content), composerImpl),
            composerImpl, 56
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = D.w0_2(owner, stateHolder, content, changed, 8)
    }
}

public fun ProductItemCard(
    imageUrl: String?,
    title: String?,
    price: String?,
    quantity: Int,
    options: String?,
    modifier: q0.q_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-1219180815)
    val dirty = changed or (if (composerImpl.f(imageUrl)) 4 else 2) or (if (composerImpl.f(title)) 32 else 16) or
        (if (composerImpl.f(price)) 256 else 128) or (if (composerImpl.d(quantity)) 2048 else 1024) or
        (if (composerImpl.f(options)) 16384 else 8192)
    if ((0x12493 and dirty) == 74898 && composerImpl.y()) {
        composerImpl.N()
    } else {
        val rowPolicy = f0_2.a(G.j_2.a, q0.b_2.m, composerImpl, 0)
        val rowKey = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowModifier = q0.a_2.d(composerImpl, modifier)
        val nodeFactory = P0.i_2.b
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        val setMeasurePolicy = P0.i_2.e
        e0.d_2.Y(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocals = P0.i_2.d
        e0.d_2.Y(composerImpl, rowLocals, setLocals)
        val setKeyHash = P0.i_2.f
        if (composerImpl.O || composerImpl.J() != rowKey) {
            t2.x_2.m(rowKey, composerImpl, rowKey, setKeyHash)
        }
        val setModifier = P0.i_2.c
        e0.d_2.Y(composerImpl, rowModifier, setModifier)
        composerImpl.T(-1130299799)
        val baseModifier = q0.n_2.b
        // Without an image, the details column begins at the row start.
        if (imageUrl != null) {
            val imageModifier = androidx.compose.foundation.layout.c_2.l(baseModifier, 100f)
            val requestBuilder = x3.h_2(composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context)
            requestBuilder.c = imageUrl
            requestBuilder.s = y3.g_2.FILL
            requestBuilder.b()
            val request = requestBuilder.a()
            val contentScale = N0.j_2.f
            na.m.f(
                request, "Product Image", imageModifier, null, null, q0.b_2.h, contentScale, 0.0f, 0,
                composerImpl, 1769904, 920
            )
        }
        composerImpl.q(false)
        val detailsModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 20f, 0.0f, 0.0f, 0.0f, 14)
        val columnPolicy = G.x_2.a(G.j_2.c, q0.b_2.p, composerImpl, 0)
        val columnKey = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = q0.a_2.d(composerImpl, detailsModifier)
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.g0()
        }
        e0.d_2.Y(composerImpl, columnPolicy, setMeasurePolicy)
        e0.d_2.Y(composerImpl, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.J() != columnKey) {
            t2.x_2.m(columnKey, composerImpl, columnKey, setKeyHash)
        }
        e0.d_2.Y(composerImpl, columnModifier, setModifier)
        val titleModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
        val titleStyle = Nc.a_2.x(composerImpl).e
        S1_2.a(
            title, titleModifier, Nc.a_2.t(composerImpl).j, 0L, null, 0L, null, j1.i_2(5), 0L, 0, false, 0, 0, null,
            titleStyle, composerImpl, (dirty shr 3 and 0xe) or 0x30, 0, 65016
        )
        val lineSpacing = 5f
        val priceModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, lineSpacing, 0.0f, 0.0f, 13),
            1.0f
        )
        val priceStyle = Nc.a_2.x(composerImpl).e
        S1_2.a(
            price, priceModifier, Nc.a_2.t(composerImpl).k, 0L, null, 0L, null, j1.i_2(5), 0L, 0, false, 0, 0, null,
            priceStyle, composerImpl, (dirty shr 6 and 0xe) or 0x30, 0, 65016
        )
        composerImpl.T(-657738307)
        // The quantity line appears only for more than one item.
        if (quantity > 1) {
            val quantityModifier = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, lineSpacing, 0.0f, 0.0f, 13),
                1.0f
            )
            val quantityText = Oc.b_2.E(2132084197, arrayOf<Any?>(quantity), composerImpl)
            val quantityStyle = Nc.a_2.x(composerImpl).e
            S1_2.a(
                quantityText, quantityModifier, Nc.a_2.t(composerImpl).k, 0L, null, 0L, null, j1.i_2(5), 0L, 0, false,
                0, 0, null, quantityStyle, composerImpl, 48, 0, 65016
            )
        }
        composerImpl.q(false)
        val optionsModifier = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.foundation.layout.a_2.o(baseModifier, 0.0f, lineSpacing, 0.0f, 0.0f, 13),
            1.0f
        )
        val optionsStyle = Nc.a_2.x(composerImpl).e
        S1_2.a(
            options, optionsModifier, Nc.a_2.t(composerImpl).k, 0L, null, 0L, null, j1.i_2(5), 0L, 0, false, 0, 0,
            null, optionsStyle, composerImpl, (dirty shr 12 and 0xe) or 0x30, 0, 65016
        )
        composerImpl.q(true)
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = D3.b_2(imageUrl, title, price, quantity, options, modifier, changed)
    }
}

public fun ThemedContent(
    color: Long,
    textStyle: S_2?,
    content: vg.n_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-716124955)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.e(color)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(textStyle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composerImpl.y()) {
        composerImpl.N()
    } else {
        val localTextStyle = S1_2.a
        val mergedStyle = (composerImpl.k(localTextStyle) as S_2).d(textStyle)
        val providedValues = arrayOf<n0_2>(
            d3_2.i(color, O_2.a),
            localTextStyle.a(mergedStyle)
        )
        e0.d_2.b(providedValues, content, composerImpl, (dirty shr 3 and 0x70) or 8)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = b0.z_2(color, textStyle, content, changed, 0)
    }
}

public fun SwitchRow(
    isStartHandle: Boolean,
    direction: j1.h_2?,
    manager: L_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-1344558920)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(isStartHandle)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(direction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(manager)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composerImpl.y()) {
        composerImpl.N()
    } else {
        val startFlag = dirty and 0xe
        // The remembered drag observer and offset provider are rebuilt when the manager or
        // isStartHandle changes.
        val observerInvalid = (startFlag == 4) or composerImpl.f(manager)
        var observer = composerImpl.J()
        val empty = e0.l.a
        if (observerInvalid || observer == empty) {
            observer = S.K_2(manager, isStartHandle)
            composerImpl.d0(observer)
        }
        val dragObserver = observer as N.w0_2
        val positionInvalid = composerImpl.h(manager) or (startFlag == 4)
        var provider = composerImpl.J()
        if (positionInvalid || provider == empty) {
            provider = M_2(manager, isStartHandle)
            composerImpl.d0(provider)
        }
        val offsetProvider = provider as S.l
        // The manager is dereferenced with !!, so a null manager throws here, even though the
        // parameter is nullable.
        val reversed = Q_2.f(manager!!.j().b)
        val baseModifier = q0.n_2.b
        val gestureInvalid = composerImpl.h(dragObserver)
        var gesture = composerImpl.J()
        if (gestureInvalid || gesture == empty) {
            gesture = N_2(dragObserver, null)
            composerImpl.d0(gesture)
        }
        fj.e_2.f(
            offsetProvider, isStartHandle, direction, reversed, 0L,
            J0.w_2.a(baseModifier, dragObserver, gesture as vg.n_2),
            composerImpl, (dirty shl 3) and 0x3f0
        )
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = S.f_2(isStartHandle, direction, manager, changed)
    }
}

public fun ViewModelHost(
    stateHolder: n0.h_2,
    content: m0.b_2,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(1211832233)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(stateHolder)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.y()) {
        composerImpl.N()
    } else {
        composerImpl.U(1729797275)
        // A ViewModelStoreOwner must be provided via LocalViewModelStoreOwner, or this throws.
        val owner: ViewModelStoreOwner = o2.b_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            n2.a_2.b
        }
        val modelClass = v2.a_2::class
        composerImpl.U(1673618944)
        val viewModel = Ib.a_2.w(owner, modelClass, null, null, extras)
        composerImpl.q(false)
        composerImpl.q(false)
        val holderModel = viewModel as v2.a_2
        // The holder is kept only weakly, so the view model does not keep the state holder alive.
        holderModel.b = WeakReference(stateHolder)
        stateHolder.e(holderModel.a, content, composerImpl, ((dirty shl 6) and 0x380) or (dirty and 0x70))
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = A.P0_2(changed, 13, stateHolder, content)
    }
}

// Waits for a press or release event in which no change is consumed and every pointer is down.
public suspend fun awaitIdle(scope: J0.A_2): Any? {
    while (true) {
        val event = scope.a(J0.g_2.Main) as J0.f_2
        if ((event.c and 0x42) != 0) {
            val changes = event.a as List<*>
            var allReady = true
            for (index in 0 until changes.size) {
                val change = changes[index] as J0.o_2
                if (change.b() || change.h || !change.d) {
                    allReady = false
                    break
                }
            }
            if (allReady) {
                return changes[0]
            }
        }
    }
}

/**
 * The highlight fades in over the first 60% of progress and out over the rest. For example,
 * progress 0.3 gives 0.5, progress 0.6 gives 1, and progress 0.8 gives (0.8 - 0.6) / 0.4 = 0.5, so
 * 0.5 again.
 */
public fun drawShadowOutline(
    scope: P0.K_2,
    shape: Z_2,
    color: Long,
    highlight: Pa.e_2,
    progress: Float,
    cachedOutline: x0.O_2?,
    cachedLayoutDirection: n1.k_2?,
    cachedSize: w0.e_2?
): x0.O_2? {
    val rectangleShape = x0.T_2.a
    var outline: x0.O_2? = null
    // The rectangle shape is compared by identity. It is drawn directly, and no outline is built
    // or cached, so null is returned.
    if (shape === rectangleShape) {
        z0.d_2.x(scope, color, 0L, 0.0f, null, 126)
        z0.d_2.W(
            scope, highlight.a(progress, scope.d.c()), 0L, 0L,
            if (progress <= 0.6f) {
                pa.i_2.B(0.0f, 1.0f, progress / 0.6f)
            } else {
                pa.i_2.B(1.0f, 0.0f, (progress - 0.6f) / 0.39999998f)
            },
            null, 118
        )
    } else {
        val size = scope.d.c()
        // The cached outline is reused only when both the size and the layout direction match what
        // it was built for. Otherwise it is rebuilt, and the caller is expected to keep the
        // returned outline for the next frame.
        if (cachedSize != null && size == cachedSize.a && scope.layoutDirection == cachedLayoutDirection) {
            outline = cachedOutline
        }
        if (outline == null) {
            outline = shape.createOutline(scope.d.c(), scope.layoutDirection, scope)
        }
        x0.T_2.p(scope, outline, color)
        x0.T_2.o(
            scope, outline, highlight.a(progress, scope.d.c()),
            if (progress <= 0.6f) {
                pa.i_2.B(0.0f, 1.0f, progress / 0.6f)
            } else {
                pa.i_2.B(1.0f, 0.0f, (progress - 0.6f) / 0.39999998f)
            }
        )
    }
    return outline
}

/**
 * Bit 2 of defaultsMask means the owner was omitted, so owner is forced to null and the resolver
 * of base is reused.
 */
public fun withAnnotatedType(
    base: h3.l,
    containingDeclaration: Kg.h_2,
    typeParameterOwner: Qg.n_2?,
    defaultsMask: Int
): h3.l {
    var owner = typeParameterOwner
    if ((defaultsMask and 2) != 0) {
        owner = null
    }
    val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE, Ah.l(13, base, containingDeclaration))
    val components = base.d as Wg.a_2
    val typeParameterResolver = if (owner != null) {
        Wg.e_2(base, containingDeclaration, owner, 0)
    } else {
        base.e as Wg.f_2
    }
    return h3.l(components, typeParameterResolver, defaultQualifiers)
}

/**
 * The composition strategy is set before setContent so that it governs the content from the start.
 */
public fun createComposeView(fragment: Fragment, content: m0.b_2): ComposeView {
    val view = ComposeView(fragment.requireContext())
    view.setViewCompositionStrategy(Q0.z0_2.h)
    view.setContent(content)
    return view
}

/**
 * With no extra annotations, base is returned as is and no new context is built.
 */
public fun withAdditionalAnnotations(base: h3.l, additionalAnnotations: Lg.h_2): h3.l {
    if (additionalAnnotations.isEmpty()) {
        return base
    }
    val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE, Ah.l(14, base, additionalAnnotations))
    val components = base.d as Wg.a_2
    val typeParameterResolver = base.e as Wg.f_2
    return h3.l(components, typeParameterResolver, defaultQualifiers)
}

/**
 * Same length-prefixed rule as readBinder: size 0 gives null, and the position is reset to start +
 * size after the read.
 */
public fun Parcel.readBundle(position: Int): Bundle? {
    val size = readSize(this, position)
    val start = dataPosition()
    if (size == 0) return null
    val bundle = readBundle()
    setDataPosition(start + size)
    return bundle
}

/**
 * The creator reads from the current position. The position is then forced to start + size, so a
 * creator that reads too few or too many bytes still leaves the parcel at the next field.
 */
public fun Parcel.readParcelable(position: Int, creator: Parcelable.Creator<*>): Parcelable? {
    val size = readSize(this, position)
    val start = dataPosition()
    if (size == 0) return null
    val parcelable = creator.createFromParcel(this) as Parcelable
    setDataPosition(start + size)
    return parcelable
}

public fun Parcel.readString(position: Int): String? {
    val size = readSize(this, position)
    val start = dataPosition()
    if (size == 0) return null
    val string = readString()
    setDataPosition(start + size)
    return string
}

public fun Parcel.readStringList(position: Int): ArrayList<String>? {
    val size = readSize(this, position)
    val start = dataPosition()
    if (size == 0) return null
    val stringList = createStringArrayList()
    setDataPosition(start + size)
    return stringList
}

public fun <T> Parcel.readTypedArray(position: Int, creator: Parcelable.Creator<T>): Array<T>? {
    val size = readSize(this, position)
    val start = dataPosition()
    if (size == 0) return null
    val array = createTypedArray(creator)
    setDataPosition(start + size)
    return array
}

public fun <T> Parcel.readTypedList(position: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
    val size = readSize(this, position)
    val start = dataPosition()
    if (size == 0) return null
    val list = createTypedArrayList(creator)
    setDataPosition(start + size)
    return list
}

/**
 * The class must have a no-argument constructor that newInstance can reach. Reflection failures
 * are wrapped in RuntimeException.
 */
public fun createViewModel(clazz: Class<*>): ViewModel {
    return try {
        clazz.getDeclaredConstructor().newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    }
}

/**
 * Call this with the end returned by readObjectHeader. Any position other than exactly that end,
 * whether short or past it, is rejected.
 */
public fun Parcel.checkFullyRead(position: Int) {
    if (dataPosition() != position) {
        throw ParseException("Overread allowed size end=$position", this)
    }
}
