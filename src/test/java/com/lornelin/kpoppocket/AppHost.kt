package com.lornelin.kpoppocket

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lornelin.kpoppocket.data.AppDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubApiServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * Plays the device for tests and the launcher: the stub API server on the port the app's
 * api_base_url names, a launch from the manifest's MAIN/LAUNCHER intent, and the looper.
 */
object AppHost {
    /** The port of the app's api_base_url setting (this machine). */
    val port: Int
        get() = android.net.Uri.parse(
            ApplicationProvider.getApplicationContext<AppController>().getString(R.string.api_base_url)
        ).port

    /** A copy of stubs/server's data, so a test may edit app_update.json. */
    fun dataDir(): Path {
        val dir = Files.createTempDirectory("stub-data")
        File("stubs/server").listFiles { f -> !f.name.endsWith(".java") }!!.forEach {
            it.copyTo(dir.resolve(it.name).toFile())
        }
        return dir
    }

    fun startServer(dir: Path = dataDir()): StubApiServer =
        StubApiServer(dir).also { it.start(port) }

    /** Each test gets a new app and files: forget the database instance of the last one. */
    fun resetApp() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /** Runs the main looper (virtual time) while the app's background threads work. */
    fun pump(millis: Long = 2000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the launcher activity and follows each activity it starts, as a phone does. */
    fun launch(millis: Long = 4000): Activity {
        val context = ApplicationProvider.getApplicationContext<AppController>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
        val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(info.packageName, info.name)
        var activity: Activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent)
            .setup().get()
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            pump(200)
            val next = shadowOf(activity).nextStartedActivity ?: continue
            val name = next.component?.className ?: continue
            activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
        }
        return activity
    }

    /** The texts of the TextViews (buttons included) seen on screen, in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(android.graphics.Rect())) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
