/*
 * Sets the system-info flag in AdLocalCache after the API call returns. The response is dropped in
 * create, so invokeSuspend only records that the callback ran.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import kotlin.ResultKt;

public final class SysInfoReportedSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public SysInfoReportedSetter(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        // The ApiResponse cast makes other argument types throw ClassCastException before the flag
        // can be set.
        return ((SysInfoReportedSetter) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SysInfoReportedSetter(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value throws here and the flag is not written.
        ResultKt.throwOnFailure(obj);
        AdLocalCache.INSTANCE.setSysInfoReported(true);
        return kotlin.Unit.INSTANCE;
    }
}
