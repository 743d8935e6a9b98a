package cards

import androidx.room.Dao
import app.push.PushMessage
import kotlinx.coroutines.flow.Flow

/**
 * The user database's message DAO: the inbox's push messages (message cards), one row of the
 * AmpMessages table per message id. Room hands it out from
 * [com.synotec.source.core.db.user.UserDatabase.getCardDao].
 */
@Dao
interface CardDao {

    /** Every stored message, newest send date first, emitted again whenever the table changes. */
    fun messagesFlow(): Flow<List<PushMessage>>

    /** Stores [message], replacing a stored message with the same id. */
    suspend fun insertMessage(message: PushMessage)

    /**
     * Stores those of [messages] whose id is not stored yet; a stored message keeps its read and
     * deleted state.
     */
    suspend fun insertNewMessages(messages: List<PushMessage>)

    /** Marks the message with [id] as read; no other row changes. */
    suspend fun markRead(id: String)

    /** Marks the message with [id] as deleted; the row stays, so the message does not come back. */
    suspend fun markDeleted(id: String)
}
