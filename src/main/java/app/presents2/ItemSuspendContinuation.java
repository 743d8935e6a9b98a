/*
 * Holds the state of a suspended buildSummaryContent call on NotificationParams. The saved fields
 * keep values across suspension, label tracks the resume point, and invokeSuspend re-enters the
 * call with this object.
 */
package app.presents2;

import app.coroutines.BaseContinuation;
import app.notification.NotificationParams;

import com.synotec.presents.data.model.Item;

public final class ItemSuspendContinuation extends BaseContinuation
{
    public NotificationParams savedParams;
    public Item savedItem;
    public String savedText;
    public int savedFirstInt;
    public int savedSecondInt;
    public Object result;
    public int label;
    public final NotificationParams owner;

    public ItemSuspendContinuation(final NotificationParams owner, final BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit while keeping the resume point; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        
        return this.owner.buildSummaryContent(null, 0, this);
    }
}
