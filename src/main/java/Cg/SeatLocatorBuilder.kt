/*
 * Collects helpers under the companion of an abstract lifecycle type whose subclasses supply
 * start, stop, running, enable and update hooks. The helpers form mostly separate groups. In the
 * temp-file and resource-copying group, copyRawResourceToFile calls copyStreamToFile, and both
 * close their streams through closeQuietly. In the IME group, setInitialSurroundingText trims the
 * text and then calls setSurroundingText. Other groups cover number-format trees, where
 * spacePaddedNumberFormat builds on numberFormat, index checks, and several Compose composables.
 * The composables cast the composer to q_2 and cache values in slots compared against the sentinel
 * l.a; those opened with V(key) finish by storing an argument-capturing value into the d field of
 * the non-null object that s() returns.
 */
package Cg

import A.B_2
import A.Y_2

import Bg.I_2

import D0.f_2

import G.f0_2
import G.j0_2

import Ih.k_2

import K.j_2

import Kg.N_2

import Lh.v_2

import N.e0_2

import P0.i_2

import Q0.p0_2

import T.F_2
import T.H_2
import T.I3_2
import T.d3_2
import T.j2_2
import T.k2_2
import T.l0_2

import Y0.Q_2
import Y0.g_2

import a0.S1_2
import a0.c0_2

import app.listing.J_2

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.EditorInfo

import e0.a0_2
import e0.l
import e0.q_2
import e0.x_2

import e1.z_2

import ed.u0_2

import app.callbacks.b0_2
import app.callbacks.d0_2

import app.layout.scaling.o_2

import ig.u_2
import ig.w_2

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Date
import java.util.Locale

import ji.t

import li.h_2

import q0.p_2

import vg.n_2

import app.core3.e_2

import x0.y_2

import z.Z_2

abstract class SeatLocatorBuilder {

    /**
     * Default reports not paused, and setPaused below ignores its flag, so a subclass that
     * supports pausing has to override both for the pair to agree.
     */
    open fun isPaused(): Boolean {
        return false
    }

    open fun setPaused(paused: Boolean) {}

    abstract fun onStart()

    abstract fun isRunning(): Boolean

    abstract fun setEnabled(enabled: Boolean)

    abstract fun onStop()

    /**
     * The only hook that takes an argument; its meaning is left to each subclass.
     */
    abstract fun onUpdate(value: Int)

    companion object {

        @JvmField
        var cachedIcon: f_2? = null

        const val MODE_NONE = 0
        const val FLAG_NONE = 0

        // Accepts null and does nothing then. Only IOException from close is swallowed, so any
        // other exception from close still reaches the caller.
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ioe: IOException) {
                // ignore
            }
        }

        /**
         * Creates a temp file for copying the font to under the application cache dir.
         *
         * @return An empty file or null if a writable cache dir cannot be found.
         */
        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            // No cache dir means no candidate file can be made, so null is returned before any
            // attempt.
            val cacheDir = context.cacheDir ?: return null
            // Process and thread ids go into the prefix, so callers on different threads or
            // processes try disjoint names, for example ".font1234-5678-0", ".font1234-5678-1",
            // and so on.
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            // Tries at most 100 suffixes, from 0 to 99. A name that already exists, or an
            // IOException, just moves on to the next suffix, and null is returned if all fail.
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile creates the file only when it does not yet exist and reports
                    // which case happened. A true result therefore means this call owns a new
                    // empty file.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // ignore.
                }
            }
            return null
        }

        // Takes up to maxChars characters starting at the offset Q_2.d gives for the selection.
        // The end is clamped to the text length, so with 10 characters, an offset of 8 and
        // maxChars 5, it returns the range 8 to 10.
        @JvmStatic
        fun getTextAfterSelection(value: z_2, maxChars: Int): g_2 {
            val text = value.a
            val selection = value.b
            return text.subSequence(Q_2.d(selection), Math.min(Q_2.d(selection) + maxChars, value.a.d.length))
        }

        // Takes up to maxChars characters ending at the offset Q_2.e gives for the selection. The
        // start is clamped at 0, so an offset of 3 with maxChars 5 returns the range 0 to 3.
        @JvmStatic
        fun getTextBeforeSelection(value: z_2, maxChars: Int): g_2 {
            val text = value.a
            val selection = value.b
            return text.subSequence(Math.max(0, Q_2.e(selection) - maxChars), Q_2.e(selection))
        }

        @JvmStatic
        fun N_2.hasNoGetter(): Boolean {
            return getter == null
        }

        // Equal types count as related without calling k_2.g. Otherwise the answer is whatever
        // k_2.g reports for this type's wrapped value and the base.
        @JvmStatic
        fun Bg.d_2.isSubclassOf(base: Bg.d_2): Boolean {
            if (this != base) {
                if (!k_2.g(Ha.b_2.F(this), e_2(3), a_2(0, base))) {
                    return false
                }
            }
            return true
        }

        /**
         * Maps the content behind [uri] read-only into memory, or returns null if it cannot be opened.
         */
        @JvmStatic
        fun mapFileToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            try {
                // A null descriptor skips the block and falls through to the final return null.
                // The use calls close both the descriptor and the stream once mapping is done.
                context.contentResolver.openFileDescriptor(uri, "r", null)?.use {
                    FileInputStream(it.fileDescriptor).use { inputStream ->
                        val channel = inputStream.channel
                        // The whole channel is mapped from offset 0 to its current size. In Java
                        // NIO a mapped buffer stays valid after the channel that created it is
                        // closed, so returning it from inside use is fine.
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                    }
                }
            } catch (e: IOException) {
                // FileNotFoundException from openFileDescriptor is an IOException, so a missing
                // uri also yields null here.
                return null
            }

            return null
        }

        // Builds or restores the sheet state through a.a_2.z from the detents, animation spec,
        // decay spec, thresholds converted with the current density, and a coroutine scope. The
        // first slot-cached values are built once and never rebuilt, even when the arguments
        // change. Only the pixel thresholds are recomputed when density or their source lambdas
        // change.
        @JvmStatic
        fun rememberSheetState(
            initialDetent: o_2,
            detents: List<o_2>,
            animationSpec: A.o_2,
            composer: e0.m,
        ): ia.k_2 {
            val composerImpl = composer as q_2
            composerImpl.T(-260811382)
            val empty = l.a
            composerImpl.T(-1987377812)
            // The confirm-change callback is cached on first composition only. Later compositions
            // reuse the same d0_2(18) instance.
            var cachedConfirmChange = composerImpl.J()
            if (cachedConfirmChange === empty) {
                cachedConfirmChange = d0_2(18)
                composerImpl.d0(cachedConfirmChange)
            }
            val confirmChange = cachedConfirmChange as vg.k_2
            composerImpl.q(false)
            // The decay spec is fetched on every call, without a slot, and is passed both to the
            // config and to the initial-state builder.
            val decaySpec: B_2 = Z_2.a(composerImpl)
            composerImpl.T(-1987373842)
            var cachedVelocityThreshold = composerImpl.J()
            if (cachedVelocityThreshold === empty) {
                cachedVelocityThreshold = fe.m(1)
                composerImpl.d0(cachedVelocityThreshold)
            }
            val velocityThreshold = cachedVelocityThreshold as vg.a_2
            var cachedPositionalThreshold = d3_2.l(-1987371763, composerImpl, false)
            if (cachedPositionalThreshold === empty) {
                cachedPositionalThreshold = d0_2(19)
                composerImpl.d0(cachedPositionalThreshold)
            }
            val positionalThreshold = cachedPositionalThreshold as vg.k_2
            composerImpl.q(false)
            val density = composerImpl.k(p0_2.f) as n1.b_2
            // Reuses the stored x_2 when the slot is filled; otherwise builds one from the
            // composer. Its d field is the scope handed to the config and the state.
            val cachedScope = composerImpl.J()
            val scope = ((if (cachedScope === empty) {
                com.belrelia.sdk.auth.api.accounts.c_2.c(e0.d_2.D(composerImpl), composerImpl)
            } else {
                cachedScope
            }) as x_2).d
            val keys = arrayOf<Any?>()
            composerImpl.T(-1987361676)
            // `or` is used rather than `||`, so both f checks always run. The velocity in pixels
            // is rebuilt when either reports true or the slot is still empty.
            val velocityChanged = composerImpl.f(density) or composerImpl.f(velocityThreshold)
            var cachedVelocityPx = composerImpl.J()
            if (velocityChanged || cachedVelocityPx === empty) {
                cachedVelocityPx = ia.a_2(density, velocityThreshold, 1)
                composerImpl.d0(cachedVelocityPx)
            }
            val velocityThresholdPx = cachedVelocityPx as vg.a_2
            composerImpl.q(false)
            composerImpl.T(-1987356901)
            // Same rule as the velocity threshold: a density change or a new positional lambda
            // rebuilds the pixel version.
            val positionalChanged = composerImpl.f(density) or composerImpl.f(positionalThreshold)
            var cachedPositionalPx = composerImpl.J()
            if (positionalChanged || cachedPositionalPx === empty) {
                cachedPositionalPx = ia.b_2(density, positionalThreshold, 1)
                composerImpl.d0(cachedPositionalPx)
            }
            val positionalThresholdPx = cachedPositionalPx as vg.k_2
            composerImpl.q(false)
            val saveFactory = b0_2(20)
            // The config built from the current arguments is passed inside the saver pair. The
            // ia.d_2 initializer is used when no saved value applies, and the result is cast to
            // ia.k_2.
            val config = ia.c_2(detents, scope, animationSpec, velocityThresholdPx, positionalThresholdPx, decaySpec, confirmChange)
            val state = a.a_2.z(
                keys,
                Ib.a_2.K(I3_2(saveFactory, 2), l0_2(1, config)),
                ia.d_2(initialDetent, detents, scope, animationSpec, decaySpec, confirmChange, density, velocityThreshold, positionalThreshold),
                composerImpl,
                72,
                4,
            ) as ia.k_2
            composerImpl.q(false)
            return state
        }

        @JvmStatic
        suspend fun P0.l.bringIntoView(rect: w0.c_2?) {
            // Nothing happens when d.p is false. When no ancestor provides a K.a_2 through j_2.s,
            // K.k_2 supplies one, and K receives the node coordinates plus an A.g_2 value built
            // from the rect and those coordinates.
            if ((this as p_2).d.p) {
                val coordinates = P0.f_2.s(this)
                // Falls back to a default parent when no ancestor provides one.
                val parent: K.a_2? = if (!(this as p_2).d.p) {
                    null
                } else {
                    (P0.f_2.j(this, j_2.s) as K.a_2?) ?: K.k_2(this)
                }
                if (parent != null) {
                    parent.K(coordinates, A.g_2(7, rect, coordinates))
                }
            }
        }

        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence) {
            val sdkInt = Build.VERSION.SDK_INT
            // On API 30 and above the work goes entirely to F1.b_2.g. The branch below fills the
            // extras bundle by hand through setSurroundingText.
            if (sdkInt >= 30) {
                F1.b_2.g(info, sequence)
            } else {
                if (sdkInt >= 30) {
                    F1.b_2.g(info, sequence)
                } else {
                    // The selection is normalised so selStart <= selEnd even if the editor
                    // reported them reversed; start 7 and end 3 become 3 and 7.
                    val initialSelStart = info.initialSelStart
                    val initialSelEnd = info.initialSelEnd
                    val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
                    val selEnd = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
                    val length = sequence.length
                    // A negative start or an end past the text clears the surrounding text instead
                    // of storing a range that does not fit.
                    if (selStart >= 0 && selEnd <= length) {
                        // Only the low 12 bits of inputType are compared against the three
                        // excluded values.
                        val inputVariation = info.inputType and 0xfff
                        // Password-like inputs never expose their surrounding text.
                        if (inputVariation != 129 && inputVariation != 225 && inputVariation != 18) {
                            // Text of 2048 characters or fewer is stored unchanged with the
                            // original selection offsets.
                            if (length <= 2048) {
                                setSurroundingText(info, sequence, selStart, selEnd)
                            } else {
                                // Trim the text to at most 2048 chars around the selection.
                                val selLength = selEnd - selStart
                                // A selection longer than 1024 characters is dropped from the
                                // stored text. Only text before and after it is kept, and the
                                // stored selection collapses to a cursor.
                                val keptSelLength = if (selLength > 1024) 0 else selLength
                                val afterLength = sequence.length - selEnd
                                val budget = 2048 - keptSelLength
                                // Worked case: length 3000 with a cursor at 1500 gives selLength 0
                                // and budget 2048. min(1500, 1638) is 1500, so textAfter is
                                // min(1500, 548) = 548 and textBefore is min(1500, 1500) = 1500.
                                // The stored range is 0 to 2048, with the cursor at 1500.
                                var textAfter = Math.min(afterLength, budget - Math.min(selStart, (budget * 0.8).toInt()))
                                var textBefore = Math.min(selStart, budget - textAfter)
                                var start = selStart - textBefore
                                // A start on the low half of a surrogate pair moves forward one
                                // character so the pair is not split. textBefore shrinks to keep
                                // the offsets consistent.
                                if (Character.isLowSurrogate(sequence[start])) {
                                    start++
                                    textBefore--
                                }
                                // Likewise, an end that would leave a lone high surrogate gives up
                                // one character from the text after.
                                if (Character.isHighSurrogate(sequence[selEnd + textAfter - 1])) {
                                    textAfter--
                                }
                                val newSelEnd = textBefore + keptSelLength
                                val totalLength = newSelEnd + textAfter
                                setSurroundingText(
                                    info,
                                    if (keptSelLength != selLength) {
                                        TextUtils.concat(
                                            sequence.subSequence(start, start + textBefore),
                                            sequence.subSequence(selEnd, textAfter + selEnd),
                                        )
                                    } else {
                                        sequence.subSequence(start, totalLength + start)
                                    },
                                    textBefore,
                                    newSelEnd,
                                )
                            }
                        } else {
                            // Excluded input variations get null text and a 0..0 selection rather
                            // than any content.
                            setSurroundingText(info, null, 0, 0)
                        }
                    } else {
                        setSurroundingText(info, null, 0, 0)
                    }
                }
            }
        }

        @JvmStatic
        fun setSurroundingText(info: EditorInfo, sequence: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val builder = if (sequence != null) SpannableStringBuilder(sequence) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        // Builds a tree of li.o_2 nodes for a number of minDigits to maxDigits digits. With
        // spacePadding, it adds layers that put single-space literals ahead of shorter forms. Each
        // loop round wraps the previous result behind one space, beside a numberFormat of exactly
        // the new length.
        @JvmStatic
        fun spacePaddedNumberFormat(
            minDigits: Int?,
            maxDigits: Int?,
            spacePadding: Int?,
            setter: li.a_2,
            name: String,
            negative: Boolean,
        ): li.o_2 {
            // A negative flag reserves one extra position for the sign, so minDigits 2 with
            // negative gives minLength 3. A null minDigits counts as 1.
            var minLength = (minDigits ?: 1) + (if (negative) 1 else 0)
            val maxLength: Int
            if (maxDigits != null) {
                var value = maxDigits
                if (negative) {
                    value++
                }
                maxLength = value
            } else {
                // A null maxDigits means no upper bound, represented as Int.MAX_VALUE.
                maxLength = Int.MAX_VALUE
            }
            val padding = spacePadding ?: 0
            val limit = Math.min(maxLength, padding)
            // When padding does not exceed the minimum length, no space layers are needed and a
            // single numberFormat covers the whole range.
            if (minLength >= limit) {
                return numberFormat(negative, setter, name, minLength, maxLength)
            }
            var result = numberFormat(negative, setter, name, minLength, minLength)
            val empty = w_2.d
            // Trace with minDigits 1, no maxDigits, padding 3 and not negative. The start is
            // numberFormat 1..1. Rounds for lengths 2 and 3 each wrap it behind a space. Finally,
            // because padding 3 is not maxLength, a numberFormat 4..MAX node is added alongside
            // it.
            while (minLength < limit) {
                minLength++
                result = li.o_2(
                    empty,
                    ig.p_2.d0(
                        arrayOf(
                            numberFormat(negative, setter, name, minLength, minLength),
                            I_2.t(ig.p_2.d0(arrayOf(li.o_2(Ha.b_2.F(li.q_2(" ")), empty), result))),
                        ),
                    ),
                )
            }
            // Padding beyond maxLength adds a fixed run of padding - maxLength spaces ahead of the
            // whole result. For example, padding 5 with maxLength 3 prefixes two spaces.
            if (padding > maxLength) {
                val parts = arrayOfNulls<li.o_2>(2)
                val spaces = li.q_2(v_2.b0(padding - maxLength, " "))
                parts[0] = li.o_2(Ha.b_2.F(spaces), empty)
                parts[1] = result
                result = I_2.t(ig.p_2.d0(parts))
            } else if (padding != maxLength) {
                // When maxLength is larger than padding, lengths from padding + 1 up to maxLength
                // get their own numberFormat node beside the padded forms.
                result = li.o_2(empty, ig.p_2.d0(arrayOf(numberFormat(negative, setter, name, padding + 1, maxLength), result)))
            }
            return result
        }

        @JvmStatic
        fun numberFormat(negative: Boolean, setter: li.a_2, name: String, minLength: Int, maxLength: Int): li.o_2 {
            val sign = if (negative) 1 else 0
            // Requires room for at least one digit after the sign: maxLength 1 with negative
            // throws IllegalStateException, and maxLength 0 throws in either case.
            if (maxLength < sign + 1) {
                throw IllegalStateException("Check failed.")
            }
            val builder: jg.b_2 = Ha.b_2.s()
            if (negative) {
                builder.add(li.q_2("-"))
            }
            builder.add(h_2(Ha.b_2.F(li.w_2(minLength - sign, maxLength - sign, setter, name, negative))))
            val parts = Ha.b_2.h(builder)
            val empty = w_2.d
            return li.o_2(parts, empty)
        }

        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        // Lays out the sheet content inside a G.c_2 container with a content lambda built by
        // m0.c_2.b.
        @JvmStatic
        fun SheetContainer(state: ia.k_2, modifier: q0.q_2, content: m0.b_2, composer: e0.m, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.V(-2115743172)
            composerImpl.T(1648326471)
            // The sheet scope is created from the state seen on first composition and kept in the
            // slot. A later call with a different state object still reuses the first ia.h_2.
            var cachedSheetScope = composerImpl.J()
            val empty = l.a
            if (cachedSheetScope === empty) {
                cachedSheetScope = ia.h_2(state)
                composerImpl.d0(cachedSheetScope)
            }
            val sheetScope = cachedSheetScope as ia.h_2
            composerImpl.q(false)
            // Sets the scope's b flag to true on every run of this body. SheetToggleHandle reads
            // the same flag to decide whether the handle is clickable.
            sheetScope.b.value = true
            val cachedScope = composerImpl.J()
            val scope = ((if (cachedScope === empty) {
                com.belrelia.sdk.auth.api.accounts.c_2.c(e0.d_2.D(composerImpl), composerImpl)
            } else {
                cachedScope
            }) as x_2).d
            G.c_2.a(
                androidx.compose.foundation.layout.c_2.c,
                q0.b_2.e,
                m0.c_2.b(1908254482, K7.h_2(state, sheetScope, modifier, scope, content), composerImpl),
                composerImpl,
                3126,
                4,
            )
            // The stored K8.h_2 value captures state, modifier, content and changed, with
            // discriminator 19.
            val scopeUpdate = composerImpl.s()
            if (scopeUpdate != null) {
                scopeUpdate.d = K8.h_2(state, modifier, content, changed, 19)
            }
        }

        // Bit 2 of defaults replaces the given shape with the one from the k2_2.a local. Bit 0x20
        // replaces the given elevation with 1f. The color always comes from the H_2.a local, and
        // the content color is derived from it through H_2.b.
        @JvmStatic
        fun ThemedCard(
            modifier: q0.q_2,
            shape: M.g_2?,
            elevation: Float,
            content: n_2,
            composer: e0.m,
            changed: Int,
            defaults: Int,
        ) {
            val resolvedShape: M.g_2?
            if ((defaults and 2) != 0) {
                val shapesLocal = k2_2.a
                resolvedShape = ((composer as q_2).k(shapesLocal) as j2_2).b
            } else {
                resolvedShape = shape
            }
            val colorsLocal = H_2.a
            val color = ((composer as q_2).k(colorsLocal) as F_2).k()
            u0_2.e(
                modifier,
                resolvedShape,
                color,
                H_2.b(color, composer),
                if ((defaults and 0x20) != 0) 1f else elevation,
                content,
                composer,
                changed and 0x3ffffe,
                0,
            )
        }

        // The shape always comes from the k2_2.a local, and the card is always passed true for its
        // third argument. Bit 0x10 of defaults swaps the given color for the theme color. Bit 0x20
        // derives the content color from the container color instead of using contentColor.
        @JvmStatic
        fun ThemedClickableCard(
            onClick: vg.a_2,
            modifier: q0.q_2,
            color: Long,
            contentColor: Long,
            elevation: Float,
            content: m0.b_2,
            composer: q_2,
            changed: Int,
            defaults: Int,
        ) {
            var containerColor = color
            val shape = (composer.k(k2_2.a) as j2_2).b
            if ((defaults and 0x10) != 0) {
                containerColor = (composer.k(H_2.a) as F_2).k()
            }
            u0_2.f(
                onClick,
                modifier,
                true,
                shape,
                containerColor,
                if ((defaults and 0x20) != 0) H_2.b(containerColor, composer) else contentColor,
                null,
                elevation,
                null,
                content,
                composer,
                changed and 0x7ffffffe,
                0,
            )
        }

        // Renders a clickable handle for the sheet whose scope is this. The indication is built
        // from a fixed color, a handle height of 4f and padding of 8f horizontally and 14f
        // vertically.
        @JvmStatic
        fun ia.h_2.SheetToggleHandle(modifier: q0.q_2, composer: e0.m, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.V(1013910399)
            val empty = l.a
            val color = y_2.e
            val handleHeight = 4f
            val horizontalPadding = 8f
            val verticalPadding = 14f
            val contentPadding = G.b0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            composerImpl.T(-1394250415)
            composerImpl.T(-1694963461)
            // The indication is cached once, so the fixed color and sizes above are read only on
            // first composition.
            var cachedIndication = composerImpl.J()
            if (cachedIndication === empty) {
                cachedIndication = ia.n_2(color, handleHeight, contentPadding, horizontalPadding)
                composerImpl.d0(cachedIndication)
            }
            val indication = cachedIndication as ia.n_2
            composerImpl.q(false)
            composerImpl.q(false)
            composerImpl.T(-1115483247)
            val cachedSource = composerImpl.J()
            val interactionSource = (if (cachedSource === empty) Y_2.g(composerImpl) else cachedSource) as F.k_2
            composerImpl.q(false)
            val handleKeys = arrayOf<Any?>()
            composerImpl.T(-1115479168)
            var cachedHandleInit = composerImpl.J()
            if (cachedHandleInit === empty) {
                cachedHandleInit = fe.m(2)
                composerImpl.d0(cachedHandleInit)
            }
            val handleInit = cachedHandleInit as vg.a_2
            composerImpl.q(false)
            // Two saveable values come from fe.m(2) and fe.m(3) initializers. Both are captured by
            // the a5.c_2 toggle callback together with this scope.
            val handleState = a.a_2.z(handleKeys, null, handleInit, composerImpl, 3080, 6) as a0_2
            val targetKeys = arrayOf<Any?>()
            composerImpl.T(-1115477374)
            var cachedTargetInit = composerImpl.J()
            if (cachedTargetInit === empty) {
                cachedTargetInit = fe.m(3)
                composerImpl.d0(cachedTargetInit)
            }
            val targetInit = cachedTargetInit as vg.a_2
            composerImpl.q(false)
            val targetState = a.a_2.z(targetKeys, null, targetInit, composerImpl, 3080, 6) as a0_2
            val onToggle = a5.c_2(this, handleState, targetState, 23)
            // Clickable only while the sheet is shown and has more than one detent.
            G.q_2.a(
                androidx.compose.foundation.a_2.c(
                    modifier,
                    interactionSource,
                    indication,
                    (this.b.value as Boolean) && this.a.a.size > 1,
                    "Toggle sheet",
                    W0.h_2(0),
                    onToggle,
                ),
                composerImpl,
                0,
            )
            val scopeUpdate = composerImpl.s()
            if (scopeUpdate != null) {
                // Unlike the other composables here, the stored I4.g_2 value also captures the
                // indication and interaction source built above, not just the original arguments.
                scopeUpdate.d = I4.g_2(this, modifier, indication, interactionSource, changed)
            }
        }

        // Shows an icon and a label side by side in a clickable row of spacing 5f, wrapped in a
        // box that carries the given modifier.
        @JvmStatic
        fun IconLabelButton(changed: Int, composer: e0.m, modifier: q0.q_2, onClick: vg.a_2) {
            val composerImpl = composer as q_2
            composerImpl.V(-1314730932)
            // onClick contributes 4 when h reports it as changed and 2 otherwise, ORed into the
            // caller's changed flags.
            val dirty = (if (composerImpl.h(onClick)) 4 else 2) or changed
            // The body is skipped only when dirty masked with 0x13 equals 18 and y() is true. That
            // needs onClick unchanged (2), bit 16 set in changed, and bit 1 clear. For example,
            // changed 16 with an unchanged onClick gives dirty 18.
            if ((dirty and 0x13) == 18 && composerImpl.y()) {
                composerImpl.N()
            } else {
                val boxPolicy = G.q_2.e(q0.b_2.h, false)
                val boxKey = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxModifier = q0.a_2.d(composerImpl, modifier)
                val constructor = i_2.b
                composerImpl.X()
                // O chooses between l(constructor) and g0() for the box node. The same pattern
                // repeats for the row and in the other composables.
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.g0()
                }
                val setMeasurePolicy = i_2.e
                e0.d_2.Y(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocals = i_2.d
                e0.d_2.Y(composerImpl, boxLocals, setLocals)
                val setCompoundHash = i_2.f
                // The compound key is written when O is true or when the slot holds a value other
                // than P.
                if (composerImpl.O || composerImpl.J() != boxKey) {
                    t2.x_2.m(boxKey, composerImpl, boxKey, setCompoundHash)
                }
                val setModifier = i_2.c
                e0.d_2.Y(composerImpl, boxModifier, setModifier)
                val baseModifier = q0.n_2.b
                composerImpl.T(-1822041892)
                // The click wrapper is rebuilt only when onClick was flagged as changed (value 4
                // in the low bits) or the slot is empty.
                val onClickChanged = (dirty and 0xe) == 4
                var cachedClick = composerImpl.J()
                if (onClickChanged || cachedClick === l.a) {
                    cachedClick = M8.g_2(7, onClick)
                    composerImpl.d0(cachedClick)
                }
                val clickHandler = cachedClick as vg.a_2
                composerImpl.q(false)
                val clickableModifier = androidx.compose.foundation.a_2.e(null, baseModifier, false, clickHandler, 7)
                val rowPolicy = f0_2.a(G.g_2(5f, true, G.i_2(2, 2)), q0.b_2.n, composerImpl, 54)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = q0.a_2.d(composerImpl, clickableModifier)
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.g0()
                }
                e0.d_2.Y(composerImpl, rowPolicy, setMeasurePolicy)
                e0.d_2.Y(composerImpl, rowLocals, setLocals)
                if (composerImpl.O || composerImpl.J() != rowKey) {
                    t2.x_2.m(rowKey, composerImpl, rowKey, setCompoundHash)
                }
                e0.d_2.Y(composerImpl, rowModifier, setModifier)
                val icon = Nc.b_2.O(2131231332, composerImpl, 0)
                val iconDescription = Oc.b_2.F(composerImpl, 2132083809)
                val colorsLocal = k4.d_2.a
                val tint = (composerImpl.k(colorsLocal) as k4.a_2).l
                Ri.c_2.f(
                    icon,
                    iconDescription,
                    baseModifier,
                    null,
                    null,
                    0.0f,
                    x0.o_2(
                        tint,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) {
                            x0.p_2.a.a(tint, 5)
                        } else {
                            PorterDuffColorFilter(x0.T_2.J(tint), x0.T_2.M(5))
                        },
                    ),
                    composerImpl,
                    384,
                    56,
                )
                S1_2.a(
                    Oc.b_2.F(composerImpl, 2132083835), null, (composerImpl.k(colorsLocal) as k4.a_2).l, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, (composerImpl.k(k4.d_2.b) as k4.e_2).i, composerImpl, 0, 0,
                    65530,
                )
                // These two q(true) calls pair with the X() calls above in reverse order: first
                // the row, then the box.
                composerImpl.q(true)
                composerImpl.q(true)
            }
            val scopeUpdate = composerImpl.s()
            if (scopeUpdate != null) {
                scopeUpdate.d = N8.l(onClick, modifier, changed, 3)
            }
        }

        // Shows the POI items in a lazy list with 5f spacing, filling the box, with a close icon
        // aligned over it at q0.b_2.f.
        @JvmStatic
        fun PoiGallery(
            poi: Z4.c_2,
            modifier: q0.q_2,
            expanded: Boolean,
            imageProvider: J6.x_2?,
            onItemClick: vg.k_2,
            onClose: vg.a_2,
            composer: e0.m,
            changed: Int,
        ) {
            val composerImpl = composer as q_2
            composerImpl.V(750071098)
            // Each parameter adds its changed or unchanged flag in its own bit range: poi 4/2,
            // modifier 32/16, expanded 256/128, imageProvider 2048/1024, onItemClick 16384/8192
            // and onClose 131072/65536.
            val dirty = changed or (if (composerImpl.f(poi)) 4 else 2) or (if (composerImpl.f(modifier)) 32 else 16) or
                (if (composerImpl.g(expanded)) 256 else 128) or (if (composerImpl.h(imageProvider)) 2048 else 1024) or
                (if (composerImpl.h(onItemClick)) 16384 else 8192) or (if (composerImpl.h(onClose)) 131072 else 65536)
            // 74898 is 2+16+128+1024+8192+65536, the sum every parameter gives when unchanged. The
            // body is skipped only then, with bit 0 of changed clear and y() true.
            if ((0x12493 and dirty) == 74898 && composerImpl.y()) {
                composerImpl.N()
            } else {
                val empty = l.a
                val listState = H.K_2.a(composerImpl)
                composerImpl.T(666808636)
                // Images are fetched from imageProvider once per slot. A later, different
                // imageProvider does not refetch. A null provider stores null, and the list is
                // then built with null images.
                var cachedImages = composerImpl.J()
                if (cachedImages === empty) {
                    cachedImages = if (imageProvider != null) {
                        imageProvider.b()
                    } else {
                        null
                    }
                    composerImpl.d0(cachedImages)
                }
                val images = cachedImages as k6.n_2?
                composerImpl.q(false)
                val boxPolicy = G.q_2.e(q0.b_2.d, false)
                val boxKey = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxModifier = q0.a_2.d(composerImpl, modifier)
                val constructor = i_2.b
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.g0()
                }
                e0.d_2.Y(composerImpl, boxPolicy, i_2.e)
                e0.d_2.Y(composerImpl, boxLocals, i_2.d)
                val setCompoundHash = i_2.f
                if (composerImpl.O || composerImpl.J() != boxKey) {
                    t2.x_2.m(boxKey, composerImpl, boxKey, setCompoundHash)
                }
                e0.d_2.Y(composerImpl, boxModifier, i_2.c)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val spacing = G.j_2.g(5f)
                val baseModifier = q0.n_2.b
                val listModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                composerImpl.T(-1273746937)
                // The list content is rebuilt when poi, expanded or onItemClick was flagged as
                // changed, or when h reports images as changed. modifier, imageProvider and
                // onClose do not trigger a rebuild here.
                val contentChanged = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256) or composerImpl.h(images) or
                    ((0xe000 and dirty) == 16384)
                var cachedContent = composerImpl.J()
                if (contentChanged || cachedContent === empty) {
                    cachedContent = J_2(poi, expanded, images, onItemClick)
                    composerImpl.d0(cachedContent)
                }
                val listContent = cachedContent as vg.k_2
                composerImpl.q(false)
                Nc.b_2.f(listModifier, listState, null, false, spacing, null, null, true, listContent, composerImpl, 12607494, 108)
                val closeModifier = boxScope.a(baseModifier, q0.b_2.f)
                composerImpl.T(-1273673796)
                // The close handler follows onClose alone, through its 131072 flag.
                val onCloseChanged = (dirty and 0x70000) == 131072
                var cachedClose = composerImpl.J()
                if (onCloseChanged || cachedClose === empty) {
                    cachedClose = M8.g_2(8, onClose)
                    composerImpl.d0(cachedClose)
                }
                val closeHandler = cachedClose as vg.a_2
                composerImpl.q(false)
                val clickableClose = xg.a_2.R(closeModifier, false, closeHandler)
                val closeIcon = Nc.b_2.O(2131231378, composerImpl, 0)
                val closeDescription = Oc.b_2.F(composerImpl, 2132083807)
                val tint = (composerImpl.k(k4.d_2.a) as k4.a_2).j
                Ri.c_2.f(
                    closeIcon,
                    closeDescription,
                    clickableClose,
                    null,
                    null,
                    0.0f,
                    x0.o_2(
                        tint,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) {
                            x0.p_2.a.a(tint, 5)
                        } else {
                            PorterDuffColorFilter(x0.T_2.J(tint), x0.T_2.M(5))
                        },
                    ),
                    composerImpl,
                    0,
                    56,
                )
                // Closes the box node opened by the X() call above.
                composerImpl.q(true)
            }
            val scopeUpdate = composerImpl.s()
            if (scopeUpdate != null) {
                scopeUpdate.d = a5.K_2(poi, modifier, expanded, imageProvider, onItemClick, onClose, changed)
            }
        }

        // Shows the text with an arrow that points up when expanded and down otherwise. The whole
        // row is clickable through onHeaderClick.
        @JvmStatic
        fun ExpandableHeader(
            changed: Int,
            composer: e0.m,
            text: String,
            modifier: q0.q_2,
            onHeaderClick: vg.a_2,
            expanded: Boolean,
        ) {
            val composerImpl = composer as q_2
            composerImpl.V(-2106977749)
            // text contributes 4 or 2 and expanded contributes 32 or 16. The skip test needs 1170
            // under mask 0x493, meaning both unchanged, bits 128 and 1024 set in changed, bit 1
            // clear, and y() true.
            val dirtyText = changed or (if (composerImpl.f(text)) 4 else 2)
            val dirty = (if (composerImpl.g(expanded)) 32 else 16) or dirtyText
            if ((dirty and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.N()
            } else {
                composerImpl.T(1206606630)
                val cachedSource = composerImpl.J()
                val empty = l.a
                val interactionSource = (if (cachedSource === empty) Y_2.g(composerImpl) else cachedSource) as F.k_2
                // The click handler is cached and rebuilt whenever onHeaderClick changes.
                val clickChanged = composerImpl.h(onHeaderClick)
                var cachedClick = d3_2.l(1206608338, composerImpl, false)
                if (clickChanged || cachedClick === empty) {
                    cachedClick = M8.g_2(12, onHeaderClick)
                    composerImpl.d0(cachedClick)
                }
                val clickHandler = cachedClick as vg.a_2
                composerImpl.q(false)
                val rowModifierSource = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.d(modifier, interactionSource, null, false, null, clickHandler, 28),
                    0.0f,
                    8f,
                    1,
                )
                val rowPolicy = f0_2.a(G.j_2.a, q0.b_2.m, composerImpl, 0)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = q0.a_2.d(composerImpl, rowModifierSource)
                val constructor = i_2.b
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.g0()
                }
                e0.d_2.Y(composerImpl, rowPolicy, i_2.e)
                e0.d_2.Y(composerImpl, rowLocals, i_2.d)
                val setCompoundHash = i_2.f
                if (composerImpl.O || composerImpl.J() != rowKey) {
                    t2.x_2.m(rowKey, composerImpl, rowKey, setCompoundHash)
                }
                e0.d_2.Y(composerImpl, rowModifier, i_2.c)
                val rowScope = j0_2.a
                val textStyle = (composerImpl.k(k4.d_2.b) as k4.e_2).e
                val colorsLocal = k4.d_2.a
                val textColor = (composerImpl.k(colorsLocal) as k4.a_2).h
                S1_2.a(
                    text, G.i0_2.a(rowScope, q0.n_2.b, 1.0f), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composerImpl, dirty and 0xe, 0, 65528,
                )
                if (expanded) {
                    composerImpl.T(1794463612)
                    var arrowUp = u0_2.d
                    // The arrow icon is built once and cached.
                    if (arrowUp == null) {
                        // The vector is stored in a static field shared by every call, so all
                        // headers use one instance after the first expanded render.
                        val builder = D0.e_2("Outlined.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = x0.b0_2(y_2.b)
                        // Path coordinates are in the 24 by 24 viewport given to the builder.
                        val path = ArrayList<Any>(32)
                        path.add(D0.o_2(7.41f, 15.41f))
                        path.add(D0.n_2(12.0f, 10.83f))
                        path.add(D0.v_2(4.59f, 4.58f))
                        path.add(D0.n_2(18.0f, 14.0f))
                        path.add(D0.v_2(-6.0f, -6.0f))
                        path.add(D0.v_2(-6.0f, 6.0f))
                        path.add(D0.v_2(1.41f, 1.41f))
                        path.add(D0.k_2.c)
                        D0.e_2.a(builder, path, fill)
                        arrowUp = builder.b()
                        u0_2.d = arrowUp
                    }
                    val tint = (composerImpl.k(colorsLocal) as k4.a_2).h
                    c0_2.b(arrowUp, Oc.b_2.F(composerImpl, 2132083753), null, tint, composerImpl, 0, 4)
                    composerImpl.q(false)
                } else {
                    composerImpl.T(1794699274)
                    var arrowDown = android.support.v4.media.session.a_2.c
                    // The arrow icon is built once and cached.
                    if (arrowDown == null) {
                        // The collapsed arrow lives in a separate static field from the expanded
                        // one, and each is built on its first use.
                        val builder = D0.e_2("Outlined.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = x0.b0_2(y_2.b)
                        val path = ArrayList<Any>(32)
                        path.add(D0.o_2(7.41f, 8.59f))
                        path.add(D0.n_2(12.0f, 13.17f))
                        path.add(D0.v_2(4.59f, -4.58f))
                        path.add(D0.n_2(18.0f, 10.0f))
                        path.add(D0.v_2(-6.0f, 6.0f))
                        path.add(D0.v_2(-6.0f, -6.0f))
                        path.add(D0.v_2(1.41f, -1.41f))
                        path.add(D0.k_2.c)
                        D0.e_2.a(builder, path, fill)
                        arrowDown = builder.b()
                        android.support.v4.media.session.a_2.c = arrowDown
                    }
                    val tint = (composerImpl.k(colorsLocal) as k4.a_2).h
                    c0_2.b(arrowDown, Oc.b_2.F(composerImpl, 2132084182), null, tint, composerImpl, 0, 4)
                    composerImpl.q(false)
                }
                // Closes the row node opened by the X() call above.
                composerImpl.q(true)
            }
            val scopeUpdate = composerImpl.s()
            if (scopeUpdate != null) {
                scopeUpdate.d = K7.g_2(text, expanded, onHeaderClick, modifier, changed)
            }
        }

        @JvmStatic
        fun appendQuery(url: String, query: String): String {
            if (url.contains("?")) {
                return com.belrelia.sdk.auth.api.accounts.c_2.i(url, "&", query)
            }
            return com.belrelia.sdk.auth.api.accounts.c_2.i(url, "?", query)
        }

        @JvmStatic
        fun String.withFont(fontsProvider: b4.h_2): SpannableString {
            val string = SpannableString(this)
            val typeface: Typeface = fontsProvider.b().b
            string.setSpan(b1.k_2(typeface), 0, string.length, 33)
            return string
        }

        @JvmStatic
        fun asFuture(deferred: Uh.I_2): s1.l {
            return sa.l.E(A2.a_2(0, deferred))
        }

        @JvmStatic
        fun collectFields(builder: jg.b_2, structure: ji.l) {
            if (structure is ji.c_2) {
                builder.add(structure.a)
            } else if (structure is ji.f_2) {
                val iterator = structure.a.iterator()
                while (iterator.hasNext()) {
                    collectFields(builder, iterator.next() as ji.o_2)
                }
            } else if (structure !is ji.h_2) {
                if (structure is t) {
                    collectFields(builder, structure.a)
                } else if (structure is ji.b_2) {
                    collectFields(builder, structure.a)
                    val iterator = structure.b.iterator()
                    while (iterator.hasNext()) {
                        collectFields(builder, iterator.next() as ji.l)
                    }
                } else if (structure is ji.q_2) {
                    collectFields(builder, structure.b)
                }
            }
        }

        @JvmStatic
        fun buildAppIndexingRequest(tree: String, accessToken: ma.b_2, appId: String): ma.B_2 {
            val request = bd.B_2.u(accessToken, String.format(Locale.US, "%s/app_indexing", appId), null, null)
            var parameters = request.d
            if (parameters == null) {
                parameters = Bundle()
            }
            parameters.putString("tree", tree)
            val context = ma.v_2.a()
            // A missing package yields an empty version string instead of failing the request.
            val versionName: String = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            parameters.putString("app_version", versionName)
            parameters.putString("platform", "android")
            parameters.putString("request_type", "app_indexing")
            parameters.putString("device_session_id", pa.d_2.a())
            request.d = parameters
            request.j(ma.y_2(1))
            return request
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(Y_2.n("index: ", index, size, ", size: "))
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(Y_2.n("index: ", index, size, ", size: "))
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    Y_2.r(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size).toString(),
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(Y_2.n("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
            }
        }

        @JvmStatic
        fun concatSequences(first: Lg.h_2, second: Lg.h_2): Lg.h_2 = when {
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> Lg.i_2(arrayOf(first, second))
        }

        /**
         * Copies the raw resource [id] into [tempFile].
         *
         * @return true if it succeeds, false otherwise.
         */
        @JvmStatic
        fun copyRawResourceToFile(tempFile: File?, resources: Resources, id: Int): Boolean {
            var `is`: InputStream? = null
            try {
                `is` = resources.openRawResource(id)
                return copyStreamToFile(`is`, tempFile)
            } finally {
                // Runs even if opening or copying throws. The stream is opened here, so it is
                // closed here; a failed openRawResource leaves it null, which closeQuietly
                // accepts.
                closeQuietly(`is`)
            }
        }

        /**
         * Copy the bytes from the given [InputStream] to the beginning of the given [File].
         *
         * @param inputStream The stream to copy.
         * @param file The destination file.
         * @return true if it succeeds, false otherwise.
         */
        @JvmStatic
        fun copyStreamToFile(inputStream: InputStream, file: File?): Boolean {
            // Disk writes are allowed on this thread for the copy. The previous policy is kept and
            // restored in finally, on success and failure alike.
            val policy = StrictMode.allowThreadDiskWrites()
            var out: FileOutputStream? = null
            try {
                // The false append flag truncates the file, so the copy always starts at the
                // file's beginning.
                out = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var readLen: Int
                // Reads up to 1024 bytes at a time until read returns -1. The input stream is not
                // closed here; the caller owns it.
                while ((inputStream.read(buffer).also { readLen = it }) != -1) {
                    out.write(buffer, 0, readLen)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(out)
                StrictMode.setThreadPolicy(policy)
            }
        }

        // Flattens the scopes into one. Elements identical to sh.n_2.b are skipped, and sh.a_2
        // elements contribute their c contents instead of themselves. No survivors yield sh.n_2.b,
        // one survivor is returned itself, and more build a new sh.a_2 named debugName.
        @JvmStatic
        fun createChainedScope(debugName: String, scopes: Iterable<*>): sh.o_2 {
            val collected = Ih.g_2<sh.o_2>()
            val iterator = scopes.iterator()
            var result: sh.o_2
            while (true) {
                val hasNext = iterator.hasNext()
                // result is reset to sh.n_2.b on every pass, so it holds that value when the loop
                // exits and serves both as the skip marker and as the empty result.
                result = sh.n_2.b
                if (!hasNext) {
                    break
                }
                val scope = iterator.next() as sh.o_2
                if (scope !== result) {
                    // Nested chained scopes are flattened into this one.
                    if (scope is sh.a_2) {
                        u_2.p0(collected, scope.c)
                        continue
                    }
                    collected.add(scope)
                }
            }
            val size = collected.d
            if (size != 0) {
                if (size != 1) {
                    result = sh.a_2(debugName, collected.toTypedArray())
                } else {
                    result = collected.get(0) as sh.o_2
                }
            }
            return result
        }

        @JvmStatic
        fun createDefault(): Z1.b_2 {
            return Z1.b_2(true)
        }

        // Derives text constraints. Width is left unbounded when wrapping and the overflow check
        // are both off, or when d reports no bounded width. Otherwise width is fitted between j
        // and maxWidth through Ha.b_2.p, and it is capped at 262142 when bounded. Height is
        // limited by fj.e_2.i of the chosen width and by the incoming maximum height.
        @JvmStatic
        fun textLayoutConstraints(constraints: Long, softWrap: Boolean, overflow: Int, width: Float): Long {
            val unbounded = Int.MAX_VALUE
            var maxWidth: Int
            if (!softWrap && !Qf.a_2.x(overflow, 2) || !n1.a_2.d(constraints)) {
                maxWidth = Int.MAX_VALUE
            } else {
                maxWidth = n1.a_2.h(constraints)
            }
            if (n1.a_2.j(constraints) != maxWidth) {
                maxWidth = Ha.b_2.p(e0_2.o(width), n1.a_2.j(constraints), maxWidth)
            }
            val maxHeight = n1.a_2.g(constraints)
            // Always 0, used as the minimum width and as the width fed to fj.e_2.i when width
            // stays unbounded.
            val minWidth = Math.min(0, 262142)
            val clampedWidth: Int
            if (maxWidth == Int.MAX_VALUE) {
                clampedWidth = Int.MAX_VALUE
            } else {
                clampedWidth = Math.min(maxWidth, 262142)
            }
            val heightLimit = fj.e_2.i(if (clampedWidth == Int.MAX_VALUE) minWidth else clampedWidth)
            val clampedHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else unbounded
            return fj.e_2.b(minWidth, clampedWidth, Math.min(heightLimit, 0), clampedHeight)
        }

        @JvmStatic
        fun formatMinutesSeconds(seconds: Float): String {
            val secondsPerMinute = 60f
            return String.format("%d:%02d", (seconds / secondsPerMinute).toInt(), (seconds % secondsPerMinute).toInt())
        }

        @JvmStatic
        fun joinDistinct(first: String?, second: String?, separator: String?): String? {
            var result = first
            if (first != null && !Lh.o_2.v0(first) || second != null && !Lh.o_2.v0(second)) {
                if (first != null && !Lh.o_2.v0(first)) {
                    if (second != null && !Lh.o_2.v0(second) && first != second) {
                        result = com.belrelia.sdk.auth.api.accounts.c_2.i(first, separator, second)
                    }
                } else {
                    result = second
                }
            } else {
                result = null
            }
            return result
        }

        @JvmStatic
        fun nowMillis(): Long {
            return Date().time
        }

        @JvmStatic
        fun getSelectedText(value: z_2): g_2 {
            val text = value.a
            val selection = value.b
            return text.subSequence(Q_2.e(selection), Q_2.d(selection))
        }
    }
}
