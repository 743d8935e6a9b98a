package properties

import app.settings2.StringKey

/** Item properties holding colours. */
object ColorKeys {
    /** The colour behind a tile's content. */
    @JvmField
    val tileBackgroundColor = StringKey("tileBackgroundColor")
}
