package app.branch

import app.data2.UrlRewriter

/**
 * What the deeplink activity needs to start a Branch session: the domain settings it reads the
 * Branch test-mode flag from.
 */
class BranchIoInitializer(val dataStore: UrlRewriter)
