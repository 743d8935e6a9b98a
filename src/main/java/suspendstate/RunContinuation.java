/*
 * Holds a SuspendStep and a SuspendProcessor while SuspendStep.run is suspended. On resume it
 * records the outcome and calls run again on the owning step.
 */
package suspendstate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
   public SuspendStep step;
   public SuspendProcessor processor;
   public Object result;
   public int label;
   /**
    * The step whose run is re-entered; it is set once, from the constructor.
    */
   public final SuspendStep owner;

   public RunContinuation(SuspendStep owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
