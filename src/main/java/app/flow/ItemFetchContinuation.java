/*
 * Suspension frame for ManagerViewModel.fetchItem. The item and label fields hold state across a
 * suspension. invokeSuspend stores the resumed value and re-enters fetchItem with its owner, a
 * null item and this frame.
 */
package app.flow;

import com.synotec.presents.data.model.Item;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemFetchContinuation extends ContinuationImpl {
    public Item item;
    public Object result;
    public int label;
    public final ManagerViewModel owner;

    public ItemFetchContinuation(ManagerViewModel managerViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = managerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ManagerViewModel.fetchItem(this.owner, null, this);
    }
}
