/*
 * A completion callback with no follow-up work: create discards the API response, and
 * invokeSuspend only checks the resume value before finishing with Unit.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;

import kotlin.ResultKt;

public final class EmptyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public EmptyCoroutine(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        // The cast still requires an ApiResponse or null, so other argument types throw
        // ClassCastException even though the value is never read.
        return ((EmptyCoroutine) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EmptyCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The only effect of this step is to rethrow a failed resume value.
        ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }
}
