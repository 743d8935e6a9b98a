@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.internal.InternalCallback
import com.google.firebase.crashlytics.internal.metadata.UserMetadata as UserInfo
import com.google.firebase.crashlytics.internal.metadata.UserMetadata.SerializeableKeysMap as KeysSerializer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import com.salesforce.marketingcloud.events.i_2
import db.NotificationScheduler
import java.util.Collections
import java.util.HashMap

/**
 * The kinds of [TaskRunnable] that are libraries' own runnables, split out of it by r13task: 6 the
 * YouTube player seek bar's reset and 22 a Marketing Cloud notification scheduler update (both
 * libraries not served), 18 an AWS Mobile Client call, 23/24 Crashlytics' user-id and custom-key
 * writes (their private fields and synthetic outer reference cannot be reached from Kotlin). The
 * libraries run their own copies; nothing in the app builds these kinds.
 */
class LibraryTaskRunnable : Runnable
{
    val taskType: Int
    val taskProps: Any?

    constructor(taskType: Int, taskProps: Any?) : super()
    {
        this.taskType = taskType
        this.taskProps = taskProps
    }

    // Writes the user id only if it was marked dirty, clearing the mark under the lock so a
    // concurrent change re-marks it and is written by a later run.
    private fun drainString()
    {
        val userInfo = taskProps as UserInfo
        var pending = false
        var reference: String? = null
        synchronized(userInfo.userId) {
            if (userInfo.userId.isMarked) {
                reference = userInfo.userId.reference
                userInfo.userId.set(reference, false)
                pending = true
            } else {
                reference = null
            }
        }
        // The store write happens outside the lock so slow I/O does not block callers updating the
        // id.
        if (pending) {
            userInfo.metaDataStore.writeUserData(userInfo.sessionIdentifier, reference)
        }
    }

    private fun publishSnapshot()
    {
        // Clearing queuedWrite first lets a change made during this run queue a new write instead
        // of being dropped.
        val serializer = taskProps as KeysSerializer
        serializer.queuedSerializer.set(null)
        var snapshot: Map<String, String>? = null
        synchronized(serializer) {
            if (serializer.map.isMarked) {
                val keyMap = serializer.map.reference
                synchronized(keyMap) {
                    // The map is copied while keyMap is locked, so the write below sees a
                    // consistent snapshot even if keyData changes afterwards.
                    snapshot = Collections.unmodifiableMap(HashMap(keyMap.keys))
                }
                serializer.map.set(serializer.map.reference, false)
            }
        }
        // A null snapshot means nothing was marked since the last write, so no store access
        // happens.
        val keys = snapshot
        if (keys != null) {
            val owner = serializer.`this$0`
            owner.metaDataStore.writeKeyData(owner.sessionIdentifier, keys, serializer.isInternal)
        }
    }

    override fun run()
    {
        when (this.taskType)
        {
            6 -> (taskProps as YouTubePlayerSeekBar).j.text = ""
            18 -> (taskProps as AWSMobileClient).a()
            22 -> {
                val scheduler = taskProps as NotificationScheduler
                val listener = i_2(7, scheduler)
                scheduler.storage.onNotificationTypeUpdated(listener)
            }
            23 -> drainString()
            24 -> publishSnapshot()
        }
    }

    // Always builds a type 18 task; the callback parameter is not stored, so run() only calls a()
    // on the client.
    constructor(aWSMobileClient: AWSMobileClient, callback: InternalCallback<*>) : super()
    {
        taskType = 18;
        this.taskProps = aWSMobileClient;
    }
}
