package app.data2;

import app.data.AppDatabase;
import app.data.ItemsQueries;
import app.data.ItemsQuery;
import app.data.LastUpdatedMapper;
import app.data.StatementAdapter;
import app.db.model.GetChildItems;
import kotlin.ResultKt;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * The relationship rows under one parent item (getChildItems), in rank order: each names a child
 * item and the id path that leads to it.
 */
final public class ChildItemsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentDatabase database;
    /** Null reads the top of the tree: the rows whose parentId is null. */
    public final Integer parentId;

    public ChildItemsLoader(ContentDatabase database, Integer parentId, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.parentId = parentId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChildItemsLoader(this.database, this.parentId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChildItemsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppDatabase appDatabase = this.database.database;
        ItemsQueries itemsQueries = (ItemsQueries) appDatabase.itemsQueries;
        LastUpdatedMapper mapper = new LastUpdatedMapper(1);
        List executeAsList = new ItemsQuery(itemsQueries, this.parentId == null ? null : Long.valueOf(this.parentId), new StatementAdapter(11, mapper)).executeAsList();
        // Rows come in table order; rank orders the children under their parent.
        ArrayList<GetChildItems> rows = new ArrayList<GetChildItems>(executeAsList);
        Collections.sort(rows, (first, second) -> Long.compare(first.getRank(), second.getRank()));
        return rows;
    }
}
