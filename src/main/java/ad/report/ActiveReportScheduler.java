/*
 * Marks the active report as sent in AdLocalCache and schedules the re-active report one calendar
 * day later. invoke builds a fresh instance through create and runs invokeSuspend on it once.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import java.util.Calendar;

import kotlin.ResultKt;

public final class ActiveReportScheduler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public ActiveReportScheduler(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((ActiveReportScheduler) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ActiveReportScheduler(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value throws here, before either cache write happens. invoke passes
        // Unit, which never fails this check.
        ResultKt.throwOnFailure(obj);
        AdLocalCache adLocalCache = AdLocalCache.INSTANCE;
        adLocalCache.setActiveReported(true);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Adding one DATE keeps the time of day and rolls over month ends, so 10:00 on a month's
        // last day becomes 10:00 on the next month's first day.
        calendar.add(Calendar.DATE, 1);
        adLocalCache.setReActiveReportTime(calendar.getTimeInMillis());
        return kotlin.Unit.INSTANCE;
    }
}
