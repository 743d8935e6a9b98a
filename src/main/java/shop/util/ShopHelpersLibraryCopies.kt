/*
 * Gathers unrelated helpers: reflection lookups and calls that return null instead of throwing,
 * waiting on a finished future, type erasure, a cached schedule icon, readers for a
 * header-prefixed Parcel layout, several composables, a shadow painter, colour alpha scaling and
 * int-to-long packing. The Parcel readers share one path: readSize gets a field's size from its
 * header, and each reader then reads the value and, for variable-length fields, sets the data
 * position to the field's end so the next field lines up. Each composable folds its arguments into
 * a dirty mask, skips its body when the mask shows nothing changed and y() is true, and finally
 * stores an object built from the same arguments in the d field of the scope from s().
 */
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
import androidx.compose.ui.graphics.Color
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

/**
 * Set by the first read of ScheduleIcon and returned by every later read.
 */
private var scheduleIconCache: D0.f_2? = null

// Class object of this file, reported to the crash shield by the reflection helpers.
private val helperClass: Class<*> = MethodHandles.lookup().lookupClass()

/**
 * Returns null when the check on helperClass is true, when the class is not found, or when loading
 * throws anything else. Only that last case is also passed to Fa.a_2.a.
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

/**
 * Reads a future that must already be done and discards its value. A failed future's
 * ExecutionException propagates to the caller. After each InterruptedException, get() is retried.
 */
@Throws(ExecutionException::class)
public fun awaitFuture(future: Nc.d_2<*>) {
    // An unfinished future is an error raised before any wait, so this never blocks on pending
    // work.
    if (!future.isDone) {
        throw IllegalStateException(zb.a_2.F("Future was expected to be done: %s", future))
    }
    var interrupted = false
    try {
        while (true) {
            try {
                future.get()
                return
            } catch (_: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        // Catching InterruptedException clears the thread's interrupt flag. The flag is restored
        // here whether get() returned or threw, so callers still see the interrupt.
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

/**
 * Creates a completer wired to a new future, then lets resolver.f fill it in. The completer's a
 * starts as the resolver's class and is replaced by any non-null tag f returns. If f throws, the
 * exception goes to safeFuture.e.k rather than to the caller, so a future always comes back.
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
 * Returns a Bg.d_2 classifier as is. For a Bg.y_2 it erases the first upper bound that is neither
 * an interface nor an annotation class, else the first bound, else Any when there are no bounds.
 * For example, bounds [an interface, a class, another class] give the first class's erasure. Any
 * other classifier throws y0_2. The work recurses through typeErasure, so a bound that is itself a
 * Bg.y_2 is resolved the same way.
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
        // A bound whose descriptor is not a Kg.f_2 is skipped here, but the fallback below can
        // still choose it.
        descriptor != null && descriptor.e() != Kg.g_2.INTERFACE && descriptor.e() != Kg.g_2.ANNOTATION_CLASS
    } as Bg.x_2?
    val bound = classBound ?: upperBounds.firstOrNull() as Bg.x_2?
    return if (bound != null) typeErasure(bound) else Any::class
}

/**
 * A type whose classifier c() is null throws the same y0_2 error that classifierErasure uses.
 */
public fun typeErasure(type: Bg.x_2): Bg.d_2 {
    val classifier = type.c() ?: throw y0_2("Cannot calculate JVM erasure for type: $type")
    return classifierErasure(classifier)
}

/**
 * getMethod finds public methods only, inherited ones included, matched on name and exact
 * parameter types. A missing method gives null quietly; any other Throwable is also passed to
 * Fa.a_2.a before null is returned.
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
 * Built on first read from two black-filled paths, the dial and the hands, added to one vector
 * builder. Later reads return the cached icon without rebuilding.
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
        // Cached before returning, so later reads skip all of the path building above.
        scheduleIconCache = imageVector
        return imageVector
    }

/**
 * A non-null obj is cast to clazz first, so a receiver of the wrong type throws
 * ClassCastException, which the outer catch passes to Fa.a_2.a. Access errors and exceptions
 * thrown by the invoked method itself give null and are not passed on. A null obj goes to invoke
 * uncast, as a static method needs.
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
 * The corners of the visible rectangle are mapped through coordinates.g into a box. The position
 * that manager.i gives for the chosen handle is then tested against that box, edges inclusive. A
 * missing manager.d or missing coordinates give false.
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
 * A boolean is stored as a 4-byte int, and any non-zero value reads as true. A header size other
 * than 4 throws ParseException.
 */
public fun readBoolean(parcel: Parcel, position: Int): Boolean {
    parcel.validateSize(position, 4)
    return parcel.readInt() != 0
}

/**
 * Stored as a 4-byte int of which only the low 8 bits are kept, so 0x1FF reads as -1.
 */
public fun readByte(parcel: Parcel, position: Int): Byte {
    parcel.validateSize(position, 4)
    return parcel.readInt().toByte()
}

/**
 * Copies all remaining bytes of packet into one new array, walking its chunks from Gf.c_2.d and
 * then Gf.c_2.e. Counts above Int.MAX_VALUE are refused, and an empty packet returns Gf.c_2.a
 * without allocating. If the chunks run out first, EOFException reports how many bytes were still
 * missing.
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
            // Copies only what is still needed. For example, 10 bytes left and a chunk holding 16
            // gives count 10, so the chunk is read only in part.
            val count = Math.min(size, chunk!!.c - chunk.b)
            try {
                na.i_2.P(chunk, result, offset, count)
            } catch (e: Throwable) {
                // The current chunk is handed to Gf.c_2.a before a copy failure is rethrown.
                Gf.c_2.a(packet, chunk)
                throw e
            }
            size -= count
            offset += count
            if (size > 0) {
                // A null next chunk leaves size above zero, which the check after the loop turns
                // into EOFException.
                chunk = Gf.c_2.e(packet, chunk) ?: break
                continue
            }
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
 * A size of 0 marks an absent value and gives null; any other size must be exactly 4.
 */
public fun readNullableFloat(parcel: Parcel, position: Int): Float? {
    val size = readSize(parcel, position)
    if (size == 0) return null
    parcel.checkExpectedSize(size, 4)
    return parcel.readFloat()
}

/**
 * After reading the binder, the position jumps to start plus size, whatever readStrongBinder
 * consumed. A size of 0 gives null.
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
 * Takes a field header value. When its high 16 bits are not all ones, they hold the size: header
 * 0x00080003 gives 8. When they are 0xFFFF, the size is read as the next int of the parcel, which
 * moves the position.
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
 * Moves past a field's body using the size from its header, without reading the body.
 */
public fun Parcel.skipField(position: Int) {
    val size = readSize(this, position)
    setDataPosition(dataPosition() + size)
}

/**
 * Returns the data position at which the object ends, a value that checkFullyRead can later
 * compare against. The header's low 16 bits must match a fixed marker. The computed end must
 * neither wrap around nor pass dataSize; either failure throws ParseException.
 */
public fun Parcel.readObjectHeader(): Int {
    val header = readInt()
    val size = readSize(this, header)
    val start = dataPosition()
    if ((header and 0xFFFF) != 0x4F45) {
        throw ParseException("Expected object header. Got 0x" + Integer.toHexString(header), this)
    }
    val end = start + size
    // end < start catches int overflow. For example, start 100 and size 0x7FFFFFF0 wrap to a
    // negative end.
    if (end < start || end > dataSize()) {
        throw ParseException("Size read is invalid start=$start end=$end", this)
    }
    return end
}

/**
 * Checks a size the caller has already read; validateSize below reads it from the header first.
 */
public fun Parcel.checkExpectedSize(size: Int, expectedSize: Int) {
    if (size != expectedSize) {
        val hexSize = Integer.toHexString(size)
        throw ParseException("Expected size $expectedSize got $size (0x$hexSize)", this)
    }
}

public fun Parcel.validateSize(position: Int, expectedSize: Int) {
    val size = readSize(this, position)
    if (size != expectedSize) {
        val hexSize = Integer.toHexString(size)
        throw ParseException("Expected size $expectedSize got $size (0x$hexSize)", this)
    }
}

/**
 * Provides three values derived from owner (via o2.b_2.a, m2.e_2.a and the Android local e) and
 * runs content through C.j_2 with stateHolder.
 */
public fun ProvideCompositionLocals(
    owner: t2.n_2,
    stateHolder: n0.h_2,
    content: m0.b_2,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-1579360880)
    // owner adds 4 when h(owner) is true, else 2; stateHolder adds 32 or 16. For example, both
    // false give 18, and a changed of 128 then makes the masked value 146. With y() also true, the
    // body is skipped. Bit 128 can only come from changed here.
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

/**
 * Provides color (through d3_2.i with O_2.a) and the text style read from S1_2.a merged with
 * textStyle by d, then runs content with both in place.
 */
public fun ThemedContent(
    color: Long,
    textStyle: S_2?,
    content: vg.n_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-716124955)
    // An argument adds its own bits only when changed has none set in its slot: color adds 4 or 2,
    // textStyle 32 or 16, content 256 or 128. For example, changed 0 with all three giving the low
    // value yields 146, which masked with 0x93 stays 146 and, with y() true, skips the body.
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
        // Shifting right by 3 moves content's bits from 0x380 down to 0x70 for the callee, and 8
        // is added.
        e0.d_2.b(providedValues, content, composerImpl, (dirty shr 3 and 0x70) or 8)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = b0.z_2(color, textStyle, content, changed, 0)
    }
}

/**
 * Passes three slot-held objects (observer S.K_2, offset provider M_2 and gesture N_2), direction,
 * and whether Q_2.f holds for manager.j().b to fj.e_2.f. Each object is rebuilt and handed to d0
 * only when its inputs changed or J() gave e0.l.a.
 */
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
        // A startFlag of 4 means isStartHandle changed, which forces both the observer and the
        // provider to be rebuilt.
        val startFlag = dirty and 0xe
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
        val reversed = Q_2.f(manager!!.j().b)
        val baseModifier = q0.n_2.b
        val gestureInvalid = composerImpl.h(dragObserver)
        var gesture = composerImpl.J()
        if (gestureInvalid || gesture == empty) {
            gesture = N_2(dragObserver, null)
            composerImpl.d0(gesture)
        }
        // Shifting left by 3 and masking with 0x3f0 moves the bits of isStartHandle and direction
        // from 0x7e to 0x3f0 for the callee.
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

/**
 * Gets a v2.a_2 view model from the owner that o2.b_2.a returns, and throws IllegalStateException
 * when there is none. It uses the owner's default creation extras when the owner has a default
 * factory, else n2.a_2.b. The body is skipped when the mask masked with 0x13 equals 18 (2 and 16:
 * both arguments low) and y() is true.
 */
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
        // A WeakReference means the model, which outlives this call, does not by itself keep
        // stateHolder reachable.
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
                // Returns the first change of the accepted event, not the event itself.
                return changes[0]
            }
        }
    }
}

/**
 * Paints color and then a brush from highlight.a over the shape. The extra value passed with the
 * brush is pa.i_2.B(0, 1, progress/0.6) up to progress 0.6 and pa.i_2.B(1, 0, (progress-0.6)/0.4)
 * after that. For example, progress 0.3 and 0.8 both give a fraction of 0.5. Rectangles are drawn
 * directly and return null. Other shapes return their outline so the caller can pass it back as
 * cachedOutline.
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
        // The cached outline is reused only when both the size and the layout direction match; any
        // mismatch creates a new outline.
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
 * Returns a new h3.l that shares base's components. Its default qualifiers come lazily from
 * Ah.l(13, base, containingDeclaration), in NONE mode, which uses no locking. A non-null owner
 * gets its own Wg.e_2 resolver; otherwise base's resolver is kept. Bit 2 of defaultsMask drops
 * typeParameterOwner.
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
 * No extra annotations return base itself. Otherwise a copy keeps base's resolver and takes its
 * qualifiers from Ah.l(14, ...).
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
 * A size of 0 gives null. Otherwise the position is set to start plus size after reading, so any
 * bytes the value reader left unread are skipped.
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
 * creator reads from the current position, and the header's size, not the creator, decides where
 * the next field starts.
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

/**
 * createStringArrayList reads the list's own count, while the header's size still sets the
 * position for the next field.
 */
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
 * Being short of the end or past it both throw ParseException.
 */
public fun Parcel.checkFullyRead(position: Int) {
    if (dataPosition() != position) {
        throw ParseException("Overread allowed size end=$position", this)
    }
}

public fun intValuesEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Values of scale that are NaN or at least 1 leave the color unchanged. Below 1, the component
 * alpha is multiplied by scale. For example, 0.5 halves it.
 */
public fun getScaleToSize(scale: Float, color: Long): Long {
    if (scale.isNaN() || scale >= 1.0f) return color
    // The Long is read as Color's packed bits and returned in the same packing; a colour at alpha
    // 0.8 with scale 0.5 comes back at 0.4.
    val original = Color(color.toULong())
    return original.copy(alpha = original.alpha * scale).value.toLong()
}

/**
 * Splits the long into its high and low 32-bit halves and passes them to combineToLong in that order.
 */
public fun fixLongBits(x: Long): Long {
    // The result always equals x. For example, 0x0000000180000000 splits into 1 and Int.MIN_VALUE
    // and rejoins unchanged.
    val highBits = (x ushr 32).toInt()
    val lowBits = x.toInt()
    return combineToLong(highBits, lowBits)
}

public fun combineToLong(high: Int, low: Int): Long {
    // Masking low with 0xFFFFFFFF stops sign extension; without it, a low of -1 would also set all
    // of the high 32 bits.
    return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFF)
}

/**
 * Needs a no-argument constructor. A missing or inaccessible constructor, or an abstract class,
 * becomes a RuntimeException naming the class. An exception thrown by the constructor itself
 * escapes as InvocationTargetException, and a class that is not a ViewModel fails the cast.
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
