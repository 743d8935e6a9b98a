package app.settings2

/** Domain switches read outside any item. */
object BooleanSetting {
    /** "BranchTestMode": Branch sessions use the test key. */
    @JvmField
    val BRANCH_TEST_MODE = BooleanFlag("BranchTestMode", false)
}
