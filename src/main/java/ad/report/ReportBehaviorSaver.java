package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.ReportBehaviorBean;

import x9.d0_2;

/**
 * Saves the ReportBehaviorBean inside an ApiResponse. Each invoke runs on a fresh instance from
 * create.
 */
public final class ReportBehaviorSaver extends g9.h_2 implements n9.e {

    public Object response;

    public ReportBehaviorSaver(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((ReportBehaviorSaver) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        ReportBehaviorSaver reportBehaviorSaver = new ReportBehaviorSaver(continuation);
        reportBehaviorSaver.response = obj;
        return reportBehaviorSaver;
    }

    /**
     * Data of another type throws ClassCastException, and null data throws NullPointerException
     * before save is reached.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        ((ReportBehaviorBean) ((ApiResponse) this.response).getData()).save();
        return a9.p_2.a;
    }
}
