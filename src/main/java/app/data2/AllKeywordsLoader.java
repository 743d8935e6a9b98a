/*
 * Builds a KeywordsTable query over the whole table each time it runs, maps every row through a
 * KeywordMapper and converts the texts into Keyword values. A call to invoke copies the lambda
 * with the same database through create and runs the copy's body straight away. The body has no
 * suspension point, so the query completes within that single call.
 */
package app.data2;

import app.data.AppDatabase;
import app.data.FixedQuery;
import app.data.KeywordMapper;
import app.data.KeywordsQueries;
import app.data.StatementAdapter;
import app.db.model.KeywordsTable;
import com.synotec.presents.data.model.Keyword;
import kotlin.ResultKt;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Every keyword of the content database, whatever item it belongs to; "{name}" keywords come back
 * flagged, as in [KeywordLoader].
 */
final public class AllKeywordsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentDatabase database;

    /**
     * Arity 2 matches invoke's two arguments, the coroutine scope and the continuation.
     */
    public AllKeywordsLoader(ContentDatabase database, Continuation continuation) {
        super(2, continuation);
        this.database = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AllKeywordsLoader(this.database, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllKeywordsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption is rethrown here, before the query is built.
        ResultKt.throwOnFailure(obj);
        AppDatabase appDatabase = this.database.database;
        KeywordsQueries keywordsQueries = (KeywordsQueries) appDatabase.keywordQueries;
        KeywordMapper mapper = new KeywordMapper(0);
        // The number is the query's statement key and must stay unique among queries.
        List executeAsList = new FixedQuery(-1721805139, keywordsQueries.getKeywordAll(), keywordsQueries.driver,
                "Keywords.sq", "getAllKeywords",
                "SELECT\n    id,\n    keyword,\n    last_mod,\n    last_updated\nFROM KeywordsTable",
                new StatementAdapter(21, mapper)).executeAsList();
        // Presized to the row count; the fallback of 10 applies only to a non-Collection iterable.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        for (Object objectKeyword : executeAsList) {
            String text = ((KeywordsTable) objectKeyword).getKeyword();
            // Both braces are needed: "{vip}" gives Keyword("vip", true), "{vip" stays "{vip" with
            // false, and "{}" gives an empty name flagged true.
            if (StringsKt.startsWith(text, "{", false) && StringsKt.endsWith(text, "}", false)) {
                arrayList.add(new Keyword(StringsKt.removeSuffix(StringsKt.removePrefix(text, "{"), "}"), true));
            } else {
                arrayList.add(new Keyword(text, false));
            }
        }
        return arrayList;
    }
}
