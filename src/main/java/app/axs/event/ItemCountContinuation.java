/*
 * Suspension frame for EventRepository.fetchVenues with public slots store and key; invokeSuspend
 * records the resumed value in data and re-enters fetchVenues, passing itself.
 */
package app.axs.event;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemCountContinuation extends ContinuationImpl {
	
	public EventRepository store;
	public String key;
	public final EventRepository owner;
	public int state;
	public Object data;
	
	public ItemCountContinuation(EventRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public Object invokeSuspend(Object dataResult) {
		
		data = dataResult;
		
		// Setting the sign bit marks a resume while the low bits keep the step reached.
		state |= Integer.MIN_VALUE;
		return owner.fetchVenues(null, this);
	}
}
