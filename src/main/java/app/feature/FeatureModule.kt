package app.feature

/**
 * A feature the app is built with. The singleton graph collects every feature into one set, and
 * FeatureLocator finds them by class.
 */
interface FeatureModule {
    /** The feature's navigation. */
    val config: FeatureNavigator
}
