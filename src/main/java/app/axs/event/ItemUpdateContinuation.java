/*
 * Suspension frame for EventRepository.fetchVenue with public slots store, key and venue;
 * invokeSuspend records the resumed value in data and re-enters fetchVenue, passing itself.
 */
package app.axs.event;

import app.model.Venue;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemUpdateContinuation extends ContinuationImpl {
	
	public EventRepository store;
	public String key;
	public Venue venue;
	public final EventRepository owner;
	public int state;
	public Object data;
	
	public ItemUpdateContinuation(EventRepository owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public Object invokeSuspend(Object dataResult) {
		
		data = dataResult;
		
		// Setting the sign bit marks a resume while the low bits keep the step reached.
		state |= Integer.MIN_VALUE;
		return owner.fetchVenue(null, this);
	}
}
