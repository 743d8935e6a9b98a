package app.options

/**
 * One option of a shop product shown in the option picker (e.g. "Size"): its [id], its [name] and
 * the names of the values it can take.
 */
data class OptionGroup(val id: String, val name: String, val options: List<String>)
