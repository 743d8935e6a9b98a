package app.ui;

import Bg.I_2;

import Uh.B_2;

import android.util.Base64;

import hg.A_2;

import lg.d_2;

import lj.c_2;

import mg.a_2;

import ng.j_2;

import vg.n_2;

/**
 * Coroutine body that decodes one Base64 string off the caller and yields the bytes, or null when
 * the input is rejected.
 */
public final class Base64DecodeCoroutine extends j_2 implements n_2 {
    public final String encoded;

    public Base64DecodeCoroutine(String encoded, d_2 continuation) {
        super(2, continuation);
        this.encoded = encoded;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new Base64DecodeCoroutine(this.encoded, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Base64DecodeCoroutine) create(
            (B_2) obj, (d_2) obj2))
            .invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        I_2.f0(object);
        byte[] bytes = null;
        try {
            // Flag 0 is Android's default alphabet; malformed input throws rather than returning
            // partial bytes.
            bytes = Base64.decode(this.encoded, 0);
        } catch (IllegalArgumentException e) {
            // The error is only logged, so callers must treat a null result as a failed decode.
            c_2.a.l(e);
        }

        return bytes;
    }
}
