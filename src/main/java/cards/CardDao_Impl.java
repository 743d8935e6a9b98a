/*
 * Implements the inbox message DAO with Room over the single AmpMessages table. Reads go through a
 * Flow that re-runs the whole SELECT each time Room marks the table changed, so every write made
 * here pushes a fresh list to collectors. Inserts use one of two adapters that differ only in the
 * INSERT conflict clause, and the two flag updates share one helper; each write runs in its own
 * transaction. The SQL column list, the bind indexes and the cursor-to-PushMessage mapping must
 * change together.
 */
package cards;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.push.PushMessage;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of CardDao over the AmpMessages table.
 */
public final class CardDao_Impl implements CardDao {
    private final RoomDatabase __db;

    /**
     * REPLACE: a row whose key clashes with a stored one replaces it, so the stored read and
     * deleted flags give way to those of the new message.
     */
    private final EntityInsertionAdapter<PushMessage> __replaceAdapter;

    /**
     * IGNORE: a clashing row is skipped without error, leaving the stored row and its flags as
     * they were.
     */
    private final EntityInsertionAdapter<PushMessage> __ignoreAdapter;

    public CardDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__replaceAdapter = new MessageInsertionAdapter(__db, "REPLACE");
        this.__ignoreAdapter = new MessageInsertionAdapter(__db, "IGNORE");
    }

    @Override
    public Flow<List<PushMessage>> messagesFlow() {
        // sendDate is read and bound as text, so DESC compares strings; newest first holds only
        // while the stored date format sorts as text in time order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AmpMessages ORDER BY sendDate DESC", 0);
        // Room re-runs this callable whenever AmpMessages is invalidated, re-using the one
        // acquired statement, so each emission is a full new list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"AmpMessages"}, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Indexes are looked up by name, so the order of the SELECT * columns does not
                // matter, but a missing column throws.
                final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _subtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                final int _text = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                final int _isRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                final int _isDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                final int _sendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _messageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
                final int _ctaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaText");
                final List<PushMessage> _result = new ArrayList<PushMessage>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Flags are stored as integers and any non-zero value reads as true; only url
                    // is checked for NULL before reading.
                    _result.add(new PushMessage(
                            _cursor.getString(_id),
                            _cursor.getString(_title),
                            _cursor.getString(_subtitle),
                            _cursor.getString(_text),
                            _cursor.getInt(_isRead) != 0,
                            _cursor.getInt(_isDeleted) != 0,
                            _cursor.getString(_sendDate),
                            _cursor.isNull(_url) ? null : _cursor.getString(_url),
                            _cursor.getString(_messageType),
                            _cursor.getString(_ctaText)));
                }
                return _result;
            } finally {
                // Closed in finally so a failed column lookup does not leave the cursor open.
                _cursor.close();
            }
        });
    }

    @Override
    public Object insertMessage(final PushMessage message, final Continuation<? super Unit> continuation) {
        // The Continuation argument and Object return are how this suspend method looks from Java;
        // Room runs the body off the caller's thread and resumes the caller when it ends.
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                __replaceAdapter.insert(message);
                // Marked successful only after the insert returns; if it throws, endTransaction
                // rolls the write back.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object insertNewMessages(final List<PushMessage> messages, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // All messages go in one transaction, so an exception part way leaves none of them
                // written.
                __ignoreAdapter.insert(messages);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object markRead(final String id, final Continuation<? super Unit> continuation) {
        // An unknown id matches no row and changes nothing, without an error.
        return updateFlag("UPDATE AmpMessages SET isRead = 1 WHERE id = ?", id, continuation);
    }

    @Override
    public Object markDeleted(final String id, final Continuation<? super Unit> continuation) {
        return updateFlag("UPDATE AmpMessages SET isDeleted = 1 WHERE id = ?", id, continuation);
    }

    /** Runs one UPDATE of the message with [id] in a transaction; the id is bound, not spliced in. */
    private Object updateFlag(final String sql, final String id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            // Compiled afresh on each call, and closed in finally after the transaction ends,
            // whether or not the update succeeded.
            final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
            _stmt.bindString(1, id);
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
                _stmt.close();
            }
        }, continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /** Writes one message row; [conflict] is the INSERT's conflict clause, REPLACE or IGNORE. */
    private static final class MessageInsertionAdapter extends EntityInsertionAdapter<PushMessage> {
        private final String conflict;

        MessageInsertionAdapter(final RoomDatabase database, final String conflict) {
            super(database);
            this.conflict = conflict;
        }

        @Override
        @NonNull
        protected String createQuery() {
            // conflict is only REPLACE or IGNORE from the constructor calls above; the ten
            // placeholders follow the column list, and bind fills them by the same positions.
            return "INSERT OR " + conflict + " INTO `AmpMessages` (`id`,`title`,`subtitle`,`text`,`isRead`,`isDeleted`,`sendDate`,`url`,`messageType`,`ctaText`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(@NonNull final SupportSQLiteStatement statement, final PushMessage entity) {
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getTitle());
            statement.bindString(3, entity.getSubtitle());
            statement.bindString(4, entity.getText());
            // Booleans go in as 1 or 0, matching the non-zero test used when reading.
            statement.bindLong(5, entity.isRead() ? 1 : 0);
            statement.bindLong(6, entity.isDeleted() ? 1 : 0);
            statement.bindString(7, entity.getSendDate());
            // url is the only column that may go in as NULL.
            if (entity.getUrl() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, entity.getUrl());
            }
            statement.bindString(9, entity.getMessageType());
            statement.bindString(10, entity.getCtaText());
        }
    }
}
