/*
 * Receives Firebase Cloud Messaging pushes and routes each one to a handler. onCreate takes its
 * dependencies from the Hilt singleton component through the service component built in
 * generatedComponent, and it does so before super.onCreate. onMessageReceived then sends a message
 * to Salesforce storage, to silent sync, or to Pinpoint storage. The two storage calls run in a
 * supervisor scope on the io dispatcher, and onDestroy cancels that scope.
 */
package com.synotec.source.core.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.ServiceComponentImpl
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.push.LocalCacheStore
import app.core2.PushNotifier
import app.push.message.AmpMessageMapper as NotificationRepository
import app.push.message.storePinpointMessage
import app.push.message.storeSalesforceMessage
import json.JsonParser2
import pushhandling.PushNotificationServiceInjector
import app.selleza.SfmcManager
import dispatch.DispatcherProvider as AppSettings
import silentsync.SilentSyncManager
import timber.log.Timber

class PushNotificationService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    /**
     * This lock guards only the creation of componentOf.
     */
    private val lock = Any()

    /**
     * This flag stops a repeated onCreate on the same instance from reassigning the dependencies.
     */
    private var initialized = false

    internal lateinit var notificationRepository: NotificationRepository

    lateinit var pushTokenStore: LocalCacheStore

    lateinit var salesForceManager: SfmcManager

    lateinit var dispatchers: AppSettings

    lateinit var pushConfig: PushNotifier

    lateinit var silentSyncManager: SilentSyncManager

    /**
     * With a SupervisorJob, one failing storage coroutine does not cancel the others or the scope.
     */
    private val parentJob: CompletableJob = SupervisorJob()

    private val coroutineScope = CoroutineScope(parentJob)

    // Lazily creates the service component with double-checked locking
    override fun generatedComponent(): Any {
        // The first check runs without the lock, and @Volatile on componentOf makes a manager set
        // by another thread visible here.
        if (componentOf == null) {
            synchronized(lock) {
                if (componentOf == null) {
                    componentOf = ServiceComponentManager(this)
                }
            }
        }
        // The synchronized block above sets componentOf whenever it is null, so !! does not throw
        // here.
        return componentOf!!.generatedComponent()
    }

    @Volatile
    private var componentOf: ServiceComponentManager? = null

    override fun onCreate() {
        if (!initialized) {
            initialized = true

            // Dependencies are taken from the singleton component once per instance
            val singletonComponent =
                ((generatedComponent() as PushNotificationServiceInjector) as ServiceComponentImpl).singletonComponent
            notificationRepository = NotificationRepository(
                singletonComponent.itemsResolver(),
                singletonComponent.jsonParser.get() as JsonParser2
            )
            pushConfig = singletonComponent.pinpointInteractor.get() as PushNotifier
            salesForceManager = singletonComponent.sfmcClient()
            pushTokenStore = singletonComponent.localCacheStore.get() as LocalCacheStore
            silentSyncManager = singletonComponent.silentSyncManager

            dispatchers = AppSettings(21)
        }
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling stops storage coroutines still running, and any later launch on this scope
        // never starts.
        parentJob.cancel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("remoteMessage received")

        // Only the first matching branch runs. A message that is both a marketing cloud push and a
        // silent sync goes to Salesforce storage, and a message that matches no branch is only
        // logged.
        when {
            salesForceManager.isMarketingCloudPush(message) ->
                coroutineScope.launch(dispatchers.io) {
                    storeSalesforceMessage(message)
                }
            // runSync is called directly on the delivering thread, outside coroutineScope.
            silentSyncManager.isSilentSync(message) -> silentSyncManager.runSync()
            // This tests data keys only, by substring, so a key such as "pinpoint.id" matches and
            // values are never inspected.
            message.data.keys.any { it.contains("pinpoint") } ->
                coroutineScope.launch(dispatchers.io) {
                    storePinpointMessage(message)
                }
        }
    }

    override fun onNewToken(token: String) {
        // Only the arrival is logged, and the token value is not written to the log.
        Timber.d("firebase token received")
    }
}
