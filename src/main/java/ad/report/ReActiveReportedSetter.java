package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import x9.d0_2;

/**
 * Sets the re-report flag in AdLocalCache. The re-report time that ActiveReportScheduler stores is
 * left untouched.
 */
public final class ReActiveReportedSetter extends g9.h_2 implements n9.e {
    public ReActiveReportedSetter(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((ReActiveReportedSetter) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    /**
     * create ignores the response, so the flag becomes true whatever the ApiResponse contains.
     */
    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        return new ReActiveReportedSetter(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        AdLocalCache.INSTANCE.setReActiveReported(true);
        return a9.p_2.a;
    }
}
