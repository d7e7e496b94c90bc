package com.ixvovex.best

import android.os.Looper
import com.ixvovex.backend.BackendStub
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper through ms of its clock. */
fun idle(ms: Long = 500) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Lets the app's worker threads finish and runs what they post, until done() holds. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        Thread.sleep(50)
        idle(100)
    }
    assertTrue("timed out", done())
}

/** The backend stand-in, reached through the JVM's proxy setting as the app's requests are. */
object Backend {
    private val stub by lazy { BackendStub.start(0) }

    fun up() = stub.useAsProxy()

    /** Every request fails: the proxy setting points at a port where nothing listens. */
    fun down() {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "1")
    }
}
