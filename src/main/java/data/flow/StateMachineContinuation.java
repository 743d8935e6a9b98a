/*
 * Continuation for owner.fetch: on resume it stores the value, sets bit 31 of state without
 * touching the lower bits, and calls fetch again, passing null and itself.
 */
package data.flow;

import storage.LocalDatabase;

import continuations.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl
{
    public final LocalDatabase owner;

    public Object result;

    public int state;

    public StateMachineContinuation ( LocalDatabase owner, ContinuationImpl completion )
    {
        super ( completion );
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend ( Object result )
    {
        this.result = result;
        this.state |= Integer.MIN_VALUE;

        return this.owner.fetch ( null, this );
    }
}
