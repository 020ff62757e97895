/*
 * Records in AdLocalCache that the re-active report succeeded, once the API call returns. The
 * response is discarded by create, and invokeSuspend only sets the flag.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import kotlin.ResultKt;

public final class ReActiveReportedSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public ReActiveReportedSetter(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        // Casting to ApiResponse rejects other argument types, although the value itself goes
        // unused.
        return ((ReActiveReportedSetter) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ReActiveReportedSetter(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws on a failed resume value, so the re-active flag is written only after a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        AdLocalCache.INSTANCE.setReActiveReported(true);
        return kotlin.Unit.INSTANCE;
    }
}
