/*
 * Coroutine body bound to an AxsEmailVerificationFragment. It passes the scope it receives, first
 * with an EmailVerificationStateCollector and then with an EmailVerificationEventCollector for the
 * same fragment, to Uh.E_2.B. create copies the fragment into a fresh instance and keeps its first
 * argument as scope. invoke builds that instance and runs its body at once, returning the unit
 * value.
 */
package app.verification;

import com.synotec.source.axs.ticket.AxsEmailVerificationFragment;

public final class EmailVerificationLambda extends ng.j_2 implements vg.n_2 {
    public final AxsEmailVerificationFragment fragment;
    public Object scope;

    public EmailVerificationLambda(AxsEmailVerificationFragment fragment, lg.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final lg.d_2 create(Object obj, lg.d_2 continuation) {
        EmailVerificationLambda emailVerificationLambda = new EmailVerificationLambda(fragment, continuation);
        emailVerificationLambda.scope = obj;
        return emailVerificationLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmailVerificationLambda emailVerificationLambda = (EmailVerificationLambda) create(obj, (lg.d_2) obj2);
        hg.A_2 unitValue = hg.A_2.a;
        emailVerificationLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mg.a_2 coroutineSingletons = mg.a_2.COROUTINE_SUSPENDED;
        Bg.I_2.f0(obj);
        // scope comes only from create; an instance made by the bare constructor would cast null
        // here.
        Uh.B_2 coroutineScope = (Uh.B_2) scope;
        AxsEmailVerificationFragment axsEmailVerificationFragment = fragment;
        // 3: use the default context and start arguments
        int defaultMask = 3;
        Uh.E_2.B(coroutineScope, null, null, new EmailVerificationStateCollector(axsEmailVerificationFragment, null), defaultMask);
        Uh.E_2.B(coroutineScope, null, null, new EmailVerificationEventCollector(axsEmailVerificationFragment, null), defaultMask);
        return hg.A_2.a;
    }
}
