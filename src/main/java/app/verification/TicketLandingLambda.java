/*
 * Coroutine body bound to an AxsTicketLandingFragment. It passes the received scope, first with an
 * ObserveStateSuspend and then with an ObserveEventsSuspend for that fragment, to Uh.E_2.B. create
 * makes a fresh instance holding the fragment and stores its first argument as scope, which
 * invokeSuspend casts to Uh.B_2. invoke runs that instance's body straight away and returns the
 * unit value.
 */
package app.verification;

import com.synotec.source.axs.ticket.AxsTicketLandingFragment;

public final class TicketLandingLambda extends ng.j_2 implements vg.n_2 {
    public final AxsTicketLandingFragment fragment;
    public Object scope;

    public TicketLandingLambda(AxsTicketLandingFragment fragment, lg.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final lg.d_2 create(Object obj, lg.d_2 continuation) {
        TicketLandingLambda ticketLandingLambda = new TicketLandingLambda(fragment, continuation);
        // Without this assignment, invokeSuspend would cast a null scope.
        ticketLandingLambda.scope = obj;
        return ticketLandingLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TicketLandingLambda ticketLandingLambda = (TicketLandingLambda) create(obj, (lg.d_2) obj2);
        hg.A_2 unitValue = hg.A_2.a;
        ticketLandingLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mg.a_2 coroutineSingletons = mg.a_2.COROUTINE_SUSPENDED;
        Bg.I_2.f0(obj);
        Uh.B_2 coroutineScope = (Uh.B_2) scope;
        AxsTicketLandingFragment axsTicketLandingFragment = fragment;
        // 3: use the default context and start arguments
        int defaultMask = 3;
        Uh.E_2.B(coroutineScope, null, null, new ObserveStateSuspend(axsTicketLandingFragment, null), defaultMask);
        Uh.E_2.B(coroutineScope, null, null, new ObserveEventsSuspend(axsTicketLandingFragment, null), defaultMask);
        return hg.A_2.a;
    }
}
