package host

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import java.time.Duration

/**
 * Runs the main looper 300 ms of its clock at a time, letting other threads (the stub server's answers, Room)
 * work between the steps, until [done] holds; fails when it does not within a minute of looper time.
 */
fun idleUntil(done: () -> Boolean) {
    repeat(200) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(50)
    }
    assertTrue("condition not met", done())
}

/** Runs the main looper [ms] of its clock in 100 ms steps, letting other threads work between them. */
fun idle(ms: Long = 300) = repeat((ms / 100).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
}

/** What [get] gives once it gives something, running the looper meanwhile; fails after 300 tries. */
fun <T : Any> await(get: () -> T?): T {
    repeat(300) { get()?.let { return it }; idle(100) }
    throw AssertionError("timed out")
}

/** Runs the main looper until the app's HTTP client has sent and answered every call (after 300 ms for a call to start). */
fun awaitRequests() {
    Thread.sleep(300)
    val calls = KoinJavaComponent.get<OkHttpClient>(OkHttpClient::class.java).dispatcher
    idleUntil { calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
}
