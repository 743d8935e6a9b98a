package properties

/** Item properties holding colours. */
object ColorKeys {
    /** The colour behind a tile's content. */
    const val tileBackgroundColor: String = "tileBackgroundColor"
}
