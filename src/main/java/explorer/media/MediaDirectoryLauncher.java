package explorer.media;

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity;

import x9.c0_2;
import x9.d0_2;

/**
 * Hands a MediaDirectoryJob for the same activity to e0.e.C, together with the scope received
 * through invoke and create.
 */
public final class MediaDirectoryLauncher extends g9.h_2 implements n9.e {
    public Object scope;
    public final MediaDirectoryActivity activity;

    public MediaDirectoryLauncher(MediaDirectoryActivity mediaDirectoryActivity, e9.d continuation) {
        super(2, continuation);
        this.activity = mediaDirectoryActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        e0.e.C((c0_2) this.scope, null, 0, new MediaDirectoryJob(this.activity, null), 3);
        return a9.p_2.a;
    }

    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        MediaDirectoryLauncher mediaDirectoryLauncher = new MediaDirectoryLauncher(this.activity, continuation);
        mediaDirectoryLauncher.scope = obj;
        return mediaDirectoryLauncher;
    }

    /**
     * A first argument that is not a c0_2 throws ClassCastException before any job is built.
     */
    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        return ((MediaDirectoryLauncher) create((c0_2) launchScope, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }
}
