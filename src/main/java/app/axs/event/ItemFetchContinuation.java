/*
 * Suspension frame for EventRepository.searchEventsByVenue with public slots store, key, name and
 * value; invokeSuspend records the resumed value in data and re-enters the method with null
 * arguments and itself.
 */
package app.axs.event;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemFetchContinuation extends ContinuationImpl {
	
	public EventRepository store;
	public String key;
	public String name;
	public String value;
	public final EventRepository owner;
	public int state;
	public Object data;
	
	public ItemFetchContinuation(EventRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public Object invokeSuspend(Object dataResult) {
		
		data = dataResult;
		
		// Setting the sign bit marks a resume while the low bits keep the step reached.
		state |= Integer.MIN_VALUE;
		return owner.searchEventsByVenue(null, null, null, this);
	}
}
