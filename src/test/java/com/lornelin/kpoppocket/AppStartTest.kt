/*
 * Checks that a second AppController start reopens the same database file and falls back to the
 * system theme when no THEME setting is stored. It also checks that the main screen reads its ad
 * unit and keeps the pager and tabs in step.
 */
package com.lornelin.kpoppocket

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start (database, theme) and the main screen's pager and interstitial. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = ApplicationProvider.getApplicationContext<AppController>()

    /**
     * The default night mode is process-wide, so it is put back after each test.
     */
    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun aSecondStartOpensTheDatabaseAgainAndWithNoStoredThemeFollowsTheSystem() {
        AppHost.resetApp()
        // The first start's theme action has created and read the database.
        AppHost.pump { app.getDatabasePath("kpoppocket-db").exists() }
        // Set to YES first, so the later wait can only pass if the second start changes it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        AppHost.resetApp()
        // A fresh AppController on the same base context opens the same file, and resetApp made it
        // build its own instance.
        val second = AppController().apply { attachBaseContext(app.baseContext) }
        second.onCreate()
        AppHost.pump { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM }
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // The reopened file passes Room's identity check and reads.
        runBlocking(Dispatchers.IO) { assertNull(second.database.settingDao().getSetting("THEME")) }
    }

    @Test
    fun mainScreenAsksForTheKeyResourcesAdUnitAndItsTabsFollowThePagerBothWays() {
        AppHost.resetApp()
        val server = AppHost.startServer()
        try {
            val main = Screens.main(AppHost.launch())
            // Entry 2 of the key resource; the ads stand-in serves none, and nothing fails.
            assertEquals("stand-in-ad-unit", main.interstitialAdID)
            // Null because nothing was loaded: only a successful load hands an ad on.
            assertNull(main.interstitialAd)
            main.binding.pager.currentItem = 1
            AppHost.pump { main.binding.tab.selectedTabPosition == 1 }
            assertEquals(1, main.binding.tab.selectedTabPosition)
            main.binding.tab.getTabAt(0)!!.select()
            AppHost.pump { main.binding.pager.currentItem == 0 }
            assertEquals(0, main.binding.pager.currentItem)
        } finally {
            server.stop()
        }
    }
}
