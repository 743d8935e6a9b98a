/*
 * Keeps values of SuspendProcessor.processStages across a suspension, including a
 * SourceFetchResult, the input, request, data, state, output and an int. Resuming re-enters
 * processStages with the owning processor and this object.
 */
package suspendstate;

import source.fetch.SourceFetchResult;

import app.image.ProcessInput;
import app.image.ProcessOutput;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.ProcessRequest;
import request.ProcessState;

public final class ProcessStagesContinuation extends ContinuationImpl {
   public SuspendProcessor processor;
   public SourceFetchResult fetchResult;
   public ProcessInput input;
   public ProcessRequest request;
   public Object data;
   public ProcessState state;
   public ProcessOutput output;
   public int index;
   public Object result;
   public int label;
   public final SuspendProcessor owner;

   public ProcessStagesContinuation(SuspendProcessor owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the label so the callee resumes instead of starting over.
      this.label |= Integer.MIN_VALUE;
      // processStages is static, so the owning processor is passed explicitly as its first
      // argument.
      return SuspendProcessor.processStages(this.owner, null, null, null, null, null, null, this);
   }
}
