/*
 * Declares an abstract kotlinx.serialization decoder in which each primitive read either casts the
 * result of decodeValue or is left to a subclass, and each element, inline or nested-structure
 * read returns to this same instance, so values are consumed strictly in the order the
 * deserializer asks for them. Its companion holds static helpers that share no state with the
 * decoder beyond five mutable static fields: UI-building functions driven by a composer and a
 * changed bitmask, list index checks, lifecycle waits, JSON rule parsing, Base64 encoding and a
 * channel launcher. buildViewState creates a ViewState from item and app settings, and
 * filterEvents and removeHiddenEvents each take one and return a copy with trimmed weekends.
 */
package app.dispatch3

import D.i0_2
import T.d3_2
import U4.s_2
import Uh.E_2
import Uh.x_2
import android.text.InputFilter
import android.text.method.TransformationMethod
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.domain.AppDomainSettingsProvider
import app.domainsettings.DomainSetting
import app.itemsettings.ItemSettings
import app.lookup.SettingsLookup
import app.parsing.BooleanParsing
import app.presents.items.DayItem
import app.presents.items.EventItem
import app.presents.items.SelectableDayItem
import app.presents.items.WeekendItem
import app.presents.model.ViewState
import app.presents.rules.VisibilityRules
import app.settings2.HideByDayPills
import app.settings2.HideEventDate
import app.settings2.HideEventDateSetting
import app.settings2.HideEventDayOfWeek
import app.settings2.HideEventDayOfWeekSetting
import app.settings2.HideSetTimeReminderIcon
import app.settings2.HideSetTimeReminderIconFlag
import app.settings2.HideWeekendDropdown
import app.settings2.HideWeekendDropdownFlag
import app.settings2.ItemProperty
import app.settings2.ShowByStagePill
import app.settings2.StageFilterFontColor
import app.settings2.StageFilterFontColorSetting
import app.settings2.MivaNixBackgroundColor
import app.settings2.MivaNixBorderColor
import app.settings2.MivaNixDefaultIndex
import app.settings2.MivaNixFontColor
import app.settings2.MivaNixFontSelectedColor
import app.settings2.MivaNixPillsBackgroundColor
import app.settings2.MivaNixSelectedColor
import ui.colors.ColorPalette
import ui.colors.AegColorRole as ColorRole
import fonts.FontsProvider
import com.synotec.presents.data.model.Item
import java.io.EOFException
import kj.I_2
import kj.t
import kj.w_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import org.json.JSONObject

@OptIn(ExperimentalSerializationApi::class)
public abstract class AbstractValueDecoder : Decoder, CompositeDecoder {

    // Fallback for every primitive that a subclass does not decode itself.
    public open fun decodeValue(): Any =
        throw SerializationException("${this::class} can't retrieve untyped values")

    /**
     * Each of these reads casts the result of decodeValue, so a subclass that returns a value of
     * another type gets a ClassCastException instead of a SerializationException; only the short,
     * long, int and byte reads bypass decodeValue and must be written by the subclass.
     */
    override fun decodeString(): String = decodeValue() as String

    override fun decodeFloat(): Float = decodeValue() as Float

    override fun decodeDouble(): Double = decodeValue() as Double

    override fun decodeBoolean(): Boolean = decodeValue() as Boolean

    override fun decodeChar(): Char = decodeValue() as Char

    /**
     * The enum is read as an Int index into enumDescriptor's elements, so decodeValue has to
     * return that index as an Int, not a name or a Long.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

    /**
     * Returning true reports every value as present; with this default the nullable element read
     * below always decodes and never returns null.
     */
    override fun decodeNotNullMark(): Boolean = true

    abstract override fun decodeShort(): Short

    abstract override fun decodeLong(): Long

    abstract override fun decodeInt(): Int

    abstract override fun decodeByte(): Byte

    /**
     * Returning this means nested classes, lists and maps are read by the same decoder with no
     * per-structure state, and endStructure has nothing to close; a subclass that tracks nesting
     * has to override both.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * Inline values are read from this same decoder, so an inline class wrapping an Int is read
     * through decodeInt.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * The element reads ignore descriptor and index and take the next value in sequence, so values
     * must be supplied in the order the deserializer requests them.
     */
    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    /**
     * Only this element read uses the descriptor, to pass the element's own descriptor on; because
     * decodeInline returns this, the result is still this decoder.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    /**
     * previousValue is ignored, so reading an element again replaces the earlier value instead of
     * merging with it.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    /**
     * For a non-nullable descriptor, null is returned only if decodeNotNullMark is overridden to
     * return false; a nullable descriptor always goes straight to decodeSerializableValue.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? = if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)

    /**
     * The deserializer drives the read by calling back into this decoder's methods, which is how
     * every structure and element read above is reached.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    /**
     * These five abstract members are left to subclasses; nothing in this class calls them and
     * they take no part in decoding.
     */
    public abstract fun wrapFilters(filters: Array<InputFilter>): Array<InputFilter>

    public abstract fun isActive(): Boolean

    public abstract fun setAllCaps(allCaps: Boolean)

    public abstract fun setActive(active: Boolean)

    public abstract fun wrapTransformation(method: TransformationMethod?): TransformationMethod?

    public companion object {

        // Mutable static slots that stay null until some caller assigns them; @JvmField exposes
        // each as a plain static field, and nothing in this class reads them.
        @JvmField
        var sharedGraphics: x0.g_2? = null

        @JvmField
        var sharedGraphicsConfig: x0.c_2? = null

        @JvmField
        var sharedDrawCache: z0.b_2? = null

        @JvmField
        var primaryHandle: D0.f_2? = null

        @JvmField
        var secondaryHandle: D0.f_2? = null

        // Builds change bitmasks from the caller's changed value and the composer, then either
        // calls only N() or calls na.i_2.b with onDismiss, an r1.p_2 built from the dismissible
        // flag and a block built from every display argument; in both cases it finally stores an
        // i4.k_2 of the arguments into the d field of s()'s result.
        @JvmStatic
        fun TitledDialog(
            title: String,
            modifier: q0.n_2,
            dismissible: Boolean,
            confirmText: String,
            dismissText: String,
            image: n3.p_2,
            weight: Float,
            style: n1.e_2,
            containerColor: Long,
            titleColor: Long,
            textColor: Long,
            confirmColor: Long,
            dismissColor: Long,
            accentColor: Long,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
            composer: e0.m,
            changed: Int,
        ) {
            var isDismissible = dismissible
            var backgroundColor = containerColor
            val composerImpl = composer as e0.q_2
            composerImpl.V(1500055465)
            // Each argument owns a 3-bit field in changed and dirty: title bits 1-2, modifier bits
            // 4-5, and so on in steps of three. A field is filled only when the caller left it
            // zero, and the result of f picks the upper marker (4, 32, ...) or the lower one (2,
            // 16, ...).
            val dirtyTitle = if ((changed and 6) == 0) (if (composerImpl.f(title)) 4 else 2) or changed else changed
            // 0x180 is ORed in without asking the composer, so the dismissible field always
            // carries both markers 128 and 256.
            var dirty = (if ((changed and 0x30) == 0) dirtyTitle or (if (composerImpl.f(modifier)) 32 else 16) else dirtyTitle) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(confirmText)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(dismissText)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(image)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.c(weight)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.f(style)) 8388608 else 4194304)
            }
            // containerColor gets only its lower marker 0x2000000, again without asking the
            // composer, and only when the caller left its field zero.
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or 0x2000000
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.e(titleColor)) 536870912 else 268435456)
            }
            // The remaining six fields go into a second mask because the first int holds only ten
            // 3-bit fields plus bit 0; textColor restarts at bits 1-2 and onDismiss ends at bits
            // 16-17, and these are computed without checking changed.
            val dirtyColors = (if (composerImpl.e(textColor)) 4 else 2) or
                (if (composerImpl.e(confirmColor)) 32 else 16) or
                (if (composerImpl.e(dismissColor)) 256 else 128) or
                (if (composerImpl.e(accentColor)) 2048 else 1024) or
                (if (!composerImpl.h(onConfirm)) 8192 else 16384) or
                (if (composerImpl.h(onDismiss)) 131072 else 65536)
            // The masks keep bit 0 and the lower-marker bit of each field; equality with
            // 0x12492492, and 0x12492 for the second mask, holds only when every such bit is set
            // and bit 0 is clear, and only then, with y() true, is na.i_2.b skipped.
            if ((dirty and 0x12492493) == 306783378 && (dirtyColors and 0x12493) == 74898 && composerImpl.y()) {
                composerImpl.N()
            } else {
                composerImpl.P()
                // Bit 0 of changed with x() false keeps the caller's dismissible flag and
                // container color; otherwise both are replaced, so those two parameters take
                // effect only here and on the N() path above.
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.N()
                } else {
                    // The container color always comes from the current theme.
                    backgroundColor = (composerImpl.k(k4.d_2.a) as k4.a_2).j
                    isDismissible = true
                }
                composerImpl.r()
                // The last flag argument shifts onDismiss's field right by 15, from bits 16-17 to
                // bits 1-2, matching onDismiss as first argument: 131072 becomes 4, 65536 becomes
                // 2, and 0x180 gives the second argument both markers.
                na.i_2.b(
                    onDismiss,
                    r1.p_2(isDismissible, isDismissible, false),
                    m0.c_2.b(
                        1595696704,
                        i4.l(
                            weight, modifier, titleColor, onDismiss, backgroundColor, image, title, accentColor,
                            dismissText, dismissColor, confirmText, style, textColor, confirmColor, onConfirm,
                        ),
                        composerImpl,
                    ),
                    composerImpl,
                    ((dirtyColors shr 15) and 0xe) or 0x180,
                    0,
                )
            }
            val scope = composerImpl.s()
            // The stored i4.k_2 holds the values as they stand after this call, so a replaced
            // container color and forced dismissible flag are stored instead of the caller's,
            // while changed is passed through as received.
            if (scope != null) {
                scope.d = i4.k_2(
                    title, modifier, isDismissible, confirmText, dismissText, image, weight, style, backgroundColor,
                    titleColor, textColor, confirmColor, dismissColor, accentColor, onConfirm, onDismiss, changed,
                )
            }
        }

        // Returns a new n1.c_2 built from 1.0f and 1.0f on every call.
        @JvmStatic
        fun unitScale(): n1.c_2 = n1.c_2(1.0f, 1.0f)

        // Picks one of three layer modifiers for an item: a state-driven layer while dragging is
        // true, another when key equals state.r.value, and the placement modifier otherwise, with
        // orientation choosing between two layer blocks in the first two cases; the combined
        // modifier, the dragging flag and shifted flags then go to fj.e_2.e.
        @JvmStatic
        fun DraggableItem(
            scope: androidx.compose.foundation.lazy.a_2,
            state: I_2,
            key: Int?,
            modifier: q0.q_2,
            enabled: Boolean,
            animateModifier: q0.q_2,
            content: m0.b_2,
            composer: e0.m,
            changed: Int,
        ) {
            var isEnabled = enabled
            val composerImpl = composer as e0.q_2
            composerImpl.V(346306449)
            // Field layout matches TitledDialog: scope bits 1-2, state 4-5, key 7-8, modifier
            // 10-11, enabled 13-14, animateModifier 16-17, content 19-20.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(scope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(key)) 256 else 128)
            }
            // 0x6c00 sets both markers for modifier and enabled without asking the composer; when
            // the caller left animateModifier's field zero, 0x16c00 also adds its lower marker
            // 65536.
            var dirtyAll = dirty or 0x6c00
            if ((0x30000 and changed) == 0) {
                dirtyAll = 0x16c00 or dirty
            }
            if ((0x180000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.h(content)) 1048576 else 524288)
            }
            val itemModifier: q0.q_2
            val placementModifier: q0.q_2
            // 0x92493 keeps bit 0 and the lower-marker bit of all seven fields, and 599186 is
            // 0x92492, so this branch needs every lower marker set, bit 0 clear and y() true;
            // modifier and enabled already pass through the forced 0x6c00.
            if ((0x92493 and dirtyAll) == 599186 && composerImpl.y()) {
                composerImpl.N()
                itemModifier = modifier
                placementModifier = animateModifier
            } else {
                composerImpl.P()
                val base: q0.q_2 = q0.n_2.b
                val flags: Int
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.N()
                    // Both branches clear bits 16-18, the animateModifier field, before the flags
                    // are shifted and passed on.
                    flags = dirtyAll and 0x70000.inv()
                    itemModifier = modifier
                    placementModifier = animateModifier
                } else {
                    // Here the caller's values are replaced: the placement modifier comes from
                    // a_2.b(scope, 7), the item modifier is the bare q0.n_2.b, and enabled is
                    // forced to true.
                    placementModifier = androidx.compose.foundation.lazy.a_2.b(scope, 7)
                    flags = dirtyAll and 0x70000.inv()
                    itemModifier = base
                    isEnabled = true
                }
                composerImpl.r()
                composerImpl.T(-1662944964)
                // stateFlags is the state field, bits 4-6; only the upper marker 32 makes the
                // cached objects below be rebuilt.
                val stateFlags = flags and 0x70
                val stateChanged = stateFlags == 32
                var remembered = composerImpl.J()
                val empty = e0.l.a
                // The value from J() is reused unless the state field is 32 or J() returned the
                // sentinel e0.l.a; then t(state, 4) is built and handed to d0. Each layer block
                // below repeats this pattern with its own w_2 tag.
                if (stateChanged || remembered === empty) {
                    remembered = t(state, 4)
                    composerImpl.d0(remembered)
                }
                val orientationProvider = remembered as vg.a_2
                composerImpl.q(false)
                val orientation = e0.d_2.I(orientationProvider)
                // Both dragging and orientation are read through .value, so the choice below
                // follows their current values on each call.
                val dragging = e0.d_2.I(s_2(25, key, state))
                val layerModifier: q0.q_2
                // Dragging is checked before the key match; both cases join q0.a_2.e(base, 1.0f)
                // with a layer from w_2, tags 1 and 2 while dragging and 3 and 4 for the key
                // match, Vertical before Horizontal, and any other orientation throws the result
                // of d3_2.y.
                if (dragging.value as Boolean) {
                    composerImpl.T(-11568592)
                    val raised = q0.a_2.e(base, 1.0f)
                    val layer: q0.q_2
                    when (orientation.value as i0_2) {
                        i0_2.Vertical -> {
                            composerImpl.T(-1662937274)
                            composerImpl.T(-1662936840)
                            val blockChanged = stateFlags == 32
                            var block = composerImpl.J()
                            if (blockChanged || block === empty) {
                                block = w_2(state, 1)
                                composerImpl.d0(block)
                            }
                            val layerBlock = block as vg.k_2
                            composerImpl.q(false)
                            layer = androidx.compose.ui.graphics.a_2.a(base, layerBlock)
                            composerImpl.q(false)
                        }
                        i0_2.Horizontal -> {
                            composerImpl.T(-1662932538)
                            composerImpl.T(-1662932104)
                            val blockChanged = stateFlags == 32
                            var block = composerImpl.J()
                            if (blockChanged || block === empty) {
                                block = w_2(state, 2)
                                composerImpl.d0(block)
                            }
                            val layerBlock = block as vg.k_2
                            composerImpl.q(false)
                            layer = androidx.compose.ui.graphics.a_2.a(base, layerBlock)
                            composerImpl.q(false)
                        }
                        else -> throw d3_2.y(-1663429177, composerImpl, false)
                    }
                    layerModifier = raised.l(layer)
                    composerImpl.q(false)
                } else if (key == state.r.value) {
                    composerImpl.T(-11128268)
                    val raised = q0.a_2.e(base, 1.0f)
                    val layer: q0.q_2
                    when (orientation.value as i0_2) {
                        i0_2.Vertical -> {
                            composerImpl.T(-1662923084)
                            composerImpl.T(-1662922650)
                            val blockChanged = stateFlags == 32
                            var block = composerImpl.J()
                            if (blockChanged || block === empty) {
                                block = w_2(state, 3)
                                composerImpl.d0(block)
                            }
                            val layerBlock = block as vg.k_2
                            composerImpl.q(false)
                            layer = androidx.compose.ui.graphics.a_2.a(base, layerBlock)
                            composerImpl.q(false)
                        }
                        i0_2.Horizontal -> {
                            composerImpl.T(-1662917900)
                            composerImpl.T(-1662917466)
                            val blockChanged = stateFlags == 32
                            var block = composerImpl.J()
                            if (blockChanged || block === empty) {
                                block = w_2(state, 4)
                                composerImpl.d0(block)
                            }
                            val layerBlock = block as vg.k_2
                            composerImpl.q(false)
                            layer = androidx.compose.ui.graphics.a_2.a(base, layerBlock)
                            composerImpl.q(false)
                        }
                        else -> throw d3_2.y(-1663429177, composerImpl, false)
                    }
                    layerModifier = raised.l(layer)
                    composerImpl.q(false)
                } else {
                    // With neither case the placement modifier is used as is, which is the
                    // caller's animateModifier only on the N() paths.
                    composerImpl.T(-10714728)
                    composerImpl.q(false)
                    layerModifier = placementModifier
                }
                // (flags shr 3) and 0x71c7e moves every field down one slot and keeps bits 1-6,
                // 10-12 and 16-18: state and key fill the first two slots, enabled moves from
                // 13-15 to 10-12 and content from 19-21 to 16-18, e.g. 1048576 becomes 131072; the
                // modifier slot at 7-9 is masked out and the dragging slot at 13-15 stays empty
                // because bits 16-18 were cleared.
                fj.e_2.e(
                    state,
                    key,
                    itemModifier.l(layerModifier),
                    isEnabled,
                    dragging.value as Boolean,
                    content,
                    composerImpl,
                    (flags shr 3) and 0x71c7e,
                )
            }
            val restartScope = composerImpl.s()
            // The stored a0.p_2 holds the modifiers and enabled flag as chosen above, so on the
            // replacement path it carries base, true and the scope-derived placement modifier
            // instead of the caller's arguments.
            if (restartScope != null) {
                restartScope.d = a0.p_2(scope, state, key, itemModifier, isEnabled, placementModifier, content, changed)
            }
        }

        // Valid indices run from 0 up to size - 1: for a 3-element list 0..2 pass and -1 or 3
        // throw, and every index throws on an empty list.
        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        // Order is checked first, so (5, 2) throws IllegalArgumentException even on an empty list;
        // equal indices form an empty range and pass, and toIndex may equal size, so (3, 3) on a
        // 3-element list passes while (2, 4) throws.
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex)."
                )
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        // Suspends until the lifecycle reaches STARTED; the observer is always removed afterwards.
        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            // isAtLeast(STARTED) is true for STARTED and RESUMED, and returning here registers no
            // observer.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
            // observer lives outside the suspension so the finally block can reach it; it is set
            // as soon as the block runs, and removal happens on resumption, cancellation or an
            // exception alike.
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val created = B3.c_2(continuation, 0)
                    observer = created
                    lifecycle.addObserver(created)
                }
            } finally {
                val added = observer
                if (added != null) {
                    lifecycle.removeObserver(added)
                }
            }
        }

        // Matches awaitStarted step for step except that B3.c_2 receives 1 instead of 0.
        @JvmStatic
        suspend fun suspendUntilStarted(lifecycle: Lifecycle) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val created = B3.c_2(continuation, 1)
                    observer = created
                    lifecycle.addObserver(created)
                }
            } finally {
                val added = observer
                if (added != null) {
                    lifecycle.removeObserver(added)
                }
            }
        }

        // Each color uses the item's setting with a palette default: background, pills background
        // and the stage-filter fallback all use the BACKGROUND role, text uses TEXT, selected uses
        // ACCENT and border uses BORDER; the selected font comes from fontsProvider.regular(), the
        // same call as the regular font.
        @JvmStatic
        fun buildViewState(
            item: Item,
            colorPalette: ColorPalette,
            fontsProvider: FontsProvider,
            weekends: List<WeekendItem>?,
            filters: List<*>?,
            isExpanded: Boolean,
            appDomainSettingsProvider: AppDomainSettingsProvider,
            primaryLabel: String?,
            secondaryLabel: String?,
        ): ViewState {
            val background = ColorRole.BACKGROUND
            val backgroundDefault = colorPalette.colorOf(background)
            val backgroundColor = ItemSettings.color(item, MivaNixBackgroundColor, backgroundDefault)
            val pillsDefault = colorPalette.colorOf(background)
            val pillsBackgroundColor = ItemSettings.color(item, MivaNixPillsBackgroundColor, pillsDefault)
            val fontDefault = colorPalette.colorOf(ColorRole.TEXT)
            val fontColor = ItemSettings.color(item, MivaNixFontColor, fontDefault)
            val selectedDefault = colorPalette.colorOf(ColorRole.ACCENT)
            val selectedColor = ItemSettings.color(item, MivaNixSelectedColor, selectedDefault)
            val regularFont = fontsProvider.regular()
            val boldFont = fontsProvider.bold()
            val selectedFont = fontsProvider.regular()
            val selectedText = ColorRole.SELECTED_TEXT
            val fontSelectedDefault = colorPalette.colorOf(selectedText)
            val fontSelectedColor = ItemSettings.color(item, MivaNixFontSelectedColor, fontSelectedDefault)
            val borderDefault = colorPalette.colorOf(ColorRole.BORDER)
            val borderColor = ItemSettings.color(item, MivaNixBorderColor, borderDefault)
            // The item's value wins over the app setting; both missing means hidden.
            val hideDropdown = BooleanParsing.toBooleanOrNull(ItemSettings.value(item, HideWeekendDropdown, null))
                ?: BooleanParsing.toBooleanOrNull(
                    SettingsLookup.value(appDomainSettingsProvider, HideWeekendDropdownFlag, null)
                )
                ?: true
            // selectedTextColor reads the palette directly with no item or app setting, whereas
            // fontSelectedColor uses the same role only as the default of an item lookup.
            val selectedTextColor = colorPalette.colorOf(selectedText)
            val stageFallback = colorPalette.colorOf(background)
            // The default handed to the item lookup is lg.g_2.K applied to the background palette
            // color and the app-level StageFilterFontColorSetting value.
            val stageFilterFontColor = ItemSettings.color(
                item,
                StageFilterFontColor,
                lg.g_2.K(stageFallback, SettingsLookup.value(appDomainSettingsProvider, StageFilterFontColorSetting, null)),
            )
            // showByStage reads only the item, while hideByDayPills reads only the app setting and
            // falls back to false.
            val showByStage = ShowByStagePill.isEnabled(item, null)
            val hideByDayPills = BooleanParsing.toBoolean(
                SettingsLookup.value(appDomainSettingsProvider, HideByDayPills, null),
                false,
            )
            // The reminder icon yields two separate values, the item flag and the app setting
            // defaulting to false, and both go into the state rather than being combined here.
            val hideReminderIcon = ItemSettings.flag(item, HideSetTimeReminderIcon)
            val hideReminderIconSetting = BooleanParsing.toBoolean(
                SettingsLookup.value(appDomainSettingsProvider, HideSetTimeReminderIconFlag, null),
                false,
            )
            val defaultIndexValue = SettingsLookup.value(appDomainSettingsProvider, MivaNixDefaultIndex, null)
            // toIntOrNull turns a missing or non-numeric value into null: "2" gives 2, while " 2"
            // and "two" give null.
            val defaultIndex = defaultIndexValue?.toIntOrNull()
            // ViewState takes its 22 values by position, so this order must match its constructor;
            // weekends and filters pass through as given, null included.
            return ViewState(
                backgroundColor, pillsBackgroundColor, fontColor, selectedColor, regularFont, boldFont, selectedFont,
                weekends, filters, fontSelectedColor, borderColor, isExpanded, hideDropdown, selectedTextColor,
                stageFilterFontColor, showByStage, hideByDayPills, hideReminderIcon, hideReminderIconSetting,
                primaryLabel, secondaryLabel, defaultIndex,
            )
        }

        // Always throws EOFException naming count and available and never returns normally.
        @JvmStatic
        fun throwDiscardWriteFailed(count: Int, available: Int) {
            throw EOFException("Unable to discard $count bytes: only $available available for writing")
        }

        // Entries that are not JSON objects are skipped, as are entries with an empty or absent k,
        // while v may be empty; k is split on commas without trimming, so "a, b" yields "a" and "
        // b", and each accepted entry is added with its JSON key to the collection returned by
        // oa.c_2.a().
        @JvmStatic
        fun parseRules(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val entry = json.optJSONObject(key) ?: continue
                val keywords = entry.optString("k")
                val value = entry.optString("v")
                if (keywords.length == 0) {
                    continue
                }
                val rules = oa.c_2.a()
                val keywordList = keywords.split(",")
                rules.add(oa.c_2(key, value, keywordList))
            }
        }

        // Read-side counterpart of throwDiscardWriteFailed; it always throws and never returns
        // normally.
        @JvmStatic
        fun throwDiscardReadFailed(count: Int, available: Int) {
            throw EOFException("Unable to discard $count bytes: only $available available for reading")
        }

        // Base64 with '=' padding; the line-group counter starts negative, so no line breaks are written.
        @JvmStatic
        fun encodeBase64(data: ByteArray): ByteArray {
            // The output holds 4 bytes per full 3-byte group plus 4 for any remainder, so 5 input
            // bytes give 4 + 4 = 8; empty input gives an empty array, since the loop and both tail
            // branches write nothing.
            var length = data.size
            val alphabet = Ze.a_2.m
            val fullGroups = length / 3 * 4
            val encoded = ByteArray(if (length % 3 > 0) fullGroups + 4 else fullGroups)
            var inputIndex = 0
            var lineGroups = -1
            var outputIndex = 0
            while (true) {
                val nextIndex = inputIndex + 3
                if (nextIndex > length) {
                    break
                }
                // Three bytes are packed into 24 bits, each masked with 0xff so negative bytes are
                // not sign-extended; bytes 0x4D 0x61 0x6E give the triple 0x4D616E and the 6-bit
                // indices 19, 22, 5 and 46.
                val high = ((data[inputIndex].toInt() and 0xff) shl 16) or ((data[inputIndex + 1].toInt() and 0xff) shl 8)
                inputIndex += 2
                val triple = (data[inputIndex].toInt() and 0xff) or high
                encoded[outputIndex] = alphabet[(triple shr 18) and 0x3f]
                encoded[outputIndex + 1] = alphabet[(triple shr 12) and 0x3f]
                encoded[outputIndex + 2] = alphabet[(triple shr 6) and 0x3f]
                encoded[outputIndex + 3] = alphabet[triple and 0x3f]
                val afterGroup = outputIndex + 4
                if (--lineGroups == 0) {
                    outputIndex += 5
                    encoded[afterGroup] = 10
                    lineGroups = 19
                } else {
                    outputIndex = afterGroup
                }
                inputIndex = nextIndex
            }
            // One leftover byte is shifted left by 4 to fill 12 bits for two characters, then two
            // '=' bytes (61) follow; byte 0xFF gives bits 0xFF0 and indices 63 and 48.
            if (inputIndex == length - 1) {
                val bits = (data[inputIndex].toInt() and 0xff) shl 4
                encoded[outputIndex] = alphabet[(bits shr 6) and 0x3f]
                val padIndex = outputIndex + 2
                encoded[outputIndex + 1] = alphabet[bits and 0x3f]
                outputIndex += 3
                encoded[padIndex] = 61
                encoded[outputIndex] = 61
            } else {
                // length drops by 2 so this tests for exactly two leftover bytes, which fill 18
                // bits (first shifted by 10, second by 2) for three characters and one '='; with
                // no leftover, inputIndex equals the original length and neither tail branch
                // writes.
                length -= 2
                if (inputIndex == length) {
                    val first = (data[inputIndex].toInt() and 0xff) shl 10
                    val bits = ((data[inputIndex + 1].toInt() and 0xff) shl 2) or first
                    encoded[outputIndex] = alphabet[(bits shr 12) and 0x3f]
                    val lastIndex = outputIndex + 2
                    encoded[outputIndex + 1] = alphabet[(bits shr 6) and 0x3f]
                    outputIndex += 3
                    encoded[lastIndex] = alphabet[bits and 0x3f]
                    encoded[outputIndex] = 61
                }
            }
            return encoded
        }

        // Applies the transform to every day's events and drops days and weekends left empty.
        @JvmStatic
        fun filterEvents(state: ViewState, transform: (List<EventItem>) -> List<EventItem>): ViewState {
            // Days keep their order and are judged by the events of the copy returned by
            // DayItem.copyWithDefaults; a WeekendItem is built for every weekend but added only
            // when at least one day survives.
            val weekends = ArrayList<WeekendItem>()
            for (weekend in state.weekends) {
                val days = ArrayList<DayItem>()
                for (day in weekend.days) {
                    val updated = DayItem.copyWithDefaults(day, transform(day.events), null, 5)
                    if (!updated.events.isEmpty()) {
                        days.add(updated)
                    }
                }
                val updatedWeekend = WeekendItem(weekend.title, days)
                if (!days.isEmpty()) {
                    weekends.add(updatedWeekend)
                }
            }
            // The trimmed list goes into ViewState.copyWithDefaults with false, the same call
            // removeHiddenEvents makes but with a different final mask value.
            return ViewState.copyWithDefaults(state, weekends, false, 4194175)
        }

        // Returns the first day that is a SelectableDayItem with isSelected true; other DayItem
        // types are skipped, several selected days yield the first, and an empty list or no
        // selection yields null.
        @JvmStatic
        fun findSelectedDay(days: List<DayItem>): DayItem? {
            for (day in days) {
                val selectable = if (day is SelectableDayItem) day else null
                if (selectable != null && selectable.isSelected) {
                    return day
                }
            }
            return null
        }

        // The app-level value goes through BooleanParsing.toBooleanOrNull, so
        // itemProperty.isEnabled receives the item together with a Boolean or null and makes the
        // final decision.
        @JvmStatic
        fun isPropertyEnabled(
            receiver: Item,
            adsp: AppDomainSettingsProvider,
            itemProperty: ItemProperty,
            adsProperty: DomainSetting,
        ): Boolean = itemProperty.isEnabled(
            receiver,
            BooleanParsing.toBooleanOrNull(SettingsLookup.value(adsp, adsProperty, null)),
        )

        // Drops hidden events and events without a location title, then empty days and weekends.
        @JvmStatic
        fun removeHiddenEvents(state: ViewState, settings: AppDomainSettingsProvider): ViewState {
            val weekends = ArrayList<WeekendItem>()
            for (weekend in state.weekends) {
                val days = ArrayList<DayItem>()
                for (day in weekend.days) {
                    val events = ArrayList<EventItem>()
                    for (event in day.events) {
                        val location = event.item.location
                        val title = location?.title
                        // A whitespace-only title or a null location counts as missing; visibility
                        // is still computed for such events, and any one of the three conditions
                        // drops the event.
                        val missingTitle = title == null || title.isBlank()
                        val visibility = event.visibility(settings)
                        if (!(visibility.hidden || visibility.filtered || missingTitle)) {
                            events.add(event)
                        }
                    }
                    val updated = DayItem.copyWithDefaults(day, events, null, 5)
                    if (!updated.events.isEmpty()) {
                        days.add(updated)
                    }
                }
                val updatedWeekend = WeekendItem(weekend.title, days)
                if (!days.isEmpty()) {
                    weekends.add(updatedWeekend)
                }
            }
            // Rebuilt the same way as in filterEvents and passed to ViewState.copyWithDefaults
            // with its own mask value.
            return ViewState.copyWithDefaults(state, weekends, false, 4193919)
        }

        // True when either the date or the day of week is hidden; || stops at the first true
        // result, so the day-of-week lookup runs only when the date is not hidden.
        @JvmStatic
        fun isEventDateHidden(rules: VisibilityRules, receiver: Item, adsp: AppDomainSettingsProvider): Boolean =
            rules.isPropertyEnabled(receiver, adsp, HideEventDate, HideEventDateSetting) ||
                rules.isPropertyEnabled(receiver, adsp, HideEventDayOfWeek, HideEventDayOfWeekSetting)

        // True only when lh.d_2.l accepts the descriptor and the e() value of the name from
        // ph.d_2.f is in Hg.d_2.a; when f returns null, null itself is looked up in that
        // collection.
        @JvmStatic
        fun isListedClass(descriptor: Kg.f_2): Boolean {
            if (lh.d_2.l(descriptor)) {
                val fqName = ph.d_2.f(descriptor)
                if (fqName?.e() in Hg.d_2.a) {
                    return true
                }
            }
            return false
        }

        // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
        @JvmStatic
        fun isNotContinuationByte(value: Byte): Boolean = value > -65

        // Only a nonzero value wraps the modifier: 0.0f and -0.0f compare equal as Floats and
        // return the modifier itself, while NaN is unequal to zero and is wrapped; the value goes
        // in as the eighth argument with the other numeric arguments 0.0f.
        @JvmStatic
        fun withGraphicsLayer(modifier: q0.q_2, value: Float): q0.q_2 =
            if (value != 0.0f) {
                androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, value, null, false, 130815)
            } else {
                modifier
            }

        // Joins the class's internal name and the JVM descriptor with a dot; the name comes from
        // qh.b_2.e when Jg.d_2.f finds an id and otherwise from a_2.e with bh.g_2.d.
        @JvmStatic
        fun memberSignature(classDescriptor: Kg.f_2, jvmDescriptor: String): String {
            val classId = Jg.d_2.f(ph.d_2.g(classDescriptor).a)
            val internalName = if (classId != null) {
                qh.b_2.e(classId)
            } else {
                android.support.v4.media.session.a_2.e(classDescriptor, bh.g_2.d)
            }
            return "$internalName.$jvmDescriptor"
        }

        // One channel is shared by the launched coroutine body, built with the block and the x_2
        // element of scope.b(), by the object passed to job.S, and by the returned v_2 pair, so
        // the caller gets the same channel the block was given; the cast to a nullable x_2 lets an
        // absent element pass as null.
        @JvmStatic
        fun launchChannel(
            scope: Uh.B_2,
            coroutineContext: lg.j_2,
            autoFlush: Boolean,
            block: vg.n_2,
        ): io.ktor.utils.io.v_2 {
            val channel = io.ktor.utils.io.o_2(autoFlush, io.ktor.utils.io.internal.f_2.c, 8)
            val dispatcher = scope.b().m(x_2.e) as x_2?
            val job = E_2.B(scope, coroutineContext, null, io.ktor.utils.io.x_2(channel, block, dispatcher, null), 2)
            job.S(io.ktor.utils.io.n_2(channel, 2))
            return io.ktor.utils.io.v_2(job, channel)
        }
    }
}
