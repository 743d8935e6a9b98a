/*
 * Keeps the state of a suspended NestedScrollHandler.preFling call. On resume it records the
 * outcome and calls preFling again on the same delegate, passing this object as its continuation.
 */
package nestedscroll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreFlingDelegateContinuation extends ContinuationImpl {
   /**
    * The value or failure the awaited call resumed with, kept for the re-entered method.
    */
   public Object result;
   public int label;
   public final NestedScrollHandler delegate;

   public PreFlingDelegateContinuation(NestedScrollHandler delegate, ContinuationImpl completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.delegate.preFling(0L, (Continuation)this);
   }
}
