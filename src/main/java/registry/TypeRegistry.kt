package registry

import reporting.TypeKey
import java.util.Collections

/** The values registered per type key; read through app.core3.AppHelper's getMappedValues. */
object TypeRegistry {
    val valuesByKey: MutableMap<TypeKey?, Iterable<Any?>> = Collections.synchronizedMap(HashMap())
}
