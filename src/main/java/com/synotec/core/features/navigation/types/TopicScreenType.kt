package com.synotec.core.features.navigation.types

/**
 * Which topics a topic screen lists: the base topics, the hidden ones, or those the user is
 * subscribed to.
 */
enum class TopicScreenType {
    BASE,
    HIDDEN,
    SUBSCRIBED
}
