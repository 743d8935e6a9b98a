package com.synotec.source.tutorial.model

/**
 * Why the paged tutorial opens (the "tutorialMode" navigation argument): as the onboarding at
 * start-up, or on demand from a content item.
 */
enum class TutorialMode {
    Onboarding,
    OnDemand
}
