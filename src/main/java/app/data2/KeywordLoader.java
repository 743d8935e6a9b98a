/*
 * Loads the keyword rows for one event id and turns each row into a Keyword, flagging keywords
 * written inside braces. create copies the database and id into a fresh body, invoke builds that
 * body and runs it at once, and invokeSuspend runs the query without suspending. The returned list
 * holds one Keyword per row, in row order.
 */
package app.data2;

import app.data.AppDatabase;
import app.data.KeywordsQueries;
import app.data.ItemsQuery;
import app.data.KeywordMapper;
import app.data.StatementAdapter;
import app.db.model.KeywordsTable;
import kotlin.ResultKt;
import com.synotec.presents.data.model.Keyword;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

final public class KeywordLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ContentDatabase database;
        /**
         * Widened to long and boxed as the query parameter.
         */
        public final int eventId;

        public KeywordLoader(ContentDatabase database, int eventId, Continuation continuation) {
            super(2, continuation);
            this.database = database;
            this.eventId = eventId;
        }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new KeywordLoader(this.database, this.eventId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KeywordLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption value carries a failure.
        ResultKt.throwOnFailure(obj);
        AppDatabase appDatabase = this.database.database;
        long j = this.eventId;
        Long valueOf = Long.valueOf(j);
        KeywordsQueries databaseObserver = (KeywordsQueries) appDatabase.keywordQueries;

        // getClass acts as a null check on the keyword query object, failing with
        // NullPointerException if it is missing.
        databaseObserver.getClass();
        KeywordMapper mapper = new KeywordMapper(0);
        // Binds the boxed event id; KeywordMapper turns each result row into a KeywordsTable.
        List executeAsList = new ItemsQuery(databaseObserver, valueOf, new StatementAdapter(21, mapper)).executeAsList();
        // Presized to the row count, or to 10 when the result is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
            for (Object objectKeyword : executeAsList) {
                KeywordsTable keywordsTable = (KeywordsTable) objectKeyword;

                Keyword keyword;
                // A keyword is flagged only when it has both a leading { and a trailing }; for
                // example {sale} becomes sale with true, while {sale stays unchanged with false.
                if (StringsKt.startsWith(keywordsTable.getKeyword(), "{", false) && StringsKt.endsWith(keywordsTable.getKeyword(), "}", false)) {
                    // Strips one brace from each end, so {{x}} becomes {x} and {} becomes an empty
                    // string.
                    keyword = new Keyword(StringsKt.removeSuffix(StringsKt.removePrefix(keywordsTable.getKeyword(), "{"), "}"), true);
                } else {
                    keyword = new Keyword(keywordsTable.getKeyword(), false);
                }

                arrayList.add(keyword);
            }
        return arrayList;
    }
}
