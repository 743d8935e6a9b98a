/*
 * Runs one of many small deferred jobs as a single Runnable, picking the job by an integer code
 * and taking its target from one untyped payload. Each branch of run casts taskProps to the type
 * that its code expects and acts on it. The code and the payload type must therefore match where
 * the runnable is built, or run fails at the cast. Code 20 is the only branch that hands off to a
 * private helper, which writes a queue back into shared preferences. Codes not listed in the when
 * statement do nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task

import com.google.firebase.messaging.SharedPreferencesQueue as AnalyticsManager
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader as FontLoader
import androidx.core.graphics.TypefaceCompatUtil
import androidx.compose.ui.text.input.TextInputServiceAndroid.TextInputCommand
import androidx.compose.ui.text.input.TextInputServiceAndroid as TextInputSession
import kotlinx.coroutines.Job as CancellableJob
import com.google.firebase.crashlytics.internal.metadata.UserMetadata.SerializeableKeysMap as KeysSerializer
import com.google.android.material.textfield.DropdownMenuEndIconDelegate as DropdownToggle
import com.google.firebase.crashlytics.internal.metadata.UserMetadata as UserInfo
import androidx.core.graphics.TypefaceCompat
import androidx.compose.ui.platform.AndroidComposeView as HostView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat as SemanticsDelegate
import androidx.core.app.ActivityRecreator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.databinding.BottomSheetScheduleDownloadBinding
import com.synotec.source.databinding.ItemNotificationInboxBinding
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.RadialViewGroup as e_2
import com.google.firebase.messaging.WithinAppServiceConnection.BindRequest as C_2
import androidx.emoji2.text.MetadataListReader
import androidx.emoji2.text.MetadataRepo as q_2
import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.View
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Collections
import java.util.HashMap

/**
 * Holds only an immutable code and payload, so each call to run dispatches again on the same pair.
 */
class TaskRunnable : Runnable
{
    // Selects the branch in run. For example, 27 coalesces text-input commands and 20 flushes a
    // preference queue.
    val taskType: Int
    // Only code 12 accepts null here, because its cast is nullable and cancel is reached through a
    // safe call. Every other code fails on null at its cast.
    val taskProps: Any?

    constructor(taskType: Int, taskProps: Any?) : super()
    {
        this.taskType = taskType
        this.taskProps = taskProps
    }

    // Joins the whole queue into one string, appending the separator after every entry, including
    // the last. Entries a and b with separator ',' give "a,b,", and an empty queue writes an empty
    // string. Iteration and the synchronous commit both happen while the queue's monitor is held,
    // so writers locking the same queue cannot change it midway.
    private fun flushPreferences()
    {
        val manager = taskProps as AnalyticsManager
        synchronized(manager.internalQueue) {
            val editor = manager.sharedPreferences.edit()
            val key = manager.queueName
            val builder = StringBuilder()
            for (entry in manager.internalQueue) {
                builder.append(entry)
                builder.append(manager.itemSeparator)
            }
            editor.putString(key, builder.toString()).commit()
        }
    }

    // Several branches use !! on nullable members, so a missing text view, edit text or previous
    // event throws a NullPointerException out of run.
    override fun run()
    {
        when (this.taskType)
        {
            3 ->
            {
                val toggle = taskProps as DropdownToggle
                // The popup state is read once and used for both the checked icon and the dirty
                // flag, so the two agree afterwards.
                val popupShowing = toggle.autoCompleteTextView!!.isPopupShowing
                toggle.setEndIconChecked(popupShowing)
                toggle.dropdownPopupDirty = popupShowing
            }
            4 -> (taskProps as TextInputLayout).editText!!.requestLayout()
            7 -> (taskProps as MivaNix).refresh()
            8 ->
            {
                val view = taskProps as HostView
                // The flag is cleared before the check, so it is reset even if the
                // IllegalStateException is thrown. The stored event must be a hover exit before it
                // is dispatched.
                view.hoverExitReceived = false
                val event = view.previousMotionEvent!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendMotionEvent(event)
            }
            9 ->
            {
                val delegate = taskProps as SemanticsDelegate
                // Layout is forced before semantics are compared. Each phase has its own trace
                // section, closed in finally even if that phase throws.
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reached only when both phases finish normally. If either throws, the flag stays
                // set.
                delegate.checkingForSemanticsChanges = false
            }
            10 -> (taskProps as ScheduleGridView).invalidate()
            11 -> (taskProps as BottomSheetScheduleDownloadBinding).scheduleImage.resetScaleAndCenter()
            12 -> (taskProps as CancellableJob?)?.cancel(null)
            14 -> (taskProps as ItemNotificationInboxBinding).delete.visibility = View.VISIBLE
            15 ->
            {
                val activity = taskProps as Activity
                // A finishing activity is left alone, so no recreation is attempted.
                if (!activity.isFinishing)
                {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28)
                    {
                        activity.recreate()
                    } else
                    {
                        // API 26 and 27 relaunch through the activity thread; any missing
                        // reflection target or failure falls back to a plain recreate.
                        val needsRelaunchCall: Boolean = sdkInt == 26 || sdkInt == 27
                        val requestRelaunchMethod: Method? = ActivityRecreator.requestRelaunchActivityMethod
                        var recreated = false
                        // The reflective path is tried only if a stop-activity method of either
                        // arity was found and, on API 26 and 27, the relaunch method as well. On
                        // API 25, for example, only the stop methods matter, and the path ends in
                        // a plain recreate while the callbacks are registered.
                        if ((!needsRelaunchCall || requestRelaunchMethod != null)
                                && (ActivityRecreator.performStopActivity2ParamsMethod != null
                                        || ActivityRecreator.performStopActivity3ParamsMethod != null))
                        {
                            try
                            {
                                // A null token or a null activity thread skips the reflective path
                                // and leaves recreated false, so the plain recreate below runs.
                                val token: Any? = ActivityRecreator.tokenField.get(activity)
                                if (token != null)
                                {
                                    val activityThread: Any? = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null)
                                    {
                                        val application: Application = activity.application
                                        val lifecycleCallbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                        // The callbacks are registered before the relaunch. The
                                        // token is assigned through a post to the main handler, so
                                        // it is set when that message runs rather than
                                        // immediately.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                        val handler: Handler = ActivityRecreator.mainHandler
                                        handler.post { lifecycleCallbacks.currentlyRecreatingToken = token }
                                        try
                                        {
                                            if (needsRelaunchCall)
                                            {
                                                requestRelaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else
                                            {
                                                activity.recreate()
                                            }
                                        } finally
                                        {
                                            // Unregistering is also posted, so it runs after
                                            // messages already queued on that handler, whether or
                                            // not the relaunch threw.
                                            handler.post { application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks) }
                                        }
                                        // Reached only when the call returns normally. An
                                        // exception from invoke skips this line, is swallowed
                                        // below and leads to the fallback recreate.
                                        recreated = true
                                    }
                                }
                            } catch (ignored: Throwable)
                            {
                            }
                        }
                        if (!recreated)
                        {
                            activity.recreate()
                        }
                    }
                }
            }
            16 -> {
                // Dispatches the delayed pause, then stop once nothing is started any more.
                val owner = taskProps as ProcessLifecycleOwner
                val registry = owner.registry
                // A zero resume count sends ON_PAUSE and records it. The stop check reads
                // pauseSent, which may already be true from an earlier run, so a zero start count
                // sends ON_STOP even when this run sent no pause.
                if (owner.resumedCounter == 0)
                {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent)
                {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            17 ->
            {
                val loader = taskProps as FontLoader
                // With no callback registered, run returns without loading anything. The check
                // uses mLock, the same lock that guards the later onLoaded and onFailed calls.
                synchronized(loader.mLock) {
                    if (loader.mCallback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val statusCode = fontInfo.resultCode
                    if (statusCode == 2) {
                        // An unavailable font is still reported below as a failed result.
                        synchronized(loader.mLock) {}
                    }
                    // Any non-zero result code becomes an exception, which the outer catch passes
                    // to onFailed before cleanUp.
                    if (statusCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    }
                    val metadataRepo: q_2
                    try {
                        // Two nested trace sections open here. The inner one closes right after
                        // typeface creation and the outer one in the finally below, so both close
                        // even when mapping or parsing fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface?
                        try {
                            typeface = TypefaceCompat.sTypefaceCompatImpl.createFromFontInfo(loader.mContext, null, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        // The font file is memory-mapped from the result's URI. A null buffer and
                        // a null typeface both end in the same "Unable to open file." failure.
                        val buffer: ByteBuffer? = TypefaceCompatUtil.mmap(loader.mContext, null, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The metadata list is parsed from the mapped buffer and paired with
                            // the typeface in a q_2.
                            metadataRepo = q_2(typeface, MetadataListReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock and invoked through a safe call,
                    // so one cleared since the first check is skipped.
                    synchronized(loader.mLock) {
                        loader.mCallback?.onLoaded(metadataRepo)
                    }
                    // On the success path cleanUp follows onLoaded. On the failure path the catch
                    // calls it after onFailed.
                    loader.cleanUp()
                } catch (error: Throwable) {
                    synchronized(loader.mLock) {
                        loader.mCallback?.onFailed(error)
                    }
                    loader.cleanUp()
                }
            }
            19 -> (taskProps as e_2).updateLayoutParams()
            20 -> flushPreferences()
            21 -> {
                val task = taskProps as C_2
                // String concatenation prints a missing intent action as null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + task.intent.action + " finishing.")
                // trySetResult completes the pending task with null, and returns false instead of
                // throwing if the task was already completed.
                task.taskCompletionSource.trySetResult(null)
            }
            27 ->
            {
                // Coalesces the queued commands into the last start/stop request and the
                // last keyboard visibility request, then applies them.
                val session = taskProps as TextInputSession
                session.frameCallback = null
                val queue = session.textInputCommandQueue
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val size = queue.size
                if (size > 0) {
                    val commands = queue.content
                    var index = 0
                    // Commands are replayed in order. StartInput and StopInput set both requests,
                    // and a show or hide counts only while input has not been stopped. For
                    // example, StartInput then HideKeyboard gives start true and show false, while
                    // StopInput then ShowKeyboard leaves show false.
                    do {
                        when (val command = commands[index] as TextInputCommand) {
                            TextInputCommand.StartInput -> {
                                startInput = true
                                showKeyboard = true
                            }
                            TextInputCommand.StopInput -> {
                                startInput = false
                                showKeyboard = false
                            }
                            TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                            else -> {}
                        }
                    } while (++index < size)
                }
                // The queue is emptied after it is read, so commands added later are handled by a
                // later run.
                queue.clear()

                val bridge = session.inputMethodManager
                // A restart comes before the keyboard call when input was started, and after it
                // when input was stopped, so the keyboard is hidden before input stops. With no
                // start or stop command, no restart happens.
                if (startInput == true) {
                    bridge.restartInput()
                }
                if (showKeyboard != null) {
                    if (showKeyboard)
                        bridge.showSoftInput()
                    else
                        bridge.hideSoftInput()
                }
                if (startInput == false) {
                    bridge.restartInput()
                }
            }
            28 -> (taskProps as CarouselLayoutManager).refreshKeylineState()
        }
    }


}
