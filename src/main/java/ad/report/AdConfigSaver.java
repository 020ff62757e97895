/*
 * Saves the AdConfigBean payload of an API response. invoke routes the response through create
 * into a new instance's field, and invokeSuspend reads it back, casts the data and calls save.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.AdConfigBean;

import kotlin.ResultKt;

public final class AdConfigSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Filled in by create from the invoke argument. It is cast to ApiResponse only when
     * invokeSuspend runs.
     */
    public Object response;

    public AdConfigSaver(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((AdConfigSaver) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AdConfigSaver adConfigSaver = new AdConfigSaver(continuation);
        adConfigSaver.response = obj;
        return adConfigSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume before the save. The save also throws ClassCastException if
        // getData does not return an AdConfigBean.
        ResultKt.throwOnFailure(obj);
        ((AdConfigBean) ((ApiResponse) this.response).getData()).save();
        return kotlin.Unit.INSTANCE;
    }
}
