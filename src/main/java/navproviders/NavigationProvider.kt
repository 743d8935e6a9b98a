package navproviders

/**
 * The start-up feature that holds [navigationFactory], the map navigation the DI graph builds over
 * the content items' source.
 */
class NavigationProvider(val navigationFactory: Any)
