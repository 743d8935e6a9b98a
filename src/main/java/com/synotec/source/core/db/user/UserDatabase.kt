package com.synotec.source.core.db.user

import androidx.room.RoomDatabase
import cards.CardDao
import knownhosts.KnownHostsDao
import offers.OfferDao
import sessions.SessionDao

/**
 * Room supplies the implementations of these DAO getters; all four share one user database.
 */
abstract class UserDatabase : RoomDatabase() {
    abstract fun getCardDao(): CardDao
    abstract fun getOfferDao(): OfferDao
    abstract fun getFavoriteDao(): KnownHostsDao
    abstract fun getSessionDao(): SessionDao
}
