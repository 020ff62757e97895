/*
 * Starts the file-list work for a MediaFileActivity as a child coroutine. invoke hands the scope
 * to create, which builds a new launcher holding the same activity. invokeSuspend then launches a
 * MediaFileJob in that scope and returns Unit without waiting for it.
 */
package explorer.media;

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches a MediaFileJob built for the same activity, with the scope stored by create.
 */
public final class MediaFileLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the invoke argument. invokeSuspend casts it to CoroutineScope, so a null
     * or other value fails there.
     */
    public Object scope;
    /**
     * Passed unchanged into each copy made by create and into each MediaFileJob launched.
     */
    public final MediaFileActivity activity;

    public MediaFileLauncher(MediaFileActivity mediaFileActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mediaFileActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value throws before any job is launched.
        ResultKt.throwOnFailure(obj);
        // With EmptyCoroutineContext the child inherits the scope's dispatcher and Job, so
        // cancelling the scope also cancels this load.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaFileJob(this.activity, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MediaFileLauncher mediaFileLauncher = new MediaFileLauncher(this.activity, continuation);
        mediaFileLauncher.scope = obj;
        return mediaFileLauncher;
    }

    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        // A first argument that is not a CoroutineScope throws ClassCastException here, before
        // create runs.
        return ((MediaFileLauncher) create((CoroutineScope) launchScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
