package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import x9.d0_2;

/**
 * Sets AdLocalCache's system-info reported flag. The ApiResponse is never read.
 */
public final class SysInfoReportedSetter extends g9.h_2 implements n9.e {
    public SysInfoReportedSetter(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((SysInfoReportedSetter) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        return new SysInfoReportedSetter(continuation);
    }

    /**
     * setSysInfoReported$core_release is the JVM name of a Kotlin internal setter, and this call
     * depends on that exact name.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        AdLocalCache.INSTANCE.setSysInfoReported$core_release(true);
        return a9.p_2.a;
    }
}
