package options

/** An option shown by its title, e.g. a row of a dropdown. */
interface TitledOption {
    val title: String
}
