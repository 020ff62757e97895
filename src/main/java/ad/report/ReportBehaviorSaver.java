/*
 * Persists the ReportBehaviorBean from an API response. Each invoke makes a new instance via
 * create that holds the response, and invokeSuspend then unwraps the data and saves it.
 */
package ad.report;

import com.welveno.android.ad.network.ApiResponse;
import com.welveno.android.ad.repository.model.ReportBehaviorBean;

import kotlin.ResultKt;

public final class ReportBehaviorSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Assigned in create from the invoke argument. It must be a non-null ApiResponse whose data is
     * a ReportBehaviorBean, or invokeSuspend throws.
     */
    public Object response;

    public ReportBehaviorSaver(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object apiResponse, Object continuation) {
        return ((ReportBehaviorSaver) create((ApiResponse) apiResponse, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ReportBehaviorSaver reportBehaviorSaver = new ReportBehaviorSaver(continuation);
        reportBehaviorSaver.response = obj;
        return reportBehaviorSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before the data is read, so a failure leaves stored state
        // unchanged.
        ResultKt.throwOnFailure(obj);
        ((ReportBehaviorBean) ((ApiResponse) this.response).getData()).save();
        return kotlin.Unit.INSTANCE;
    }
}
