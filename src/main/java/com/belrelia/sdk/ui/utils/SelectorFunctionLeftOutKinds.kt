// Kinds of SelectorFunction moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package com.belrelia.sdk.ui.utils
import androidx.recyclerview.widget.RecyclerView
import com.synotec.presents.axs.bot.data.db.exception.AxsBotDbException
import com.synotec.source.feature.menu.common.ui.FastScrollerAdapter
import com.belrelia.sdk.tickets.api.wallet.GoogleWalletApi
import com.belrelia.sdk.tickets.barcode.MobileIdDataGenerator
import com.belrelia.sdk.tickets.utils.FcmTokenListener
import com.belrelia.sdk.ui.widgets.custom.Day
import com.belrelia.sdk.ui.widgets.custom.RotationAxis
import com.belrelia.sdk.ui.widgets.custom.applyRotationAxis
import com.belrelia.sdk.ui.widgets.custom.configureDay
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import common.MapState
import common.MarkerItem
import common.SwitchedFunction
import flow.FlowEmitter
import input.InputHolder
import java.io.InputStream
import java.nio.ByteBuffer
import menu.MenuPopupHelper
import app.database.queries.CacheListProvider
import app.database.queries.EventDbQueries
import app.database.queries.ThreeStringBinder
import app.database.queries.VenueListProvider
import app.database.queries.VenueListenerProvider
import app.selleza.SfmcConfigFunction
import app.selleza.SfmcManager

/**
 * Picks the body for kind and casts receiver and p1 to the types that body expects; a kind not
 * listed returns null, and a value of the wrong type makes the cast throw ClassCastException.
 */
private fun SelectorFunction.leftOutKinds(kind: Int): Any? = when (kind) {
            // Kinds 2 and 3 hand receiver and p1 straight to configureDay and applyRotationAxis
            // and return whatever those give.
            2 -> return configureDay((receiver as Day), (p1 as W0.w_2))
            3 -> return applyRotationAxis((receiver as RotationAxis), (p1 as x0.G_2))
            // The receiver reads its response from p1, which must be an InputStream.
            5 -> return GoogleWalletApi.readResponse((receiver as GoogleWalletApi), (p1 as InputStream))
            6 -> return com.belrelia.sdk.tickets.barcode.MobileIdDataGenerator.fillBuffer((receiver as ByteBuffer), (p1 as MobileIdDataGenerator))
            // Returns the first MarkerItem whose marker equals p1; when no item matches,
            // firstOrNull gives null and the safe cast keeps it null.
            7 -> return (receiver as MapState)
                .items
                .firstOrNull { it is MarkerItem && it.marker == p1 } as? MarkerItem

            // The section comes from the adapter at position p1; a RecyclerView without an
            // adapter, or with one that is not a FastScrollerAdapter, makes the cast throw.
            11 -> return (receiver as RecyclerView)
                .adapter.let { Ee.a_2(g4.b_2.e((it as FastScrollerAdapter).sectionAt((p1 as Int)))) }
            // Kind 21 empties the four event tables and clears the events columns of the metadata
            // row, then reports the outcome through emitter.
            21 -> {
                val helper = receiver as MenuPopupHelper
                val emitter = p1 as FlowEmitter
                try {
                    val eventQueries = (helper.target as EventDbQueries).eventQueries
                    val driver = eventQueries.driver
                    // Each statement is followed by notifyQueries with the same number, so the
                    // queries listening under that number are told their table changed.
                    driver.c(-983466167, "DELETE FROM EventTable", null)
                    eventQueries.notifyQueries(-983466167, CacheListProvider(eventQueries, 4))
                    driver.c(1812291733, "DELETE FROM Performer", null)
                    eventQueries.notifyQueries(1812291733, CacheListProvider(eventQueries, 3))
                    driver.c(815062715, "DELETE FROM PerformerLink", null)
                    eventQueries.notifyQueries(815062715, CacheListProvider(eventQueries, 1))
                    driver.c(-165971891, "DELETE FROM PerformerEventJoin", null)
                    eventQueries.notifyQueries(-165971891, CacheListProvider(eventQueries, 2))
                    val metaQueries = (helper.target as EventDbQueries).metaQueries
                    // Only the row with id 0 is updated; its three events columns get the values
                    // bound by ThreeStringBinder.
                    metaQueries.driver.c(1802707070,
                        "UPDATE MetaTable\nSET eventsModifiedUTC = ?, eventsBaseURL = ?, eventsChecksum = ?\nWHERE id = 0",
                        ThreeStringBinder(null, null, 0, null))
                    metaQueries.notifyQueries(1802707070, VenueListenerProvider(metaQueries, 0))
                } catch (e: Exception) {
                    // Any exception from the statements above lands here, wrapped in
                    // AxsBotDbException before it is logged.
                    val logger = m5.b_2.a
                    val error = AxsBotDbException(e)
                    val tag = logger.f
                    val severity = l3.h_2.Error
                    // The message is written only when the logger's threshold is no higher than
                    // Error.
                    if ((logger.e as l3.i_2).a() <= severity) {
                        logger.Q0(tag, "Error deleting all events", error, severity)
                    }
                    emitter.fail()
                }
                emitter.succeed(SwitchedFunction(6))
                return Unit
            }
            // Kind 22 does the same for venues: it empties VenueTable and clears the venues
            // columns of the metadata row with id 0.
            22 -> {
                val holder = receiver as InputHolder
                val emitter = p1 as FlowEmitter
                try {
                    val venueQueries = (holder.target as EventDbQueries).venueQueries
                    venueQueries.driver.c(-472488154, "DELETE FROM VenueTable", null)
                    venueQueries.notifyQueries(-472488154, VenueListProvider(venueQueries, 0))
                    val metaQueries = (holder.target as EventDbQueries).metaQueries
                    metaQueries.driver.c(-1683216311,
                        "UPDATE MetaTable\nSET venuesModifiedUTC = ?, venuesBaseURL = ?, venuesChecksum = ?\nWHERE id = 0",
                        ThreeStringBinder(null, null, 1, null))
                    // The metadata change is announced with the same number used in the update
                    // above, as in kind 21.
                    metaQueries.notifyQueries(-1683216311, VenueListenerProvider(metaQueries, 1))
                } catch (e: Exception) {
                    val logger = m5.b_2.a
                    val error = AxsBotDbException(e)
                    val tag = logger.f
                    val severity = l3.h_2.Error
                    if ((logger.e as l3.i_2).a() <= severity) {
                        logger.Q0(tag, "Error deleting all venues", error, severity)
                    }
                    emitter.fail()
                }
                emitter.succeed(SwitchedFunction(7))
                return Unit
            }
            // Kind 23 handles Marketing Cloud's initialization status: -1 is logged as a failure,
            // 1 starts the token work, and any other code does nothing.
            23 -> {
                val status = p1 as InitializationStatus
                val sfmcManager = receiver as SfmcManager
                val statusCode = status.status
                if (statusCode != -1) {
                    // Once Marketing Cloud is ready, fetch the FCM token and attach the device id
                    if (statusCode == 1) {
                        val tokenCallback = SfmcConfigFunction(0)
                        // getInstance is called while holding the lock on the FirebaseMessaging
                        // class.
                        val instance = synchronized(FirebaseMessaging::class.java) {
                            FirebaseMessaging.getInstance()
                        }
                        // The token work runs on the instance's executor. The result reaches
                        // FcmTokenListener through the task, not on this thread.
                        val taskSource = instance.token
                        // The listener wraps tokenCallback and is called when the token task
                        // finishes.
                        taskSource.addOnCompleteListener(FcmTokenListener(tokenCallback))
                        // The device id is sent right after the listener is added, without waiting
                        // for the token task to finish.
                        sfmcManager.sendAttributes("AMPDeviceID" to sfmcManager.deviceIdProvider.deviceId)
                    }
                } else {
                    // The whole status object is written into the log message, not only its code.
                    timber.log.Timber.e("Marketing Cloud failed to initialize.  Status: $status")
                }
                // Kinds 21, 22 and 23 always return Unit, so a caller can tell them apart from an
                // unknown kind, which returns null.
                return Unit
            }
    else -> null
}
