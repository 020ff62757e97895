package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.AdLoopPlayBean;

import x9.d0_2;

/**
 * Saves the AdLoopPlayBean carried by an ApiResponse, using a fresh instance for each invoke.
 */
public final class LoopPlaySaver extends g9.h_2 implements n9.e {

    public Object response;

    public LoopPlaySaver(e9.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((LoopPlaySaver) create((ApiResponse) apiResponse, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }

    /**
     * response must be set here before invokeSuspend reads it. invoke always passes through
     * create.
     */
    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        LoopPlaySaver loopPlaySaver = new LoopPlaySaver(continuation);
        loopPlaySaver.response = obj;
        return loopPlaySaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        ((AdLoopPlayBean) ((ApiResponse) this.response).getData()).save();
        return a9.p_2.a;
    }
}
