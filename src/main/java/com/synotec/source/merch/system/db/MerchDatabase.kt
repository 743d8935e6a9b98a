package com.synotec.source.merch.system.db

import androidx.room.RoomDatabase as v_2
import dao.MerchDao

/**
 * Abstract Room database base class whose only data access is MerchDao.
 */
abstract class MerchDatabase : v_2() {
    abstract fun getMerchDao(): MerchDao
}
