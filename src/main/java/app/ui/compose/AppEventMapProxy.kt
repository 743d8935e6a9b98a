package app.ui.compose

import java.io.Serializable
import java.util.HashMap

/**
 * Serialized form of [AppEventMap]; restores an [AppEventMap] when read back.
 */
class AppEventMapProxy(@JvmField val proxyEvents: HashMap<Any?, Any?>) :
    Serializable {
    /**
     * Deserialization yields an AppEventMap holding the proxy's events instead of the proxy
     * itself.
     */
    private fun readResolve(): Any {
        return AppEventMap(proxyEvents)
    }
}
