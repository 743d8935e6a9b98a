/*
 * Keeps a SuspendStep while SuspendProcessor.resume is suspended, then calls resume again on the
 * owning processor with this object.
 */
package suspendstate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
   public SuspendStep state;
   /**
    * The value or failure the awaited call resumed with, stored before re-entry.
    */
   public Object result;
   public int label;
   public final SuspendProcessor owner;

   public ResumeContinuation(SuspendProcessor owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(null, this);
   }
}
