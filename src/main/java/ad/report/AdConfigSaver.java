package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.AdConfigBean;

import x9.d0_2;

/**
 * Saves the AdConfigBean from an ApiResponse, with the same steps as AdConfigReloadSaver.
 */
public final class AdConfigSaver extends g9.h_2 implements n9.e {

    public Object response;

    public AdConfigSaver(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((AdConfigSaver) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        AdConfigSaver adConfigSaver = new AdConfigSaver(continuation);
        adConfigSaver.response = obj;
        return adConfigSaver;
    }

    /**
     * Null data throws NullPointerException and data of another type throws ClassCastException, so
     * nothing is saved.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        ((AdConfigBean) ((ApiResponse) this.response).getData()).save();
        return a9.p_2.a;
    }
}
