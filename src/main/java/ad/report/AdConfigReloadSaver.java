/*
 * Persists the AdConfigBean carried by an API response. create stores the response in a fresh
 * instance, and invokeSuspend unwraps and saves it, so create has to run before invokeSuspend.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.AdConfigBean;

import kotlin.ResultKt;

public final class AdConfigReloadSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Only create sets this field. On an instance built directly with the constructor it stays
     * null, and invokeSuspend then throws NullPointerException.
     */
    public Object response;

    public AdConfigReloadSaver(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((AdConfigReloadSaver) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AdConfigReloadSaver adConfigReloadSaver = new AdConfigReloadSaver(continuation);
        adConfigReloadSaver.response = obj;
        return adConfigReloadSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value stops here, before anything is saved. A payload that is not an
        // AdConfigBean throws ClassCastException on the line that follows.
        ResultKt.throwOnFailure(obj);
        ((AdConfigBean) ((ApiResponse) this.response).getData()).save();
        return kotlin.Unit.INSTANCE;
    }
}
