package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import x9.d0_2;

/**
 * Marks the access CPM report as done in AdLocalCache. The ApiResponse content is never read.
 */
public final class CpmReportedSetter extends g9.h_2 implements n9.e {
    public CpmReportedSetter(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((CpmReportedSetter) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    /**
     * create drops obj, so the flag is set whatever the response holds.
     */
    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        return new CpmReportedSetter(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        AdLocalCache.INSTANCE.setAccessCpmReported(true);
        return a9.p_2.a;
    }
}
