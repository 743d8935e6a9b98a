/*
 * Runs one favourite update for a line-up row as a coroutine body. invoke makes a fresh copy bound
 * to the given continuation and runs it. invokeSuspend calls LineupListViewModel.setFavorites once
 * and finishes when that call completes or resumes.
 */
package lineup;

import app.lineup.LineupListViewModel;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stores a line-up row's favourite toggle: each of [itemIds] becomes a favourite ([isFavorite]) or
 * stops being one, on the device and the server.
 */
final public class LineupTileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LineupListViewModel viewModel;
    public final List<Integer> itemIds;
    public final boolean isFavorite;
    private int label;

    public LineupTileLambda(LineupListViewModel viewModel, List<Integer> itemIds, boolean isFavorite, Continuation continuation) {
        // Arity 2: the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.itemIds = itemIds;
        this.isFavorite = isFavorite;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance for each run, so each run keeps its own label.
        return new LineupTileLambda(this.viewModel, this.itemIds, this.isFavorite, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LineupTileLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resumption, this rethrows any failure of setFavorites.
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // Set before the call, so a resumption skips the call and only finishes.
            this.label = 1;
            Object result = this.viewModel.setFavorites(this.itemIds, this.isFavorite, this);
            // Returning the suspended marker hands control back until setFavorites resumes this
            // body.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
