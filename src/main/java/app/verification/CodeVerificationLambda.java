/*
 * Coroutine body bound to an AxsCodeVerificationFragment. It passes the scope it receives, first
 * with a CodeVerificationCollectingCoroutine and then with a CodeVerificationEventCollector for
 * the same fragment, to Uh.E_2.B. create copies the fragment into a fresh instance and keeps its
 * first argument as scope. invoke builds that instance, runs its body straight away, and returns
 * the unit value whatever the body returns.
 */
package app.verification;

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment;

public final class CodeVerificationLambda extends ng.j_2 implements vg.n_2 {
    public final AxsCodeVerificationFragment fragment;
    public Object scope;

    public CodeVerificationLambda(AxsCodeVerificationFragment fragment, lg.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final lg.d_2 create(Object obj, lg.d_2 continuation) {
        CodeVerificationLambda codeVerificationLambda = new CodeVerificationLambda(fragment, continuation);
        // scope is set only here; invokeSuspend on an instance made by the bare constructor would
        // cast a null scope.
        codeVerificationLambda.scope = obj;
        return codeVerificationLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CodeVerificationLambda codeVerificationLambda =
                (CodeVerificationLambda) create(obj, (lg.d_2) obj2);
        hg.A_2 unitValue = hg.A_2.a;
        codeVerificationLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mg.a_2 coroutineSingletons = mg.a_2.COROUTINE_SUSPENDED;
        Bg.I_2.f0(obj);
        Uh.B_2 coroutineScope = (Uh.B_2) scope;
        AxsCodeVerificationFragment axsCodeVerificationFragment = fragment;
        // 3: use the default context and start arguments
        int defaultMask = 3;
        Uh.E_2.B(
                coroutineScope,
                null,
                null,
                new CodeVerificationCollectingCoroutine(axsCodeVerificationFragment),
                defaultMask);
        Uh.E_2.B(
                coroutineScope,
                null,
                null,
                new CodeVerificationEventCollector(axsCodeVerificationFragment),
                defaultMask);
        return hg.A_2.a;
    }
}
