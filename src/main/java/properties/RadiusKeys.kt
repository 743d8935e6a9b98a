package properties

/** Item properties holding corner radii (dp). */
object RadiusKeys {
    /** The corner radius of a tile's background. */
    const val tileBackgroundRadius: String = "tileBackgroundRadius"
}
