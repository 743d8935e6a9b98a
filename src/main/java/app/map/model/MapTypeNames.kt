/*
 * Lowercase map type names exposed as Java static fields; "AdvancedGps" becomes "advancedgps".
 */
package app.map.model

object MapTypeNames {
    @JvmField
    val cartesianString: String = "Cartesian".lowercase()

    @JvmField
    val staticString: String = "Static".lowercase()

    @JvmField
    val advancedGpsString: String = "AdvancedGps".lowercase()

    @JvmField
    val tiledString: String = "Tiled".lowercase()
}
