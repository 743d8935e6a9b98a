/*
 * Packs many small deferred actions into one function type: invoking an instance casts its target
 * to the class its kind code expects and returns that branch's result. A target of the wrong class
 * makes the cast throw ClassCastException. Branches 5, 6, 9 and 15 return Unit and branch 8
 * returns true after their side effects.
 */
package app.verification

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.JoinedKey
import androidx.compose.runtime.KeyInfo
import androidx.compose.runtime.Pending
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.MultiValueMap
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import app.animation.FloatProvider
import app.api.DataApi
import app.data.DataSource
import app.dialogs.EmailDismissResult
import app.dialogs.EmailDismissible
import feature.event.EventFragmentAccessor
import app.flags.FlagHolder
import app.flows.FlowValue
import app.hilt.HiltProvider
import app.input.InputHolder
import app.nodes.NodeUtils
import app.nodes.PipelineHolder
import app.owners.OwnerProducer
import app.permissions.PermissionHolder
import app.readers.ReaderHolder
import app.settings.SettingsAction
import app.verification.EmailViewModel
import app.ui.ResultHolder
import app.views.ViewHolderView
import com.synotec.source.merch.ui.checkout.CheckoutFragment
import com.synotec.source.tutorial.ui.paging.PagingTutorialFragment
import com.synotec.source.tutorial.ui.popup.PopupTutorialFragment
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.util.SilentSupervisor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation

// Runs the deferred computation selected by [kind] against [target].
class DispatchLambda(private val kind: Int, private val target: Any) : () -> Any? {

    /**
     * Any kind not matched from 0 to 28, including negatives, falls through to the PipelineHolder
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {
        0 -> (target as FragmentSupplier)()
        1 -> (target as FragmentProvider)()
        2 -> (target as EventFragmentAccessor)()
        3 -> (target as SettingsAction)()
        4 -> DataSource(target as DataApi)
        5 -> {
            val e = target as EmailViewModel
            // Flips toggleState; its current value must be a Boolean or the cast throws.
            e.toggleState.value = !(e.toggleState.value as Boolean)
            Unit
        }
        6 -> {
            NodeUtils.handle(target as ResultHolder)
            Unit
        }
        7 -> (target as PermissionHolder)()
        8 -> {
            val cont = (target as EmailDismissible).continuation
            // The isActive check skips a continuation already resumed or cancelled; true is
            // returned either way.
            if (cont.isActive) {
                cont.resume(EmailDismissResult.Dismissed)
            }
            true
        }
        9 -> {
            var j = target
            (j as CoroutineLiveData<*>).blockRunner = null
            Unit
        }
        10 -> (target as ViewModelStoreOwner).savedStateHandlesVM
        11 -> {
            val e = target as CheckoutFragment
            val args = e.getArguments()
            // A fragment with no arguments bundle throws IllegalStateException naming it; kinds 23
            // and 25 do the same.
            if (args == null) throw IllegalStateException("Fragment " + e + " has null arguments")
            args
        }
        // Any Number works, e.g. an Int 3 read from the source becomes 3.0f.
        12 -> ((target as FloatProvider).source.read() as Number).toFloat()
        // Gives a null-filled array as long as the target, e.g. 4 slots for 4 elements.
        13 -> arrayOfNulls<FlowValue>((target as Array<*>).size)
        14 -> {
            val e = target as Pending
            // Keys pair key with objectKey when one exists, so equal keys with different objects
            // stay in separate groups.
            val map = MutableScatterMap<Any, Any>(e.keyInfos.size)
            for (entry in e.keyInfos) {
                val key: Any = if (entry.objectKey != null) JoinedKey(entry.key, entry.objectKey) else entry.key
                // Entries sharing a key are collected into a list.
                map.compute(key) { _, existing ->
                    when (existing) {
                        // The first entry is stored alone; a second turns it into a list and later
                        // ones are appended, e.g. three entries give [a, b, c].
                        null -> entry
                        is MutableList<*> -> {
                            (existing as MutableList<Any>).add(entry)
                            existing
                        }
                        else -> mutableListOf(existing, entry)
                    }
                }
            }
            MultiValueMap<Any, KeyInfo>(map)
        }
        15 -> {
            val e = target as Recomposer
            val awaiter: CancellableContinuation<Unit>?
            synchronized(e.stateLock) {
                // Deriving the awaiter and checking the state happen under stateLock; the awaiter
                // is resumed only after the lock is released.
                awaiter = e.deriveStateLocked()
                val state = e._state.value
                // ShutDown and ShuttingDown order at or below ShuttingDown, so either throws
                // CancellationException carrying closeCause instead of resuming.
                if (state.compareTo(Recomposer.State.ShuttingDown) <= 0) {
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", e.closeCause)
                }
            }
            awaiter?.resume(Unit)
            Unit
        }
        // A null service makes the cast throw.
        16 -> (((target as ViewHolderView).view as View).context.getSystemService("input_method") as InputMethodManager)
        17 -> BaseInputConnection((target as InputHolder).view, false)
        18 -> {
            val e = target as ShaderBrushSpan
            // Unspecified or empty sizes give null; e.g. 100x0 is empty because one side is zero,
            // so no shader is created.
            if (e.size != Size.Unspecified) {
                e.size.takeIf { !it.isEmpty() }?.let { e.shaderBrush.createShader(it) }
            } else null
        }
        19 -> (target as OwnerProducer)()
        20 -> SilentSupervisor() + (target as HttpClientEngineBase).dispatcher + CoroutineName("ktor-okhttp-context")
        21 -> (target as HiltProvider)()
        22 -> (target as ReaderHolder).reader()
        23 -> {
            val e = target as PagingTutorialFragment
            val args = e.getArguments()
            if (args == null) throw IllegalStateException("Fragment " + e + " has null arguments")
            args
        }
        24 -> (target as FlagHolder).flag
        25 -> {
            val e = target as PopupTutorialFragment
            val args = e.getArguments()
            if (args == null) throw IllegalStateException("Fragment " + e + " has null arguments")
            args
        }
        // Both this kind and 27 build end-of-input messages naming what is still expected; the
        // plain-string one quotes the text.
        26 -> "Unexpected end of input: yet to parse " + (target as NumberSpanParserOperation<*>).whatThisExpects
        27 -> "Unexpected end of input: yet to parse '" + (target as PlainStringParserOperation<*>).string + '\''
        28 -> {
            val holder = target as SaveableHolder<Any>
            val saver = holder.saver
            val value = holder.value
            // A null value throws IllegalArgumentException before the saver runs.
            value ?: throw IllegalArgumentException("Value should be initialized")
            // with(saver) exposes the saver's save, called with the holder as its scope, to give
            // the saveable form.
            with(saver) { holder.save(value) }
        }
        else -> (target as PipelineHolder)()
    }
}
