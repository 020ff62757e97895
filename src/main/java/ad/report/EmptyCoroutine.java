package ad.report;

import com.welveno.android.ad.network.ApiResponse;

import x9.d0_2;

/**
 * Response handler with no effect: create drops the ApiResponse and invokeSuspend stores nothing.
 */
public final class EmptyCoroutine extends g9.h_2 implements n9.e {
    public EmptyCoroutine(e9.d continuation) {
        super(2, continuation);
    }

    /**
     * The first argument must still be an ApiResponse, or the cast here throws ClassCastException.
     */
    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((EmptyCoroutine) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        return new EmptyCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        return a9.p_2.a;
    }
}
