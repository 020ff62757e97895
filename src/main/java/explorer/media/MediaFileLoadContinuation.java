/*
 * Holds the suspended state of MediaFileViewModel.loadFiles. When resumed, invokeSuspend stores
 * the result and calls loadFiles again with this same object so the call can continue.
 */
package explorer.media;

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaFileLoadContinuation extends ContinuationImpl {
    /**
     * The most recent resume value, stored before loadFiles is re-entered.
     */
    public Object result;
    public int label;
    public final MediaFileViewModel viewModel;

    public MediaFileLoadContinuation(MediaFileViewModel mediaFileViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mediaFileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while leaving its lower bits unchanged, then hands this
        // object back to loadFiles.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadFiles(this);
    }
}
