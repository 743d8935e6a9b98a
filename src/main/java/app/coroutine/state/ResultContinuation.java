/*
 * Frame that keeps a suspended call's result and label, then re-enters a_2.T with a null first
 * argument and this frame.
 */
package app.coroutine.state;

import lg.d_2;

import ng.c_2;

public final class ResultContinuation extends c_2 {
    public Object result;
    public int label;

    public ResultContinuation(d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return android.support.v4.media.session.a_2.T(null, this);
    }
}
