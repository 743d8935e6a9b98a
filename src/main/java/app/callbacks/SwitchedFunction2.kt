/*
 * Packs many two-argument lambdas into a single Function2, where the integer kind fixed at
 * construction picks the branch that invoke runs. Most branches take a map state: they either
 * store a callback on it or forward a setting to its delegate. For a forwarded setting, the value
 * is written into a parcel obtained from the delegate's remote call object and sent under a
 * numeric code, and any RemoteException is rethrown as RuntimeRemoteException. The other branches
 * fold coroutine context elements, build serializers for a class and its type arguments, create
 * event keys, load and map events, and compare child items by sort order. As in SwitchedFunction1,
 * each kind must get arguments of its matching types or a cast fails.
 */
package app.callbacks

import android.os.RemoteException
import com.synotec.presents.data.model.mapToEvent
import com.belrelia.sdk.ui.widgets.custom.SerializerLookup
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * kind stays the same for the life of the instance; any kind outside 0 to 28 goes to the
 * sort-order comparator at the end.
 */
class SwitchedFunction2(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This value is read on every call before the branch is chosen, but only kinds 25 and 26
        // use it.
        val contextReceivers = ui.a_2.a
        
        
        
        when (kind) {
            0 -> {
                val receiver = p1 as app.callbacks.MapState
                // Hands the second argument to the delegate's c method as it is, without a cast.
                receiver.delegate.c(p2)
                return Unit
            }
            1 -> {
                val receiver = p1 as app.callbacks.MapState
                val style = p2 as String
                val d = receiver.delegate
                // The value is written into a parcel and sent to the remote delegate under a transaction code.
                try {
                    val remoteCall = d.a as Jb.a_2
                    val obtain = remoteCall.O()
                    obtain.writeString(style)
                    remoteCall.S(obtain, 5)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // Only kind 1 makes this check: once the style is sent, d.d runs only when d.b
                // returns true.
                if (d.b()) {
                    d.d()
                }
                return Unit
            }
            2 -> {
                val receiver = p1 as app.callbacks.MapState
                val enabled = (p2 as Boolean)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.a_2
                    val obtain = remoteCall.O()
                    // The Boolean goes into the parcel as the int 1 or 0, and kinds 12, 13, 16 and
                    // 18 encode it the same way.
                    obtain.writeInt(if (enabled) 1 else 0)
                    remoteCall.S(obtain, 14)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            3 -> {
                val receiver = p1 as app.callbacks.MapState
                // Kinds 3 and 10 both send one float and differ only in their codes, 27 and 25.
                val value = (p2 as Float)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.a_2
                    val obtain = remoteCall.O()
                    obtain.writeFloat(value)
                    remoteCall.S(obtain, 27)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            4 -> {
                val receiver = p1 as app.callbacks.MapState
                // Kinds 4 to 7 only store a one-argument callback on the state and send nothing to
                // the delegate.
                receiver.onMapLoaded = p2 as Function1<Any?, Any?>
                return Unit
            }
            5 -> {
                val receiver = p1 as app.callbacks.MapState
                receiver.onCameraMove = p2 as Function1<Any?, Any?>
                return Unit
            }
            6 -> {
                val receiver = p1 as app.callbacks.MapState
                receiver.onCameraIdle = p2 as Function1<Any?, Any?>
                return Unit
            }
            7 -> {
                val receiver = p1 as app.callbacks.MapState
                receiver.onMapClick = p2 as Function1<Any?, Any?>
                return Unit
            }
            8 -> {
                val receiver = p1 as app.callbacks.MapState
                // Kinds 8 and 9 accept null here, which clears the stored three-argument callback.
                receiver.onInfoWindowClick = p2 as Function3<Any?, Any?, Any?, Any?>?
                return Unit
            }
            9 -> {
                val receiver = p1 as app.callbacks.MapState
                receiver.onMarkerClick = p2 as Function3<Any?, Any?, Any?, Any?>?
                return Unit
            }
            10 -> {
                val receiver = p1 as app.callbacks.MapState
                val value = (p2 as Float)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.a_2
                    val obtain = remoteCall.O()
                    obtain.writeFloat(value)
                    remoteCall.S(obtain, 25)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            11 -> {
                val receiver = p1 as app.callbacks.MapState
                val tuple = p2 as w0.b_2
                // Both floats come from tuple.a and are written into the parcel x first, then y.
                val x = w0.b_2.e(tuple.a)
                val y = w0.b_2.f(tuple.a)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.a_2
                    val obtain = remoteCall.O()
                    obtain.writeFloat(x)
                    obtain.writeFloat(y)
                    remoteCall.S(obtain, 19)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            12 -> {
                val receiver = p1 as app.callbacks.MapState
                val enabled = (p2 as Boolean)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.a_2
                    val obtain = remoteCall.O()
                    obtain.writeInt(if (enabled) 1 else 0)
                    remoteCall.S(obtain, 9)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            13 -> {
                val receiver = p1 as app.callbacks.MapState
                val enabled = (p2 as Boolean)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.a_2
                    val obtain = remoteCall.O()
                    obtain.writeInt(if (enabled) 1 else 0)
                    remoteCall.S(obtain, 20)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            14 -> {
                val receiver = p1 as n0.p_2
                val holder = p2 as app.callbacks.LatLngHolder
                // Ignores the first argument and returns the coordinate that SwitchedFunction1
                // kind 3 placed in the holder's state.
                return holder.state.value as LatLng
            }
            15 -> {
                val receiver = p1 as app.callbacks.MapStateLite
                val listener = p2 as Function1<Any?, Any?>
                // Casts the listener but stores it nowhere, unlike kinds 4 to 7 for the full map
                // state.
                return Unit
            }
            16 -> {
                val receiver = p1 as app.callbacks.MapStateLite
                val enabled = (p2 as Boolean)
                val d = receiver.delegate
                try {
                    // Kinds 16 to 19 take a lite state, cast its delegate's a to Jb.f_2 rather
                    // than Jb.a_2, and use their own codes.
                    val remoteCall = d.a as Jb.f_2
                    val obtain = remoteCall.O()
                    obtain.writeInt(if (enabled) 1 else 0)
                    remoteCall.S(obtain, 10)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            17 -> {
                val receiver = p1 as app.callbacks.MapStateLite
                val value = (p2 as Float)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.f_2
                    val obtain = remoteCall.O()
                    obtain.writeFloat(value)
                    remoteCall.S(obtain, 12)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            18 -> {
                val receiver = p1 as app.callbacks.MapStateLite
                val enabled = (p2 as Boolean)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.f_2
                    val obtain = remoteCall.O()
                    obtain.writeInt(if (enabled) 1 else 0)
                    remoteCall.S(obtain, 6)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            19 -> {
                val receiver = p1 as app.callbacks.MapStateLite
                val value = (p2 as Float)
                val d = receiver.delegate
                try {
                    val remoteCall = d.a as Jb.f_2
                    val obtain = remoteCall.O()
                    obtain.writeFloat(value)
                    remoteCall.S(obtain, 4)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            20 -> {
                val receiver = p1 as n0.p_2
                val state = p2 as ia.k_2
                val value = state.b().a
                // Returns a one-entry map whose key is "detent" and whose value is read from
                // state.b().a.
                return mapOf("detent" to value)
            }
            21 -> {
                val receiver = p1 as n1.e_2
                val second = p2 as n1.e_2
                // Kind 21 returns its second argument unchanged, while kind 22 ignores both
                // arguments and returns n1.e_2(0).
                return second
            }
            22 -> {
                val receiver = p1 as n1.e_2
                val second = p2 as n1.e_2
                return n1.e_2(0)
            }
            23 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Example: folding elements A then B, starting from an empty string, gives "A" and
                // then "A, B", so the separator appears only between elements.
                return if (acc.length == 0) element.toString() else acc + ", " + element
            }
            24 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                // Any element with the same key is first removed from the accumulated context, so
                // the new element replaces it; if nothing else is left, the element alone becomes
                // the result.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // Keeps the continuation interceptor outermost in the combined context.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = lg.c_2(element, removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        result = if (left === EmptyCoroutineContext) {
                            lg.c_2(interceptor, result)
                        } else {
                            lg.c_2(interceptor, lg.c_2(element, left))
                        }
                    }
                }
                return result
            }
            25 -> {
                val receiver = p1 as KClass<*>
                val typeArgs = p2 as List<Any?>
                // Builds a list from contextReceivers and the type arguments with Ob.d_2.L, and
                // throws NullPointerException if that list is null. It then passes the list,
                // together with a SerializerLookup over the same arguments, to Ob.d_2.D.
                return Ob.d_2.D(receiver, Ob.d_2.L(contextReceivers, typeArgs, true)!!, SerializerLookup(typeArgs, 2))
            }
            26 -> {
                val receiver = p1 as KClass<*>
                val typeArgs = p2 as List<Any?>
                // Works like kind 25 but passes 3 instead of 2 to SerializerLookup, and a non-null
                // result goes through na.i_2.E while a null result stays null.
                return Ob.d_2.D(receiver, Ob.d_2.L(contextReceivers, typeArgs, true)!!, SerializerLookup(typeArgs, 3))?.let { na.i_2.E(it) }
            }
            27 -> {
                val eventId = p1 as String
                val modifiedUtc = p2 as String
                // Builds the key from eventId and modifiedUtc, in that order.
                return app.events.EventKey(eventId, modifiedUtc)
            }
            28 -> {
                val receiver = p1 as app.data.LastUpdateQueries
                val timestamp = p2 as Long
                val mapper = app.data.ItemMapper(4, app.data.StatementAdapter(1))
                // Runs EventsQuery for the timestamp with a mapper and turns each row into an
                // event with mapToEvent. Rows for which mapToEvent returns null are dropped, so
                // the list can be shorter than the query result.
                val events = app.data.EventsQuery(receiver, timestamp, mapper).execute() as List<app.db.model.GetAllEvents>
                return events.mapNotNull { item -> mapToEvent(item) }
            }
            else -> {
                val p1 = p1 as app.db.model.GetChildItems
                val p2 = p2 as app.db.model.GetChildItems
                // Orders items by the difference in sortOrder, and a negative value puts p1 first.
                // Example: sort orders 3 and 5 give -2, so the first item comes before the second.
                return (p1.sortOrder - p2.sortOrder).toInt()
            }
        } // end when
    } // end invoke
}
