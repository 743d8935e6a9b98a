/*
 * Gives one abstract base for many roles by storing a single values object whose type depends on
 * kind: a measurement host, annotation set, type, database driver, string list, deque,
 * case-insensitive map, frame list or Boolean state. Each method casts values to the type it
 * needs, so a method works only on instances built for the matching kind. Multimap methods
 * (append, getAll, entries) expect a map of string lists, visit and visitEnd collect strings into
 * an ArrayList, and the measurement accessors read from the host. Subclasses supply the abstract
 * hooks and may override the name and value checks.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import animation.AnimatedValue
import animation.Frame
import binary.ArgumentVisitor
import binary.ArrayArgumentVisitor
import callbacks.ValueForwarder
import constants.ClassLiteral
import db.ObservedQuery
import db.TransactionScope
import descriptors.AnnotationOwner
import descriptors.AnnotationSet
import driver.DatabaseDriver
import driver.OpenTransaction
import guards.Checks
import logging.LogConfig
import logging.LogLevel
import logging.LogWriter
import measurement.MeasurementConfig
import measurement.MeasurementHost
import measurement.MeasurementLog
import measurement.MeasurementRegistry
import measurement.MeasurementScheduler
import measurement.ServiceProvider
import naming.ClassRef
import naming.SimpleName
import receivers.TypedReceiver
import settings.ParamDefaults
import timing.TimeSource
import types.TypeRef
import util.IgnoreCaseMap
import util.ValueSource
import util.ValuesBuilder

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

// Shared base whose kind decides which role the values object plays.
abstract class MultiValueStore : TransactionScope, AnnotationOwner, ServiceProvider, ArrayArgumentVisitor,
    TypedReceiver, AnimatedValue, ValuesBuilder {

    /**
     * Set once in a constructor; it decides which casts of values will succeed.
     */
    val kind: Int
    /**
     * values can be reassigned after construction.
     */
    var values: Any? = null

    /**
     * This constructor pairs any kind with any value and does no checks.
     */
    constructor(kind: Int, values: Any?) {
        this.kind = kind
        this.values = values
    }

    /**
     * The host is checked for null through Checks before it is stored.
     */
    constructor(host: MeasurementHost) {
        kind = 4
        Checks.notNull(host)
        values = host
    }

    constructor(annotations: AnnotationSet?) {
        kind = 3
        if (annotations == null) {
            // throwAnnotatedNull(0) throws an IllegalArgumentException naming the annotations
            // parameter.
            throwAnnotatedNull(0)
            throw NullPointerException()
        }
        values = annotations
    }

    constructor(type: TypeRef?) {
        kind = 7
        if (type == null) {
            // throwReceiverNull(0) throws an IllegalArgumentException naming the receiverType
            // parameter.
            throwReceiverNull(0)
            throw NullPointerException()
        }
        values = type
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 1 leaves values null, kinds 5, 8 and 10 get an empty container, and every other
        // kind gets an observable Boolean state that starts false.
        when (kind) {
            1 -> {}
            5 -> values = ArrayList<String>()
            8 -> values = ArrayDeque<Any?>()
            10 -> values = IgnoreCaseMap()
            else -> values = mutableStateOf(false, structuralEqualityPolicy())
        }
    }

    constructor(driver: DatabaseDriver) {
        kind = 2
        values = driver
    }

    override fun isStatic(): Boolean {
        val frames = values as List<*>
        // An empty list, or a single static frame, counts as static; two or more frames never do.
        return frames.isEmpty() || frames.size == 1 && (frames[0] as Frame).isStatic()
    }

    open fun append(name: String, value: String) {
        // The value is checked before the list is fetched, so a rejected value adds no new key.
        validateValue(value)
        ensureListForKey(name).add(value)
    }

    open fun appendAll(stringValues: ValueSource) {
        // Each entry of the source is passed to a ValueForwarder of kind 4 bound to this store.
        stringValues.forEach(ValueForwarder(4, this))
    }

    open fun clear() {
        (values as MutableMap<*, *>).clear()
    }

    open fun ensureListForKey(name: String): MutableList<String> {
        val map = values as MutableMap<String, MutableList<String>>
        var list = map[name]
        // The list is created only on first use; validateName runs only then and before insertion,
        // so a rejected name leaves no empty entry in the map.
        if (list == null) {
            list = ArrayList()
            validateName(name)
            map[name] = list
        }
        return list
    }

    open fun get(name: String): String? {
        val list = getAll(name)
        // Returns null both for a missing key and for a key whose list is empty.
        return list?.firstOrNull()
    }

    override fun visitEnum(enumClass: ClassRef, entryName: SimpleName) {}

    // Defers the listeners while a transaction is open, otherwise notifies them right away
    open fun notifyQueries(key: Int, listeners: () -> Any?) {
        // While a transaction is open, only the first listener registered for a key is kept and
        // later ones are ignored; with no transaction, the listener supplier runs at once and
        // every query it returns is notified.
        val transaction = (values as DatabaseDriver).transactions.get() as OpenTransaction?
        if (transaction != null) {
            val pending = transaction.pendingNotifications
            if (!pending.containsKey(key)) {
                pending[key] = listeners
            }
        } else {
            for (query in listeners.invoke() as Iterable<ObservedQuery>) {
                query.notifyDataChanged()
            }
        }
    }

    open fun dispatchLog(tag: String, message: String, throwable: Throwable?, severity: LogLevel) {
        // Every configured writer gets the message, in list order.
        for (writer in (values as LogConfig).writers as List<LogWriter>) {
            writer.log(message, tag, throwable, severity)
        }
    }

    override fun visitAnnotation(classId: ClassRef): ArgumentVisitor? {
        // Returning null means nested annotation arguments are not visited.
        return null
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        // The list is created before the loop, so an empty iterable still leaves the key present
        // with an empty list.
        val list = ensureListForKey(name)
        for (value in values) {
            validateValue(value)
            list.add(value)
        }
    }

    /**
     * Empty by default, so every name is accepted unless a subclass overrides this.
     */
    open fun validateName(name: String) {
    }

    open fun validateValue(value: String) {
    }

    open fun measurementConfig(): MeasurementConfig {
        val config = (values as MeasurementHost).config
        // requireCreated runs on the config before it is returned.
        MeasurementHost.requireCreated(config)
        return config
    }

    override fun visitClassLiteral(value: ClassLiteral) {}

    open fun registry(): MeasurementRegistry {
        val registry = (values as MeasurementHost).registry
        MeasurementHost.requireCreated(registry)
        return registry
    }

    open fun checkOnWorkerThread() {
        val scheduler = (values as MeasurementHost).scheduler
        // requireInitialized runs on the scheduler before the thread check.
        MeasurementHost.requireInitialized(scheduler)
        scheduler.checkOnWorkerThread()
    }

    override fun appContext(): Context {
        return (values as MeasurementHost).context
    }

    override fun clock(): TimeSource {
        return (values as MeasurementHost).clock
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val set = (values as Map<String, List<String>>).entries
        // Callers get a read-only view of the entries and cannot add or remove them through it.
        return Collections.unmodifiableSet(set)
    }

    override fun getAnnotations(): AnnotationSet {
        val annotations = values as AnnotationSet?
        if (annotations == null) {
            throwAnnotatedNull(1)
            throw NullPointerException()
        }
        return annotations
    }

    override fun getType(): TypeRef {
        val type = values as TypeRef?
        if (type == null) {
            throwReceiverNull(1)
            throw NullPointerException()
        }
        return type
    }

    override fun defaults(): ParamDefaults {
        return (values as MeasurementHost).defaults
    }

    override fun visitEnd() {
        // The strings collected by visit are copied to an array and passed to onArrayEnd.
        onArrayEnd((values as ArrayList<String>).toTypedArray())
    }

    override fun logger(): MeasurementLog {
        val log = (values as MeasurementHost).log
        MeasurementHost.requireInitialized(log)
        return log
    }

    override fun names(): Set<String> {
        return (values as Map<String, *>).keys
    }

    override fun getAll(name: String): List<String>? {
        return (values as Map<String, List<String>>)[name]
    }

    override fun toString(): String {
        when (kind) {
            // Kind 9 prints "values=" followed by the frame array, or an empty string when there
            // are no frames; other kinds use the default toString.
            9 -> {
                val builder = StringBuilder()
                val frames = values as List<*>
                if (!frames.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(frames.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    override fun scheduler(): MeasurementScheduler {
        val scheduler = (values as MeasurementHost).scheduler
        MeasurementHost.requireInitialized(scheduler)
        return scheduler
    }

    override fun visit(value: Any?) {
        // Non-string values are ignored and not collected.
        if (value is String) {
            (values as ArrayList<String>).add(value)
        }
    }

    override fun frames(): List<*> {
        return values as List<*>
    }

    abstract fun currentValue(): Any?

    abstract fun initialValue(): Any?

    abstract fun accept(value: Any?)

    abstract fun attachHost(host: OverlayHost)

    abstract fun reset()

    abstract fun onArrayEnd(values: Array<String>)

    companion object {
        // Always throws: index 1 gives the return-value message with two arguments and an
        // IllegalStateException, and any other index gives the parameter message with three
        // arguments and an IllegalArgumentException.
        @JvmStatic
        fun throwAnnotatedNull(index: Int) {
            val format = if (index != 1) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            val args = arrayOfNulls<Any>(if (index != 1) 3 else 2)
            if (index != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (index != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (index != 1) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (index != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }

        @JvmStatic
        fun throwReceiverNull(index: Int) {
            val format = if (index != 1 && index != 2) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            val args = arrayOfNulls<Any>(if (index != 1 && index != 2) 3 else 2)
            if (index != 1 && index != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (index != 1) {
                if (index != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (index != 1 && index != 2) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (index != 1 && index != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }

        // Builds a SQL placeholder group such as (?,?,?)
        @JvmStatic
        fun placeholders(count: Int): String {
            // For count 3 this builds "(?" plus ",?" twice plus ")", giving "(?,?,?)"; a negative
            // count skips the loop and gives "(?)".
            if (count == 0) {
                return "()"
            }
            val builder = StringBuilder(count + 2)
            builder.append("(?")
            val remaining = count - 1
            for (i in 0 until remaining) {
                builder.append(",?")
            }
            return builder.append(')').toString()
        }
    }
}
