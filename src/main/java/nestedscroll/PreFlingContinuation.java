/*
 * Keeps the state of a suspended onPreFling_QWom1Mo call on a NestedScrollNode, including a node
 * and the available value. On resume it stores the outcome and calls that method again with this
 * object as its continuation.
 */
package nestedscroll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreFlingContinuation extends ContinuationImpl {
   public NestedScrollNode node;
   public long available;
   public Object result;
   public int label;
   /**
    * The node whose method is re-entered; it is set once, from the constructor.
    */
   public final NestedScrollNode owner;

   public PreFlingContinuation(NestedScrollNode owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.owner.onPreFling_QWom1Mo(0L, (Continuation)this);
   }
}
