/*
 * Sets the CPM access flag in AdLocalCache once an API call completes. create drops the response,
 * so only the fact that the callback ran matters, not the data returned.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import kotlin.ResultKt;

public final class CpmReportedSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CpmReportedSetter(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        // The argument is cast to ApiResponse even though create ignores it, so passing any other
        // type fails.
        return ((CpmReportedSetter) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CpmReportedSetter(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On a failed resume this throws before the flag is written, leaving the flag untouched.
        ResultKt.throwOnFailure(obj);
        AdLocalCache.INSTANCE.setAccessCpmReported(true);
        return kotlin.Unit.INSTANCE;
    }
}
