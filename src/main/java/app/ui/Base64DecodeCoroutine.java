/*
 * Decodes a Base64 string inside a two-argument suspend lambda and returns the bytes, or null if
 * decoding fails. invoke copies the lambda through create with the new continuation and then runs
 * invokeSuspend, which never suspends.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.util.Base64;

import timber.log.Timber;

public final class Base64DecodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String encoded;

    public Base64DecodeCoroutine(String encoded, Continuation continuation) {
        super(2, continuation);
        this.encoded = encoded;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new Base64DecodeCoroutine(this.encoded, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Base64DecodeCoroutine) create(
            (CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed result, before any decoding starts.
        ResultKt.throwOnFailure(object);
        byte[] bytes = null;
        try {
            // Flag 0 is the default Base64 alphabet. Malformed input such as bad padding throws
            // IllegalArgumentException, which is logged and leaves bytes null.
            bytes = Base64.decode(this.encoded, 0);
        } catch (IllegalArgumentException e) {
            Timber.Forest.e(e);
        }

        return bytes;
    }
}
