package properties

import app.settings2.StringKey

/** Item properties holding corner radii (dp). */
object RadiusKeys {
    /** The corner radius of a tile's background. */
    @JvmField
    val tileBackgroundRadius = StringKey("tileBackgroundRadius")
}
