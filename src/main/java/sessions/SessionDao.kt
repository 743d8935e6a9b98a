package sessions

import androidx.room.Dao

/**
 * The user database's session DAO. Room hands it out from
 * [com.synotec.source.core.db.user.UserDatabase.getSessionDao]; it declares no queries, as no caller reads or writes through it.
 */
@Dao
interface SessionDao
