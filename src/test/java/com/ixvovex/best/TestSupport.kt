package com.ixvovex.best

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovex.backend.BackendStub
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each test runs in a new App; ARouter keeps its context in static fields, so it is released after
 * each test and the next App's start sets it up again.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application = RuntimeEnvironment.getApplication()

    init {
        Backend.down() // no request leaves the machine unless a test starts the stand-in
    }

    /** The activity started last, checked by class; it is taken off the list. */
    fun assertStarted(cls: Class<*>): Intent {
        idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return intent
    }

    /** Stores the user's phone where the app keeps the logged-in user. */
    fun login(phone: Long = 13800000000L) {
        SPUtils.put(app, SPKeys.getUserInfoKey(app), phone)
    }

    @After
    fun releaseRouter() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }
}

/** Runs the main looper through ms of its clock. */
fun idle(ms: Long = 500) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The views shown under view, itself first, in layout order. */
fun views(view: View): List<View> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
    else -> listOf(view)
}

/** The texts shown under view, in layout order. */
fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** The shown TextView under view with this text. */
fun find(view: View, text: String): TextView = views(view).filterIsInstance<TextView>().first { it.text.toString() == text }

/** Binds item position of list's adapter to a new holder and taps it, as the list does; gives the item's view. */
fun tap(list: RecyclerView, position: Int): View {
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    holder.itemView.performClick()
    return holder.itemView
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
