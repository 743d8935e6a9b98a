/*
 * Suspension frame for ScheduleSuspendLambda.emit. Collector and label keep state between
 * suspensions, and invokeSuspend re-enters emit with a null value and this frame.
 */
package app.fragment;

import Xh.j_2;

import lg.d_2;

import ng.c_2;

public final class EmitContinuation extends c_2 {
    public j_2 collector;
    public Object result;
    public int label;
    public final ScheduleSuspendLambda owner;

    public EmitContinuation(ScheduleSuspendLambda scheduleSuspendLambda, d_2 continuation) {
        super(continuation);
        this.owner = scheduleSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
