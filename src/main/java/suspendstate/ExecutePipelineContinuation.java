/*
 * Keeps values of the static HeaderTextFactory.executePipeline while it is suspended: a stage, the
 * request, state and output, a List of stages and two ints. The constructor takes the caller's
 * Continuation, which is completed when the pipeline finishes.
 */
package suspendstate;

import header.HeaderTextFactory;

import app.image.ProcessOutput;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.ProcessRequest;
import request.ProcessState;

import java.util.List;

public final class ExecutePipelineContinuation extends ContinuationImpl {
   public ProcessStage stage;
   public ProcessRequest request;
   public ProcessState state;
   public ProcessOutput output;
   public List stages;
   public int count;
   public int index;
   public Object result;
   public int label;

   public ExecutePipelineContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      // The target is a static method, so unlike the owner-bound holders this one keeps no
      // receiver.
      return HeaderTextFactory.executePipeline(null, null, null, null, this);
   }
}
