/*
 * Suspension frame for a call to o on a Z1_2 service. On resume it stores the result, flags state
 * and calls o again with itself, wrapping a finished result in n_2.
 */
package app.axs.event;

import com.google.android.gms.internal.measurement.Z1_2;

import hg.n_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
	
	public Object data;
	public int state;
	public final Z1_2 service;
	
	public ServiceCallContinuation(Z1_2 service, ContinuationImpl continuation) {
		super(continuation);
		this.service = service;
	}
	
	@Override
	public Object invokeSuspend(Object result) {
		
		data = result;
		
		state |= Integer.MIN_VALUE;
		Object taskResult = service.o(null, this);
		
		// The suspend marker is returned unwrapped so the caller still sees the call as pending;
		// only a real value gets wrapped.
		if (taskResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return taskResult;
		}
		return new n_2(taskResult);
	}
}
