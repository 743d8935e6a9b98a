package app.config

import app.settings2.StringKey

/** Domain settings that decide whether the app asks for an update. */
object AdConfigKeys {
    /** "AndroidUpdateType": "hard" forces an update whatever the installed version. */
    val updateKeys = StringKey("AndroidUpdateType")
}

/** The lowest version code the domain still accepts. */
object MinVersionKeys {
    /** "AndroidMinimumVersion": installed versions below it must update. */
    val minVersion = StringKey("AndroidMinimumVersion")
}
