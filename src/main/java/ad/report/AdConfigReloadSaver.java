package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.AdConfigBean;

import x9.d0_2;

/**
 * Also saves an AdConfigBean from an ApiResponse. Its steps match AdConfigSaver line for line, so
 * keep both in step when changing either.
 */
public final class AdConfigReloadSaver extends g9.h_2 implements n9.e {

    public Object response;

    public AdConfigReloadSaver(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((AdConfigReloadSaver) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    /**
     * Each invoke builds a new instance here and stores the response on it, so separate calls
     * never share the field.
     */
    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        AdConfigReloadSaver adConfigReloadSaver = new AdConfigReloadSaver(continuation);
        adConfigReloadSaver.response = obj;
        return adConfigReloadSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        ((AdConfigBean) ((ApiResponse) this.response).getData()).save();
        return a9.p_2.a;
    }
}
