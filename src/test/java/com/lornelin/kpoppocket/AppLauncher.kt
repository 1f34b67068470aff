/*
 * Runs the app once as a user would see it: the stub server, a launch, and a wait for the Recent
 * rows when the main screen shows. It then prints the visible texts and writes a PNG of the
 * window.
 */
package com.lornelin.kpoppocket

import android.graphics.Bitmap
import android.graphics.Canvas
import com.lornelin.kpoppocket.activities.MainActivity
import com.lornelin.kpoppocket.fragments.MainFragment
import com.lornelin.kpoppocket.fragments.RecentFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app (README: `mvn -q test -Dtest=AppLauncher`): the stub API server, then the
 * launcher activity; prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        AppHost.resetApp()
        val server = AppHost.startServer()
        try {
            // launch follows any start from the launcher. The Recent wait below runs only on
            // MainActivity and ends early if the current screen is not the main one, as on an
            // update screen.
            val activity = AppHost.launch()
            // The main screen's Recent rows come with the preload: the texts are read once they are laid out.
            if (activity is MainActivity) AppHost.pump {
                (Screens.current(activity) !is MainFragment) || Screens.laidOut(Screens.list(Screens.tab(activity, RecentFragment::class.java)))
            }
            val root = activity.window.decorView
            println("Screen: ${activity.javaClass.simpleName}")
            AppHost.texts(root).forEach { println("  $it") }
            // NATIVE graphics mode lets draw produce real pixels. The quality value of 100 has no
            // effect on PNG, which is lossless.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory; the target folder must exist or
            // FileOutputStream throws.
            val file = File("target/screen.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("PNG: ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
