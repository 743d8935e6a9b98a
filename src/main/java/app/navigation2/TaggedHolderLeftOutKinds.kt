// Kinds of TaggedHolder moved aside, text unchanged: nothing in the tree constructs these kinds, and
// the classes or members they call exist nowhere in it (or are a library's own internals).
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.navigation2

import A.F_2
import A.X0_2
import A.j1_2
import A.x_2
import A0.o_2
import N.W
import P1.q_2
import S.L_2
import Sb.A_2
import Sb.D0_2
import Sb.M1_2
import Sb.T_2
import Sb.U
import Sb.X
import Sb.h0_2
import Sb.s0_2
import Y0.Q_2
import android.app.Service
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.viewpager2.widget.ViewPager2
import args.ItemEmailArgs
import args.ItemNavigationArgs
import args.ItemTypeArgs
import bd.k_2
import bd.l
import com.synotec.amp.AmpApplication
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment
import com.google.android.gms.internal.measurement.p4
import config.RemoteFlag
import constants.AttributeKeys
import constants.ItemTypes
import destination.NavigationDestination
import destination.NavigationEvent
import di.Dependency
import e1.z_2
import events.AxsEvent
import events.AxsLaunchEvent
import events.AxsSignInEvent
import events.FanAccountIntroEvent
import events.InternalNavigationEvent
import events.ItemEmailEvent
import events.ItemEvent
import events.ItemTypeEvent
import events.MyTicketLandingEvent
import intentevents.InboxMessageEvent
import intentevents.IntentEvent
import intentevents.ItemUrlEvent
import intentevents.OpenInboxEvent
import intents.IntentEventSource
import items.ItemAttributes
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.LocationRepository
import n1.n_2
import parsing.InboxDetailsParser
import provider.DestinationProvider
import resolver.NavigationResolver
import scope.AppScope
import tiles.Tile

/**
 * Each instance is tagged with a kind number, and its constructor decides what the delegate holds.
 * The methods cast the delegate to the type that their kind stores. Calling a method on a holder
 * of another kind therefore throws ClassCastException rather than returning a value.
 */
private class TaggedHolderLeftOutKinds(kind: Int, delegate: Any?) : TaggedHolder(kind, delegate),
    O1.c_2, X, q_2, Xb.e_2 {

    /**
     * The flag is not kept: the holder has the given kind and a null delegate.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Only the event source is kept, as the kind 26 delegate; config and registry are dropped.
     */
    constructor(config: Sb.z_2, registry: A_2, source: IntentEventSource) : this(26, source)

    /**
     * Kind 10 keeps the dependency as its delegate; the factory is not stored.
     */
    constructor(dependency: Dependency, factory: k_2) : this(10, dependency)

    constructor(locationRepository: LocationRepository) : this(25, locationRepository)

    /**
     * The map is copied into a fresh EnumMap, so later putSource or putSourceCode calls never
     * change the caller's map.
     */
    constructor(map: EnumMap<D0_2, Sb.h_2>) : this(13, EnumMap<D0_2, Sb.h_2>(D0_2::class.java)) {
        (delegate as EnumMap<D0_2, Sb.h_2>).putAll(map)
    }

    /**
     * The delegate is the application's manifest meta-data, or Bundle.EMPTY when it has none, so
     * isSessionsEnabled can always cast it to Bundle.
     */
    constructor(context: Context) : this(29, null) {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        delegate = metaData ?: Bundle.EMPTY
    }

    /**
     * Kind 3 stores a different delegate on API 30 and above than on older releases; the newer one
     * also has the view set on it.
     */
    constructor(view: View) : this(3, null) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = O1.y_2(view)
            controller.b = view
            delegate = controller
        } else {
            delegate = Ia.z_2(view)
        }
    }

    /**
     * The detector is built with a null handler, with the listener passed straight through.
     */
    constructor(context: Context, listener: Me.b_2) : this(2, GestureDetector(context, listener, null))

    /**
     * Kinds 13, 19 and 23 start empty: an empty EnumMap, a counter at 0 and a false flag. Any
     * other kind gets a delegate built around this holder, chosen by whether the API level is at
     * least 26.
     */
    constructor(kind: Int) : this(kind, null) {
        delegate = when (kind) {
            13 -> EnumMap<D0_2, Sb.h_2>(D0_2::class.java)
            19 -> AtomicInteger(0)
            23 -> AtomicBoolean(false)
            else -> if (Build.VERSION.SDK_INT >= 26) P1.i_2(this) else P1.h_2(this)
        }
    }

    constructor(data: ClipData, source: Int) : this(1, o_2.f(data, source))

    fun noOp() {
    }

    /**
     * No accessibility action is handled, so the framework always receives false.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * The update runs on the IO dispatcher inside the caller's scope, and this returns without
     * waiting for it.
     */
    fun launchTile(scope: AppScope, tile: Tile) {
        scope.launch(Dispatchers.IO) {
            tile.update()
        }
    }

    fun updateHandleState(value: z_2, position: Long, isStartHandle: Boolean, adjustment: F_2) {
        val handleState = if (Q_2.b(L_2.a(delegate as L_2, value, position, isStartHandle, false, adjustment, false))) W.Cursor else W.Selection
        (delegate as L_2).n(handleState)
    }

    /**
     * The integer codes map onto sources, and both -20 and 0 give API. For example, code 30 stores
     * INITIALIZATION, while any unlisted code such as 5 stores UNSET. This needs a kind 13 holder.
     */
    fun putSourceCode(type: D0_2, code: Int) {
        val source = when (code) {
            -30 -> Sb.h_2.TCF
            -20 -> Sb.h_2.API
            -10 -> Sb.h_2.MANIFEST
            0 -> Sb.h_2.API
            30 -> Sb.h_2.INITIALIZATION
            else -> Sb.h_2.UNSET
        }
        (delegate as EnumMap<D0_2, Sb.h_2>).put(type, source)
    }

    fun putSource(type: D0_2, source: Sb.h_2) {
        (delegate as EnumMap<D0_2, Sb.h_2>).put(type, source)
    }

    /**
     * The level's ordinal picks the channel. For ordinals 1 and 4, isService is checked before
     * isUpload. Ordinal 2, and any ordinal above 4, fall to the default channel. The delegate must
     * be the service type cast here.
     */
    fun logMessage(level: p4, message: String, args: List<Any?>, isService: Boolean, isUpload: Boolean) {
        val service: X0_2 = delegate as h0_2
        val channel: U = when (level.ordinal) {
            0 -> service.n().q
            1 -> if (isService) service.n().k else if (!isUpload) service.n().l else service.n().j
            4 -> if (isService) service.n().n else if (!isUpload) service.n().o else service.n().m
            3 -> service.n().r
            else -> service.n().p
        }
        // Up to three arguments are passed along with the message. With none, or with more than
        // three, only the message is sent and the arguments are dropped.
        when (args.size) {
            1 -> channel.a(args[0], message)
            2 -> channel.c(message, args[0], args[1])
            3 -> channel.d(message, args[0], args[1], args[2])
            else -> channel.b(message)
        }
    }

    /**
     * The delegate must be a Service. The log is read from the object that the Service yields and
     * is passed through s0_2.g before it is returned.
     */
    fun getLog(): T_2 {
        val log = s0_2.b(delegate as Service, null, null).l
        s0_2.g(log)
        return log
    }

    /**
     * Only kind 13 gets a custom string: '1', then one code for every D0_2 value in declaration
     * order. A type with no entry is written as UNSET, so the length is always one plus the number
     * of D0_2 values.
     */
    override fun toString(): String {
        if (this.kind != 13) {
            return super.toString()
        }
        val element = this.delegate as EnumMap<D0_2, Sb.h_2>
        val stringBuilder = StringBuilder()
        stringBuilder.append('1')
        for (type in D0_2.values()) {
            var element2 = element[type]
            if (element2 == null) {
                element2 = Sb.h_2.UNSET
            }
            stringBuilder.append(Sb.h_2.zza(element2))
        }
        return stringBuilder.toString()
    }

    /**
     * The pager moves to the item after the view's current one only when the delegate pager's u is
     * true. The click counts as handled either way.
     */
    override fun a(view: View): Boolean {
        val next = (view as ViewPager2).currentItem + 1
        val viewPager2 = (delegate as com.google.firebase.messaging.q_2).h as ViewPager2
        if (viewPager2.u) {
            viewPager2.b(next, true)
        }
        return true
    }

    /**
     * The delegate must be a ContentInfo.Builder; its build is wrapped before it is returned.
     */
    override fun c(): O1.f_2 {
        return O1.f_2(x_2((delegate as ContentInfo.Builder).build()))
    }

    /**
     * The first character of the name is dropped, so "/a/b.png" opens "a/b.png". A missing or
     * unreadable asset gives null instead of an exception.
     */
    override fun openAsset(assetName: String): InputStream? {
        val substring = assetName.substring(1)
        return try {
            (delegate as AssetManager).open(substring)
        } catch (e: IOException) {
            null
        }
    }

    override fun e(url: String, statusCode: Int, exception: IOException?, responseBody: ByteArray?, responseHeaders: Map<String, List<String>>?) {
        (delegate as M1_2).x(url, statusCode, exception, responseBody, responseHeaders)
    }

    /**
     * Like h and j below, this needs the delegate to be a ContentInfo.Builder and passes the value
     * on to it.
     */
    override fun g(clipExtras: Bundle?) {
        o_2.u(delegate as ContentInfo.Builder, clipExtras)
    }

    override fun h(clipUri: Uri?) {
        o_2.t(delegate as ContentInfo.Builder, clipUri)
    }

    override fun j(flag: Int) {
        o_2.s(delegate as ContentInfo.Builder, flag)
    }

    fun addExtraData(virtualViewId: Int, info: P1.g_2?, extraDataKey: String?, arguments: Bundle?) {
    }

    /**
     * No virtual node info is provided: always null.
     */
    fun createNodeInfo(virtualViewId: Int): P1.g_2? {
        return null
    }

    /**
     * The message goes through log, so it is passed on only if the delegate's threshold allows
     * DEBUG.
     */
    fun debug(str: String) {
        this.log(Si.a_2.DEBUG, str)
    }

    /**
     * Two levels of delegate are involved: this holder's delegate is another TaggedHolder, whose
     * own delegate is the object that is notified.
     */
    override fun onSuccess(o: Any?) {
        ((delegate as TaggedHolder).delegate as Xb.h_2).a.o()
    }

    fun writeByte(b: Byte) {
        (this.delegate as Parcel).writeByte(b)
    }

    fun writeFloat(v: Float) {
        (this.delegate as Parcel).writeFloat(v)
    }

    // Writes the unit type as 0 (unspecified), 1 or 2, followed by the value when the type is set.
    fun writeTextUnit(l: Long) {
        val type = n1.m.b(l)
        var offsetType: Byte = 0
        if (!n_2.a(type, 0L)) {
            if (n_2.a(type, 0x100000000L)) {
                offsetType = 1
            } else if (n_2.a(type, 0x200000000L)) {
                offsetType = 2
            }
        }
        writeByte(offsetType)
        if (!n_2.a(n1.m.b(l), 0L)) {
            writeFloat(n1.m.c(l))
        }
    }

    fun findFocus(focus: Int): P1.g_2? {
        return null
    }

    /**
     * The relative name's dots become '$' to form the binary name of a nested class. Unless the
     * package's a.c() holds, the package is put in front, so package "p.q" and "Outer.Inner" give
     * "p.q.Outer$Inner". Null is returned when either the class or its Kotlin metadata cannot be
     * read.
     */
    fun findKotlinClass(classId: ih.b_2, jvmMetadataVersion: hh.f_2): l? {
        val relativeName = classId.b.a.a.replace('.', '$')
        val packageFqName: ih.c_2 = classId.a
        val name = if (!packageFqName.a.c()) "$packageFqName.$relativeName" else relativeName
        val cls = zb.a_2.U(this.delegate as ClassLoader, name)
        if (cls != null) {
            val kotlinClass: Pg.b_2? = Bb.g_2.l(cls)
            if (kotlinClass != null) {
                return l(1, kotlinClass)
            }
        }
        return null
    }

    fun buildConfiguration(): V3.i_2 {
        val application = Dc.f_2(this.delegate as AmpApplication)
        val first = b2.v_2(17)
        val second = k_2(17)
        val third = j6.a_2()
        val fourth = j6.b_2()
        val fifth = k_2(29)
        val sixth = R7.a_2()
        val seventh = b2.v_2(13)
        return V3.i_2(application, first, second, third, fourth, fifth, sixth, seventh)
    }

    /**
     * Null when the key is absent, so a caller can tell an unset value from an explicit false.
     */
    fun isSessionsEnabled(): Boolean? {
        val metaData: BaseBundle = this.delegate as Bundle
        return if (metaData.containsKey("firebase_sessions_enabled")) metaData.getBoolean("firebase_sessions_enabled") else null
    }


    /**
     * The delegate holds the threshold level. A message is emitted only when the threshold
     * compares at or below lvl.
     */
    fun log(lvl: Si.a_2, msg: String) {
        if ((this.delegate as Si.a_2).compareTo(lvl) <= 0) {
            emit(lvl, msg)
        }
    }

    /**
     * The event is sent as JSON through the transport named FIREBASE_APPQUALITY_SESSION, with this
     * holder passed to the transformer.
     */
    fun logSession(sessionEvent: Wd.G_2) {
        val transportFactory = (this.delegate as vd.b_2).get() as Ua.f_2
        val encoding = Ua.c_2("json")
        val transformer = A2.a_2(16, this)
        (transportFactory as Xa.p_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .S(Ua.a_2(sessionEvent, Ua.d_2.DEFAULT, null), Wd.l(7))
    }

    companion object {
        @JvmStatic
        fun emit(level: Si.a_2, msg: String) {
        }

        /**
         * A new kind 5 holder wraps the item info. Its heading argument is always false, and only
         * selection is passed through.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): TaggedHolder {
            return TaggedHolder(5, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected))
        }
    }
}
