/*
 * Stores the AdLoopPlayBean returned by an API call. create copies the response into a new
 * instance, and invokeSuspend pulls out its data and calls save, which requires create to have run
 * first.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.AdLoopPlayBean;

import kotlin.ResultKt;

public final class LoopPlaySaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Written only by create. If it is left null or is not an ApiResponse, invokeSuspend throws
     * before saving.
     */
    public Object response;

    public LoopPlaySaver(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((LoopPlaySaver) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoopPlaySaver loopPlaySaver = new LoopPlaySaver(continuation);
        loopPlaySaver.response = obj;
        return loopPlaySaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value throws here, so nothing is saved. Non-AdLoopPlayBean data fails
        // the cast on the next line.
        ResultKt.throwOnFailure(obj);
        ((AdLoopPlayBean) ((ApiResponse) this.response).getData()).save();
        return kotlin.Unit.INSTANCE;
    }
}
