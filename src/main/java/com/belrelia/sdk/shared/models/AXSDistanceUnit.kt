package com.belrelia.sdk.shared.models

/** Unit distances to venues are shown in. */
public enum class AXSDistanceUnit(public val metersPerUnit: Double) {
    Kilometre(1000.0),
    Mile(1609.344),
    ;

    /** [meters] expressed in this unit. */
    public fun fromMeters(meters: Double): Double = meters / metersPerUnit
}
