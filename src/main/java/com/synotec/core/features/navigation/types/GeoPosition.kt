/*
 * Holds a latitude and longitude pair, passable between components as Parcelable.
 */
package com.synotec.core.features.navigation.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoPosition(
    val latitude: Double,
    val longitude: Double
) : Parcelable
