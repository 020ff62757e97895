package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.localcache.AdLocalCache;

import java.util.Calendar;

import util.DateUtils;
import x9.d0_2;

/**
 * Marks the active report done and stores when the re-report is due, one calendar day from now.
 */
public final class ActiveReportScheduler extends g9.h_2 implements n9.e {

    public ActiveReportScheduler(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((ActiveReportScheduler) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        return new ActiveReportScheduler(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        AdLocalCache adLocalCache = AdLocalCache.INSTANCE;
        adLocalCache.setActiveReported(true);
        // reading this field makes sure DateUtils is initialized
        int marker = DateUtils.initMarker;
        // For example, 23:30 on the 31st becomes 23:30 on the next month's 1st. Adding a calendar
        // day keeps the clock time across DST shifts.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 5 is Calendar.DATE: the re-report is due one day later
        calendar.add(5, 1);
        adLocalCache.setReActiveReportTime(calendar.getTimeInMillis());
        return a9.p_2.a;
    }
}
