/*
 * Starts the directory work for a MediaDirectoryActivity as a child coroutine. invoke calls
 * create, which copies the activity into a new instance and stores the scope argument.
 * invokeSuspend then launches a MediaDirectoryJob in that scope and returns Unit without waiting
 * for the job to finish.
 */
package explorer.media;

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity;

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
 * Launches a MediaDirectoryJob for the same activity, together with the scope received
 * through invoke and create.
 */
public final class MediaDirectoryLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Left null by the constructor and filled in by create. It must hold a CoroutineScope by the
     * time invokeSuspend casts it.
     */
    public Object scope;
    /**
     * The same reference is passed to each launcher built by create and to each job it launches.
     */
    public final MediaDirectoryActivity activity;

    public MediaDirectoryLauncher(MediaDirectoryActivity mediaDirectoryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mediaDirectoryActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws on a failed resume value, so no job is launched in that case.
        ResultKt.throwOnFailure(obj);
        // EmptyCoroutineContext adds no elements, so the job runs in the scope's own context and
        // is cancelled along with that scope. CoroutineStart.DEFAULT schedules the job
        // immediately.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaDirectoryJob(this.activity, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MediaDirectoryLauncher mediaDirectoryLauncher = new MediaDirectoryLauncher(this.activity, continuation);
        mediaDirectoryLauncher.scope = obj;
        return mediaDirectoryLauncher;
    }

    /**
     * A first argument that is not a CoroutineScope throws ClassCastException before any job is built.
     */
    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        return ((MediaDirectoryLauncher) create((CoroutineScope) launchScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
