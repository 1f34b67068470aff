/*
 * Drives the launch check against the stub server. With no server the launcher stays, and with one
 * it starts MainActivity carrying the service's AppUpdate. Edits to a copied app_update.json then
 * move the launch between the main screen, an optional or forced update screen, and a maintenance
 * screen with retry.
 */
package com.lornelin.kpoppocket

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import com.lornelin.kpoppocket.activities.LaunchActivity
import com.lornelin.kpoppocket.activities.MainActivity
import com.lornelin.kpoppocket.data.AppUpdate
import com.lornelin.kpoppocket.fragments.AppUpdateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launch check and the app update / maintenance screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchCheckTest {
    private fun destination(a: Activity) = Navigation.findNavController(a, R.id.nav_host).currentDestination?.id
    /**
     * False when the view is missing as well as when it is hidden.
     */
    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id)?.isShown == true

    @Test
    fun launchStartsMainActivityWithTheUpdateOnlyWhenTheServiceAnswers() {
        AppHost.resetApp()
        // No server, so a short bound, since the launcher never reaches a state that launch waits
        // for.
        val stays = AppHost.launch(3000)
        assertTrue(stays is LaunchActivity)
        assertFalse(stays.isFinishing)
        // Nothing was started after launch returned either; launch itself would have followed any
        // earlier start.
        assertNull(shadowOf(stays).nextStartedActivity)

        val server = AppHost.startServer()
        try {
            val main = AppHost.launch()
            assertTrue(main is MainActivity)
            assertEquals(10, main.intent.getParcelableExtra<AppUpdate>("EXTRA_APP_UPDATE")!!.versionCode)
        } finally {
            server.stop()
        }
    }

    @Test
    fun updateScreenFollowsTheServicesAppUpdate() {
        AppHost.resetApp()
        val dir = AppHost.dataDir()
        val file = dir.resolve("app_update.json").toFile()
        val base = file.readText()
        // Each call rewrites the file from the base text, so earlier overrides do not carry over.
        // That is why the forced case repeats version_code 11 and why the maintenance case runs
        // with the base version code. Only keys written as "key":value with no space after the
        // colon are replaced, and a key missing from the base is not added.
        fun set(vararg kv: Pair<String, Any>) = file.writeText(kv.fold(base) { s, (k, v) ->
            s.replace(Regex("\"$k\":(\\d+|\"[^\"]*\")"), "\"$k\":" + if (v is String) "\"$v\"" else "$v")
        })
        val server = AppHost.startServer(dir)
        try {
            assertEquals(R.id.mainFragment, destination(AppHost.launch()))

            set("version_code" to 11)
            var a = AppHost.launch()
            // A version code of 11 in the answer sends the launch to the update screen, which the
            // base answer did not.
            assertEquals(R.id.appUpdateFragment, destination(a))
            assertEquals(
                listOf("New version available", "A new version of the app is available. Please update to keep using it.",
                    "Update", "Close"), AppHost.texts(a.window.decorView)
            )
            a.findViewById<View>(R.id.updateButton).performClick()
            val store = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.lornelin.kpoppocket", store.dataString)
            // The update is not forced, so this button lets the user go on to the main screen.
            a.findViewById<View>(R.id.retryButton).performClick()
            AppHost.pump { destination(a) == R.id.mainFragment }
            assertEquals(R.id.mainFragment, destination(a))

            set("version_code" to 11, "force_update" to 1)
            a = AppHost.launch()
            assertTrue(shown(a, R.id.updateButton))
            assertFalse(shown(a, R.id.retryButton))

            set("maintenance" to 1)
            a = AppHost.launch()
            assertEquals(listOf("Under maintenance", "The service is being updated. Please try again later.", "Retry"),
                AppHost.texts(a.window.decorView))
            // Still in maintenance on Retry: the screen stays with the service's latest texts.
            set("maintenance" to 1, "maintenance_title" to "Still updating")
            // In maintenance the update button is the retry. The title was edited first so that
            // the retry's answer carries it.
            a.findViewById<View>(R.id.updateButton).performClick()
            val fragment = (a as MainActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments[0] as AppUpdateFragment
            // Applies the pending binding changes now, so the loading state can be checked before
            // the answer arrives.
            fragment.binding.executePendingBindings()
            assertTrue(shown(a, R.id.progressBar))
            assertFalse(shown(a, R.id.updateButton))
            AppHost.pump { shown(a, R.id.updateButton) }
            assertEquals(listOf("Still updating", "The service is being updated. Please try again later.", "Retry"),
                AppHost.texts(a.window.decorView))
            assertFalse(shown(a, R.id.progressBar))

            set("maintenance" to 0)
            a.findViewById<View>(R.id.updateButton).performClick()
            AppHost.pump { destination(a) == R.id.mainFragment }
            assertEquals(R.id.mainFragment, destination(a))
        } finally {
            server.stop()
        }
    }
}
