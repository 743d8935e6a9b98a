/*
 * Suspension frame for TileMenuViewModel.observeItems. It saves the item, the refresh flag and a
 * previous view model between suspensions. invokeSuspend re-enters observeItems with the owner,
 * null, false and this frame.
 */
package app.fragment;

import com.synotec.presents.data.model.Item;

import ng.c_2;

public final class FetchContinuation extends c_2 {
    public Item item;
    public boolean refresh;
    public Object result;
    public int label;
    public final TileMenuViewModel owner;
    public TileMenuViewModel previous;

    public FetchContinuation(TileMenuViewModel tileMenuViewModel, c_2 continuation) {
        super(continuation);
        this.owner = tileMenuViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return TileMenuViewModel.observeItems(this.owner, null, false, this);
    }
}
