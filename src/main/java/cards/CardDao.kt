package cards

import androidx.room.Dao

/**
 * The user database's card DAO. Room hands it out from
 * [com.synotec.source.core.db.user.UserDatabase.getCardDao]; it declares no queries, as no caller reads or writes through it.
 */
@Dao
interface CardDao
