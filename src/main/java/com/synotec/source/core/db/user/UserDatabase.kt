package com.synotec.source.core.db.user

import androidx.room.RoomDatabase
import cards.CardDao
import knownhosts.KnownHostsDao
import offers.OfferDao
import sessions.SessionDao
import topics.TopicSubscriptionDao

/**
 * Room supplies the implementations of these DAO getters; all five share one user database.
 */
abstract class UserDatabase : RoomDatabase() {
    abstract fun getCardDao(): CardDao
    abstract fun getOfferDao(): OfferDao
    abstract fun getFavoriteDao(): KnownHostsDao
    abstract fun getSessionDao(): SessionDao
    abstract fun getTopicSubscriptionDao(): TopicSubscriptionDao
}
