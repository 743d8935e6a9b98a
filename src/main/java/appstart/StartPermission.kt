package appstart

import android.Manifest

/** The permission asked for at start-up: precise location, which indoor positioning needs. */
object StartPermission {
    const val DEFAULT: String = Manifest.permission.ACCESS_FINE_LOCATION
}
