/*
 * Coroutine body that starts a ByteLoadCoroutine in a given scope and returns at once. Each fresh
 * instance made by create copies the captured scope, input string and two a0_2 state holders, and
 * invoke runs that copy's invokeSuspend with A_2.a.
 */
package app.ui;

import Bg.I_2;

import Uh.B_2;
import Uh.E_2;

import Zh.c_2;

import e0.a0_2;

import hg.A_2;

public final class DecodeLaunchCoroutine extends ng.j_2 implements vg.n_2 {
    public final a0_2 first;
    public final String input;
    public final a0_2 second;
    public final c_2 scope;

    public DecodeLaunchCoroutine(c_2 scope, String str, a0_2 mutableState, a0_2 mutableState2, lg.d_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.input = str;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final lg.d_2 create(Object obj, lg.d_2 continuation) {
        return new DecodeLaunchCoroutine(this.scope, this.input, this.first, this.second, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeLaunchCoroutine) create((B_2) obj, (lg.d_2) obj2)).invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mg.a_2 coroutineSingletons = mg.a_2.COROUTINE_SUSPENDED;
        I_2.f0(obj);
        c_2 scope = this.scope;
        String str = this.input;
        a0_2 mutableState = this.first;
        a0_2 mutableState2 = this.second;
        // The child gets the same two state holder objects, not copies, and a null continuation.
        ByteLoadCoroutine coroutine = new ByteLoadCoroutine(str, mutableState, mutableState2, null);
        // Hands the child to Uh.E_2.B along with the scope, two null arguments and the value 3,
        // and returns A_2.a right after that call.
        E_2.B(scope, null, null, coroutine, 3);
        return A_2.a;
    }
}
