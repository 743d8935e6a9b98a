/*
 * Keeps the state of a suspended onPostFling_RZ2iAVY call on a NestedScrollNode, including a node
 * and the consumed and available values. On resume it stores the outcome and calls that method
 * again with this object as its continuation.
 */
package nestedscroll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostFlingContinuation extends ContinuationImpl {
   public NestedScrollNode node;
   public long consumed;
   public long available;
   public Object result;
   public int label;
   public final NestedScrollNode owner;

   public PostFlingContinuation(NestedScrollNode owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      // With the sign bit set, a label of 1 reads as -2147483647 while its low bits still hold 1.
      return this.owner.onPostFling_RZ2iAVY(0L, 0L, (Continuation)this);
   }
}
