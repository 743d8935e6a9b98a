package perks

/** The kinds of add-on a venue offers, each shown with its own icon. */
enum class PerkType { QUICK_PASS, COUCH, SPEAK_EASY, TABLE, STARS, FORK }

/** One add-on of a venue, as the venue data lists it. */
data class VenuePerk(
    val kind: PerkType,
    val title: String,
    val description: String,
)
