/*
 * Keeps values of SuspendProcessor.processRequest across a suspension: a processor, input,
 * request, a data object, state, output and an int. owner is the processor the call resumes on,
 * and the caller's continuation goes to ContinuationImpl.
 */
package suspendstate;

import app.image.ProcessInput;
import app.image.ProcessOutput;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.ProcessRequest;
import request.ProcessState;

public final class ProcessRequestContinuation extends ContinuationImpl {
   public SuspendProcessor processor;
   public ProcessInput input;
   public ProcessRequest request;
   public Object data;
   public ProcessState state;
   public ProcessOutput output;
   public int index;
   public Object result;
   /**
    * The sign bit marks a resume, and the lower bits keep the suspension point reached.
    */
   public int label;
   public final SuspendProcessor owner;

   public ProcessRequestContinuation(SuspendProcessor owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.owner.processRequest(null, null, null, null, null, this);
   }
}
