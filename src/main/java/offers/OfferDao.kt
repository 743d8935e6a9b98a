package offers

import androidx.room.Dao

/**
 * The user database's offer DAO. Room hands it out from
 * [com.synotec.source.core.db.user.UserDatabase.getOfferDao]; it declares no queries, as no caller reads or writes through it.
 */
@Dao
interface OfferDao
