/*
 * Gives Robolectric tests a device-like host: a stub API server on the port the app is configured
 * for, started from a fresh copy of its data, and a looper pump that waits on a condition under a
 * wall-clock bound. It also provides a launcher that follows activity starts and a reader of the
 * visible texts. Tests call resetApp, then startServer, then launch, and stop the server in
 * finally.
 */
package com.lornelin.kpoppocket

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.lornelin.kpoppocket.data.AppDatabase
import kotlinx.coroutines.job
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
        // Only the top level of stubs/server, resolved against the working directory, is copied.
        // listFiles returns null when that directory is missing, so the !! throws, and a
        // subdirectory would arrive empty.
        val dir = Files.createTempDirectory("stub-data")
        File("stubs/server").listFiles { f -> !f.name.endsWith(".java") }!!.forEach {
            it.copyTo(dir.resolve(it.name).toFile())
        }
        return dir
    }

    /**
     * The port comes from the app's own api_base_url, so the app reaches the server without any
     * change; a test that edits data passes its own dir.
     */
    fun startServer(dir: Path = dataDir()): StubApiServer =
        StubApiServer(dir).also { it.start(port) }

    /**
     * Each test gets a new app and files: forget the shared database instance, so that a start the test
     * makes builds its own. It is not closed: the test's app may already use it, and after a close and
     * reopen Room's invalidation tracker no longer runs, so the app's lists would stop updating.
     */
    fun resetApp() {
        AppDatabase.instance = null
    }

    /** The bound of every wait: long enough for a slow or busy machine. */
    const val WAIT = 30_000L

    /** Runs the main looper (virtual time) while the app's background threads work, until [until] holds. */
    fun pump(millis: Long = WAIT, until: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // The condition is checked before each round, so a condition that already holds costs no
        // waiting. On timeout pump returns quietly and the caller's assertion reports the failure.
        while (System.currentTimeMillis() < end && !until()) {
            // Each round runs 50 ms of virtual time for the due main-thread work, and the 10 ms
            // real sleep leaves room for the background threads.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // A last idle runs whatever is due now, even after a timeout.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether what [activity] started in its lifecycle scope (the preload, the token's registration) still runs. */
    fun busy(activity: Activity): Boolean =
        (activity as? LifecycleOwner)?.lifecycleScope?.coroutineContext?.job?.children?.any { it.isActive } == true

    /** Whether [activity]'s nav host shows a screen that is laid out. */
    private fun shown(activity: Activity): Boolean = (activity as? FragmentActivity)?.supportFragmentManager
        ?.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment?.view?.isLaidOut == true

    /**
     * Starts the launcher activity and follows each activity it starts, as a phone does, until the
     * one it follows has shown its screen and ended what it started, or [millis] have passed.
     */
    fun launch(millis: Long = WAIT): Activity {
        val context = ApplicationProvider.getApplicationContext<AppController>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
        val info = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(info.packageName, info.name)
        var activity: Activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent)
            .setup().get()
        pump(millis) {
            // nextStartedActivity takes the start off the queue, so each started activity is built
            // once. A launcher that starts MainActivity is replaced by it in that same round.
            val next = shadowOf(activity).nextStartedActivity
            val name = next?.component?.className
            if (name != null) activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
            // The wait ends only when nothing new was started and the followed activity shows a
            // laid-out screen with no active child jobs.
            name == null && shown(activity) && !busy(activity)
        }
        return activity
    }

    /** The texts of the TextViews (buttons included) seen on screen, in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A hidden view, or one with no visible rect, is skipped together with all its
            // children.
            if (!v.isShown || !v.getGlobalVisibleRect(android.graphics.Rect())) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
