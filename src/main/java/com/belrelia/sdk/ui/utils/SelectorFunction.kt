/*
 * Packs many unrelated one-argument callbacks into a single Function1 object. The constructor
 * fixes an integer selector and a captured receiver, and each call to invoke switches on the
 * selector, casts both p1 and the receiver to the types that branch expects, and runs that branch.
 * The branches render collections, maps and type projections as strings, build
 * kotlinx.serialization descriptors, bind SQLDelight statements and map cursor rows, register a
 * push token, and flip a lineup tile's favourite state with analytics. The two fields never
 * change, so a wrong pairing of selector and receiver shows up only as a ClassCastException when
 * invoke runs.
 */
package com.belrelia.sdk.ui.utils

import app.analytics.AnalyticsManager
import android.content.Context
import android.net.Uri
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.belrelia.sdk.ui.utils.input.InputValidators
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import app.events.EventTable
import app.events.Performer
import app.events.PerformerEventJoin
import app.events.PerformerLink
import lineup.LineupTile
import lineup.LineupTileLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.KeywordMapper
import app.webview.AegWebViewClient
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Single-argument function whose behaviour is picked by [selector]; [receiver] is the captured value
 * the chosen branch works on.
 */
@OptIn(InternalSerializationApi::class)
class SelectorFunction(@JvmField val selector: Int, @JvmField val receiver: Any?) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Each branch casts with as, so an argument of another type throws ClassCastException. Any
     * selector not listed here, negatives included, goes to the final branch and is treated as a
     * cursor row for KeywordMapper.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> return (p1 as Context).launchInBrowser((receiver as Uri))
            1 -> return (receiver as Regex).matches((p1 as String))
            4 -> return (receiver as com.google.gson.Gson).toJson(p1)
            // An element that is the collection itself, compared by identity, prints as a
            // placeholder instead of calling its own toString.
            8 -> return if (p1 === receiver) "(this Collection)" else p1.toString()
            // The entry is destructured and the identity check is applied to the key and the value
            // separately, so an entry whose value is the map prints as a=(this Map).
            9 -> return (p1 as Map.Entry<*, *>).let { (k, v) ->
                "${if (k === receiver) "(this Map)" else k}=${if (v === receiver) "(this Map)" else v}" }
            // A null webViewCache skips the update; either way the branch returns Unit.
            10 -> return (receiver as AegWebViewClient)
                .webViewCache?.update(p1 as Int?).let { Unit }
            // Adapts a callback that takes two arguments to one argument by always passing false
            // as the Boolean.
            12 -> return (receiver as (Int, Boolean) -> Unit)
                .invoke((p1 as Int), false).let { Unit }
            13 -> return (p1 as KTypeProjection).let { projection ->
                val variance = projection.variance
                // A missing variance marks a star projection
                if (variance == null) {
                    "*"
                } else {
                    // For example, an OUT projection of String renders as out kotlin.String, while
                    // an INVARIANT one renders as the bare type.
                    val type = projection.type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> type
                        KVariance.IN -> "in $type"
                        KVariance.OUT -> "out $type"
                    }
                }
            }
            // This builder block adds a String "type" element first and a "value" element second,
            // so their indices are 0 and 1. The value's contextual descriptor is named after the
            // base class, so base class Shape gives kotlinx.serialization.Polymorphic<Shape>.
            14 -> return (p1 as ClassSerialDescriptorBuilder).let { buildSerialDescriptor ->
                buildSerialDescriptor.element("type", String.serializer().descriptor)
                buildSerialDescriptor.element("value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${(receiver as PolymorphicSerializer<*>).baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                        *arrayOf<SerialDescriptor>()))
                // Annotations are cleared after the elements are added, and the builder block's
                // result is replaced by Unit.
                buildSerialDescriptor.annotations = emptyList() }.let {  Unit
            }
            // Works on a copy with isFavorite flipped, and both the analytics event and the
            // persisted change use that flipped value.
            15 -> return (p1 as LineupTile).let { lineupTile ->
                val newLineupTile = lineupTile.copy(isFavorite = !lineupTile.isFavorite)
                (receiver as LineupListFragment).also {  lineupFragment: LineupListFragment ->
                    val analyticsManager = lineupFragment.analyticsManager
                    val firebaseAnalytics = analyticsManager.firebaseAnalytics as FirebaseAnalytics
                    val isFavorite = newLineupTile.isFavorite
                    val itemPath = newLineupTile.itemPath
                    val name = newLineupTile.name
                    val id = newLineupTile.id
                    // The add and remove events differ only in event name and in their Name and
                    // Action labels. Both start from buildEventParams with the tile's name and id,
                    // and both add the item path.
                    if (isFavorite) {
                        val bundle = analyticsManager.buildEventParams(name, id.toString())
                        bundle.putString("Name", AnalyticsManager.sanitizeLabel(40, "Favorites - Add to My Favorites"))
                        bundle.putString("Category", AnalyticsManager.sanitizeLabel(100, "Favorites"))
                        bundle.putString("Action", AnalyticsManager.sanitizeLabel(100, "AddToFavourites"))
                        bundle.putString("item_path", itemPath)
                        firebaseAnalytics.logEvent("Favorites_Add", bundle)
                    } else {
                        val bundle = analyticsManager.buildEventParams(name, id.toString())
                        bundle.putString("Name", AnalyticsManager.sanitizeLabel(40, "Favorites - Remove from My Favorites"))
                        bundle.putString("Category", AnalyticsManager.sanitizeLabel(100, "Favorites"))
                        bundle.putString("Action", AnalyticsManager.sanitizeLabel(100, "RemoveFromFavorites"))
                        bundle.putString("item_path", itemPath)
                        firebaseAnalytics.logEvent("Favorites_Remove", bundle)
                    }
                    val listViewModel = lineupFragment.listViewModel
                    // Collects the item id of every entry in the tile, so a tile with three items
                    // passes three ids to the launched block.
                    val itemIds = newLineupTile.items.map { it.item.itemId }
                    // Persist the favourite change off the main thread
                    listViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = LineupTileLambda(listViewModel, itemIds, isFavorite, null) as suspend CoroutineScope.() -> Unit)
                }
                // The fragment result from also is dropped and Unit is returned.
                Unit
            }
            // Renders element p1 as "name: serialName", so index 0 named id with an Int descriptor
            // gives id: kotlin.Int.
            16 -> return (receiver as SerialDescriptor)
                .let { "${it.getElementName((p1 as Int))}: ${it.getElementDescriptor(p1).serialName}" }
            // A null token skips registration and still returns Unit.
            17 -> return (p1 as String?)
                ?.let {  (receiver as PinpointManager).notificationClient.registerDeviceToken(it) }.let {  Unit }
            // Only clears the builder's annotations and adds no elements.
            18 -> {
                (p1 as ClassSerialDescriptorBuilder).annotations = emptyList()
                return Unit
            }
            // Produces the same rendering as selector 16.
            19 -> return (receiver as SerialDescriptor)
                .let { "${it.getElementName((p1 as Int))}: ${it.getElementDescriptor(p1).serialName}" }
            // Describes a Triple as three ordered elements, so first, second and third get indices
            // 0, 1 and 2 from the captured serializers' descriptors.
            20 -> return (p1 as ClassSerialDescriptorBuilder).let { buildSerialDescriptor ->
                val serializer = receiver as Triple<KSerializer<*>, KSerializer<*>, KSerializer<*>>
                buildSerialDescriptor.element("first", serializer.first.descriptor)
                buildSerialDescriptor.element("second", serializer.second.descriptor)
                buildSerialDescriptor.element("third", serializer.third.descriptor) }.let {  Unit
            }
            // Passes columns 0 and 1 of the current row to the captured function. Both columns
            // must be non-null, because !! throws NullPointerException otherwise.
            24 -> return (p1 as SqlCursor)
                .let { (receiver as Function2<String, String, Any?>).invoke(it.getString(0)!!, it.getString(1)!!) }
            // Binds the PerformerLink's four components to parameters 1 to 4 in declaration order,
            // since these statement indices start at 1.
            25 -> return (p1 as SqlPreparedStatement)
                .let { (receiver as PerformerLink).let { performerLink -> it.bindString(1, performerLink.component1());it.bindString(2, performerLink.component2());it.bindString(3, performerLink.component3());it.bindString(4, performerLink.component4()) } }.let { Unit }
            // Binds the three components of the join row to parameters 1 to 3 in the same order.
            26 -> return (p1 as SqlPreparedStatement)
                .let { (receiver as PerformerEventJoin).let { performerEventJoin -> it.bindString(1, performerEventJoin.component1());it.bindString(2, performerEventJoin.component2());it.bindString(3, performerEventJoin.component3()) } }.let { Unit }
            // Binds all seventeen EventTable components to parameters 1 to 17 in declaration
            // order. The statement must have that many placeholders in the matching column order.
            27 -> return (p1 as SqlPreparedStatement)
                .let { (receiver as EventTable).let { eventTable -> it.bindString(1, eventTable.component1());it.bindString(2, eventTable.component2());it.bindString(3, eventTable.component3());it.bindString(4, eventTable.component4());it.bindString(5, eventTable.component5());it.bindString(6, eventTable.component6());it.bindString(7, eventTable.component7());it.bindString(8, eventTable.component8());it.bindString(9, eventTable.component9());it.bindString(10, eventTable.component10());it.bindString(11, eventTable.component11());it.bindString(12, eventTable.component12());it.bindString(13, eventTable.component13());it.bindString(14, eventTable.component14());it.bindString(15, eventTable.component15());it.bindString(16, eventTable.component16());it.bindString(17, eventTable.component17()) } }.let { Unit }
            // Binds the Performer's three components to parameters 1 to 3 in the same order.
            28 -> return (p1 as SqlPreparedStatement)
                .let { (receiver as Performer).let { performer -> it.bindString(1, performer.component1());it.bindString(2, performer.component2());it.bindString(3, performer.component3()) } }.let { Unit }
            else -> return (p1 as SqlCursor)
                .let { (receiver as KeywordMapper).invoke(it.getString(0)!!, it.getString(1)!!, it.getString(2), it.getString(3)) }
        }
    }
}
