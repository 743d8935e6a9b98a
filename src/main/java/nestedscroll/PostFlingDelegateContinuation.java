/*
 * Keeps the state of a suspended NestedScrollHandler.postFling call. On resume it records the
 * outcome and calls postFling again on the same delegate with this object as its continuation.
 */
package nestedscroll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostFlingDelegateContinuation extends ContinuationImpl {
   public Object result;
   /**
    * The sign bit marks a resume, and the lower bits hold the suspension point reached.
    */
   public int label;
   public final NestedScrollHandler delegate;

   public PostFlingDelegateContinuation(NestedScrollHandler delegate, ContinuationImpl completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.delegate.postFling(0L, 0L, (Continuation)this);
   }
}
