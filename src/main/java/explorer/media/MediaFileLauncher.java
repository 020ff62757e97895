package explorer.media;

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity;

import x9.c0_2;
import x9.d0_2;

/**
 * Hands a CacheStore built for the same activity to e0.e.C, with the scope stored by create.
 */
public final class MediaFileLauncher extends g9.h_2 implements n9.e {
    public Object scope;
    public final MediaFileActivity activity;

    public MediaFileLauncher(MediaFileActivity mediaFileActivity, e9.d continuation) {
        super(2, continuation);
        this.activity = mediaFileActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        d0_2.A(obj);
        e0.e.C((c0_2) this.scope, null, 0, new CacheStore(this.activity, null), 3);
        return a9.p_2.a;
    }

    /**
     * Each call copies the activity into a new instance and records the scope, so instances never
     * share a scope.
     */
    @Override
    public final e9.d create(Object obj, e9.d continuation) {
        MediaFileLauncher mediaFileLauncher = new MediaFileLauncher(this.activity, continuation);
        mediaFileLauncher.scope = obj;
        return mediaFileLauncher;
    }

    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        return ((MediaFileLauncher) create((c0_2) launchScope, (e9.d) continuation)).invokeSuspend(a9.p_2.a);
    }
}
