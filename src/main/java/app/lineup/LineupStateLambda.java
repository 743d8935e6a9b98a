/*
 * A coroutine body that hands one LineupUiState and the screen's Item to
 * LineupListViewModel.showLineup, which narrows the state's line-up to the rows the list shows.
 * create copies the captured state, item and view model onto a new continuation, and invoke runs
 * that copy once with Unit.
 */
package app.lineup;

import com.synotec.presents.data.model.Item;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Turns one line-up state of the screen's [item] into the rows its list shows. */
final public class LineupStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LineupUiState state;
    public final Item item;
    public final LineupListViewModel viewModel;

    public LineupStateLambda(LineupUiState state, Item item, LineupListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LineupStateLambda(this.state, this.item, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LineupStateLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any work; the body has no suspension point,
        // so it finishes within this one call.
        ResultKt.throwOnFailure(obj);
        this.viewModel.showLineup(this.state, this.item);
        return Unit.INSTANCE;
    }
}
