/*
 * Turns an object's entries and schedules into a list of display labels, and draws shop and map
 * screen pieces such as a pin overlay, tabs, dialogs, a price sheet and product cards. Each
 * drawing function works the same way. It builds a dirty mask by merging the caller's changed
 * flags with a two-value result for each parameter it compares. It skips its body when the masked
 * value equals a fixed constant and composerImpl.y() is true, and otherwise emits layout nodes and
 * children. Values that must persist across runs, such as a coroutine scope, a text width, a scale
 * and an offset, are read back from composerImpl.J() and replaced only when that returns e0.l.a or
 * when an input they depend on changed. Every drawing function ends by handing a restart lambda,
 * built from its own arguments, to the scope from composerImpl.s() when one exists.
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
 * Entry labels come first, as copies of label e, one for each entry in b, and only when e is not
 * null. The schedule labels follow. For ordinal 1, a schedule whose i.b is set shows
 * myPinScheduleErrorText instead of a formatted time.
 */
public fun U7.j_2.toDisplayLabels(
    scheduleTimeFormatter: P7.k_2,
    myPinScheduleErrorText: String?
): ArrayList<String?> {
    val labels = ArrayList<String?>()
    // The loop over b adds the same label e on each pass, so three entries with e set give three
    // identical labels, while any number of entries with e null give none.
    val entries = b as List<*>
    if (entries.isNotEmpty()) {
        val label = e
        if (label != null) {
            for (entry in entries) {
                labels.add(label)
            }
        }
    }
    // The mapping follows the ordinal of c. Ordinal 0 formats each schedule's c with g4.b_2.e and
    // ignores both the formatter and the error text, ordinal 1 formats f, and any other ordinal
    // throws NoWhenBranchMatchedException.
    val scheduleLabels: List<String?> = when (c.ordinal) {
        // Each element of a is cast to U7.h_2, so an element of another type throws
        // ClassCastException.
        0 -> (a as Iterable<*>).map { entry -> g4.b_2.e((entry as U7.h_2).c) }
        1 -> (a as Iterable<*>).map { entry ->
            val schedule = entry as U7.h_2
            if (!schedule.i.b) {
                val time = schedule.f
                // The string tested below comes from Ri.c_2.C given scheduleTimeFormatter.a,
                // Y3.f_2.f and null, and it is read again for every schedule.
                val preference = Ri.c_2.C(scheduleTimeFormatter.a, Y3.f_2.f, null)
                // The preference string counts as on only when it equals "true", ignoring case.
                // Anything else, including a missing value, uses P7.i_2.o.
                val isPreferred = preference.equals("true", ignoreCase = true)
                // When the string matches, P7.j_2.o is taken unless it is null, and then P7.i_2.o
                // is used, so the format is always one of those two values.
                val format = (if (isPreferred) P7.j_2.o else null) ?: P7.i_2.o
                // The chosen format and the schedule's f go to scheduleTimeFormatter.b.a with a
                // null third argument, and its result becomes this schedule's label.
                scheduleTimeFormatter.b.a(format, time, null)
            } else {
                myPinScheduleErrorText
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // Schedule labels follow the entry labels, so two entries and three schedules give five items,
    // the last three in the order of a.
    labels.addAll(scheduleLabels)
    return labels
}

/**
 * Draws a filling box holding the pin image, offset from myPinLocationInScreen, and then an
 * fj.e_2.a element whose content receives the state message, mainPointForLocation, the location
 * and floor. The pin is 49 by 49, with the same value passed for both sizes.
 */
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
        // Example: with changed at 0 and only item differing, item adds 32 instead of 16, so the
        // masked value becomes 9346 instead of 9362 and the body below runs.
        composerImpl.N()
    } else {
        // empty is compared with the remembered offset lambda below, and a match means a new
        // lambda must be built.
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
        // The box setup hands the measure policy, the local map and the modifier to e0.d_2.Y, each
        // paired with its own P0.i_2 field. The key hash step between them runs only when
        // composerImpl.O is set or composerImpl.J() no longer equals compoundKey.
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
        // The request uses the Context read from AndroidCompositionLocals_androidKt.b, and the
        // URL, y3.g_2.FILL and drawable 2131231372 are all set on the builder before a() is
        // called.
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
        // The remembered offset lambda is cast to vg.k_2 and applied to the sized pin modifier
        // through androidx.compose.foundation.layout.a_2.h.
        na.m.f(
            request, contentDescription,
            androidx.compose.foundation.layout.a_2.h(pinModifier, offsetProvider as vg.k_2),
            null, null, q0.b_2.e, N0.j_2.f, 0.0f, 0, composerImpl, 1769472, 920
        )
        val pinState = uiState.i
        // A null pin state maps to -1 and shows no text. Mapped values 1 to 3 pick a string, and
        // any other value throws.
        val stateIndex = if (pinState == null) -1 else a5.b_2.`$SwitchMap$a5$A_2`[pinState.ordinal]
        // Each string branch passes its own number to composerImpl.T before reading its string.
        // For example, a state that maps to 2 shows resource 2132083868, and a null state uses
        // 1602740086 with an empty string.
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
        // The colors come from palette fields a, b and c through Cg.c_2.J. The content lambda made
        // by M8.j_2 captures the chosen string with mainPointForLocation, the pin location and
        // floor.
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
    // This runs after both branches, so a skipped call also gets a restart lambda. It is built
    // from the same five values and the original changed, not the computed mask.
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = J8.b_2(uiState, item, myPinLocationInScreen, mainPointForLocation, floor, changed)
    }
}

/**
 * Opens a sheet through H0_2.a with onClick as its first argument and a width-filling modifier.
 * The sheet content is built by d9.b_2 from the display values, onAction, the remembered coroutine
 * scope, the sheet state and onClick.
 */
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
            // When nothing is remembered, the c_2.c call builds the holder from
            // e0.d_2.D(composerImpl). Either way, the value is cast to e0.x_2, and its d is the
            // scope passed to the sheet content.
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
            // Outside edit mode the sheet state comes from H0_2.f(0, composerImpl, 3), and each
            // branch passes a different number to composerImpl.T.
            sheetState = H0_2.f(0, composerImpl, 3)
            composerImpl.q(false)
        }
        val sheetModifier = androidx.compose.foundation.layout.c_2.d(usedModifier, 1.0f)
        // dirty shr 21 and 0xe moves onClick's slot from bits 22 and 23 down to the first slot for
        // H0_2.a, so a changed onClick, 8388608, arrives there as 4.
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
        // The restart lambda from D3.a_2 receives every display value, usedModifier, both
        // callbacks and the original changed value.
        scope.d = D3.a_2(imageUrl, title, price, quantity, options, maxQuantity, usedModifier, onClick, onAction, changed)
    }
}

/**
 * Draws a box filled with color d from the value read at k4.d_2.a. When allowed, it adds an image
 * request sized to the screen, and it always draws content on top with the box scope. Bits 1, 2
 * and 4 of defaults mark modifier, hideBackground and backgroundUrl as not given, and then
 * q0.n_2.b, true and null are used. For example, defaults 6 hides the background, so no image
 * loads.
 */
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
        // A defaulted parameter's slot is set without any comparison. A slot the caller already
        // filled in changed is kept, and only an empty slot is compared.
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
    // content has no default bit, so it is compared whenever its slot in changed is empty.
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 2048 else 1024)
    }
    // Four slots are checked, and 1170 is the value when each has its unchanged bit and bit 0 is
    // clear.
    if ((dirty and 0x493) == 1170 && composerImpl.y()) {
        composerImpl.N()
    } else {
        // Defaults are applied only when the body runs. On a skip the used values keep what was
        // passed, and the restart lambda below receives them with the original changed and
        // defaults.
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
            // Height is derived the same way from screenHeightDp. Both products go through y3.a_2
            // into a y3.h_2 size, which is set on r before the URL.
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
        // dirty shr 6 and 0x70 moves content's slot from bits 10 and 11 to bits 4 and 5, so a
        // changed content, 2048, arrives as 32. The or 6 fills the first slot, which belongs to
        // boxScope.
        content.invoke(boxScope, composerImpl, dirty shr 6 and 0x70 or 6)
        composerImpl.q(true)
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = M5.c_2(changed, defaults, 13, usedModifier, usedUrl, content, usedHide)
    }
}

/**
 * Shows the label from resource tab.a as clickable text in a column with 2f spacing. A selected
 * tab uses color a and weight d1.y_2.l, and an unselected tab uses color h and d1.y_2.i. Under a
 * selected label it draws a bar 1 high and as wide as the stored text width.
 */
public fun ToggleButtonRow(
    tab: H8.l,
    isSelected: Boolean,
    onClick: vg.a_2?,
    composer: e0.m?,
    changed: Int
) {
    val composerImpl = composer as e0.q_2
    composerImpl.V(-470507995)
    // Three slots are checked, and 146 means all three read unchanged with bit 0 clear.
    if ((((if (composerImpl.f(tab)) 4 else 2) or changed or (if (composerImpl.g(isSelected)) 32 else 16) or
                (if (composerImpl.h(onClick)) 256 else 128)) and 0x93) == 146 && composerImpl.y()
    ) {
        composerImpl.N()
    } else {
        composerImpl.T(-728722052)
        var textWidthState = composerImpl.J()
        val empty = e0.l.a
        // The width state is created once, holding n1.e_2(0f), so until another width is stored
        // the underline is 0 wide.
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
        // The bar's width is read from textWidth.value each time this runs, so it shows whatever
        // width was last stored there.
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
 * Lays out the tabs with Nc.b_2.g, using a list state from H.K_2.a, full width, spacing from G.g_2
 * with 14f and a nested-scroll modifier built from the keyboard controller. The items come from a
 * content lambda built by L8.c_2.
 */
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
    // The modifier's slot comes only from changed, since modifier is not compared here.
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
 * Fills the screen with background x0.y_2.b through G.c_2.a. The content lambda from c9.j_2
 * receives initState, uiState, the image URL and alt text, the remembered scale and offset, and
 * onClose.
 */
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
        // offsetState comes from d3_2.l and is replaced under the same empty check as scaleState.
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
 * Draws a row holding a 10-sized icon from drawable 2131231351, tinted with color and blend value
 * 5, followed by the label text in color with textStyle. Bit 8 of defaults marks modifier as not
 * given, and q0.n_2.b is then used.
 */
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
    // Four slots are checked, including the modifier's, which is set to 0xc00 without comparison
    // when defaulted.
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
                // This early path passes 0 as the last argument to J8.j_2, while the path at the
                // end passes 1.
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
        // The tint depends on the platform. On API 29 and above it comes from x0.p_2.a.a, and
        // below that a PorterDuffColorFilter is built from the converted color and mode 5. Either
        // result is wrapped with color and 5 in x0.o_2.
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
        // The first flags value keeps label's slot and shifts color's slot by 3, so a changed
        // color, 32, becomes 256. The second shifts textStyle's slot by 12, so 256 becomes
        // 1048576.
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
 * Draws a row holding an optional 100-sized product image and a column set 20 from the row start.
 * The column shows the title, price, an optional quantity line and the options, each with
 * j1.i_2(5) and style field e.
 */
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
    // Six slots are checked against 74898: five compared parameters plus the modifier's slot,
    // which comes only from changed.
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
        // The node-setting fields are held in locals so the nested column below reuses them
        // together with nodeFactory.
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
        // dirty shr 3 and 0xe moves title's slot to the first position, so a changed title, 32,
        // arrives as 4. Price and options do the same with shifts of 6 and 12.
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
            // The quantity text is built from resource 2132084197 and an array holding quantity.
            // Its flags are a fixed 48 because it is not a parameter slot.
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
        // The restart lambda from D3.b_2 gets the passed modifier along with the other five values
        // and the original changed.
        scope.d = D3.b_2(imageUrl, title, price, quantity, options, modifier, changed)
    }
}
