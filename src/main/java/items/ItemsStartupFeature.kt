package items

import app.ads.AdsMapsGate
import wrappers.QueryWrapper

/**
 * The content items' start-up feature: the wrapped items source and the domain's tutorial check
 * (app.ads.AdsMapsGate, which the DI graph builds over the domain settings and tutorial prefs).
 */
class ItemsStartupFeature(
    val itemsWrapper: QueryWrapper,
    val tutorialCheck: AdsMapsGate,
)
