package com.synotec.source.merch.system.db

import G2.v_2
import dao.MerchDao

/**
 * Subclasses v_2 so the DAO can be provided through this abstract accessor.
 */
abstract class MerchDatabase : v_2() {
    abstract fun merchDao(): MerchDao
}
