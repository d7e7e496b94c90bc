package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ixvovex.backend.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.ByteBuffer

/**
 * The README's start command: runs the app under Robolectric with the backend stand-in, prints the
 * texts on the screen and saves target/screens/start.png. Not a test: the plain test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi") // 540x960 px, the picture's size
class StartApp {

    @Test
    fun start() {
        // Native graphics look up their NIO buffer classes on first use; done first off the main thread, that aborts at random.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        val backend = BackendStub.start(0)
        backend.useAsProxy()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val name = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
            repeat(20) { Thread.sleep(200); idle(300) }
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 540, 960)
            println("Screen of $name:")
            texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/screens/start.png").apply { parentFile!!.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${out.absolutePath}")
        } finally {
            backend.stop()
        }
    }
}
