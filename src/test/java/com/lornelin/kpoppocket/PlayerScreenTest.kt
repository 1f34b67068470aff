/*
 * Opens the second video of the Recent tab's 2021 list in PlayerFragment and checks what the
 * player loads, shows and lists. It also checks how a click in the player's list swaps the video
 * in place, how back presses count toward the review flow, and how rotation restores the screen.
 * Each test gets a fresh app, a stub server and a launched activity in start(); stop() shuts the
 * server afterwards. Expected rows come from Screens.rows(2021), sorted newest first.
 */
package com.lornelin.kpoppocket

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.review.ReviewManager
import com.lornelin.kpoppocket.fragments.PlayerFragment
import com.lornelin.kpoppocket.fragments.RecentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubApiServer

@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    /**
     * Sorted newest first, so index 1 is the row at position 1, the one openSecondRecent opens.
     */
    private val recent2021 = Screens.rows(2021).sortedByDescending { it.date }
    private lateinit var server: StubApiServer
    private lateinit var activity: Activity

    @Before
    fun start() {
        AppHost.resetApp()
        server = AppHost.startServer()
        activity = AppHost.launch()
    }

    @After
    fun stop() = server.stop()

    /**
     * Asks for the tab's list filled to all 2021 rows before opening position 1, so the click
     * lands on a bound row.
     */
    private fun openSecondRecent(): PlayerFragment =
        Screens.open(activity, Screens.filled(Screens.list(Screens.tab(activity, RecentFragment::class.java)), recent2021.size), 1)

    /**
     * The video ids in the player's own list, in the order shown.
     */
    private fun others(player: PlayerFragment) = Screens.videos(player.binding.recyclerView.recyclerView).map { it.videoId }

    /**
     * Checks the loaded id, the title, the view count with grouping (12345 becomes "12,345 views")
     * and the days-ago text. It also checks that the list holds every 2021 id except the playing
     * one, in the same order.
     */
    private fun assertPlaying(player: PlayerFragment, row: Row) {
        assertEquals("Loaded: ${row.id}", Screens.loaded(activity))
        assertEquals(listOf(row.title, "%,d views".format(row.views), row.daysAgo),
            with(player.binding) { listOf(titleText, viewCountText, dateText).map { it.text.toString() } })
        assertEquals(recent2021.map { it.id } - row.id, others(player))
    }

    @Test
    fun playerLoadsTheOpenedVideoAndListsTheOtherVideosOfItsFilter() {
        assertPlaying(openSecondRecent(), recent2021[1])
    }

    @Test
    fun aClickInThePlayersListPlaysThatVideoInPlaceAndRelistsWithoutIt() {
        val player = openSecondRecent()
        // The player's first listed row, looked up among the expected rows to get its title, views
        // and date.
        val next = recent2021.first { it.id == others(player)[0] }
        player.binding.recyclerView.recyclerView.getChildAt(0).performClick()
        // Waits until the clicked id is loaded and the list is rebuilt without it; a size of 3 is
        // the four 2021 rows minus the one playing.
        AppHost.pump { Screens.loaded(activity) == "Loaded: ${next.id}" && next.id !in others(player) && others(player).size == 3 }
        assertPlaying(player, next)
    }

    @Test
    fun everyThirdBackLaunchesTheReviewFlowAndEachBackLandsOnTheMainScreen() {
        // Launch counts 1, 2, 3, then 1 again: the review flow runs on every third back only.
        for (round in 1..6) {
            openSecondRecent()
            // The launch count before going back, so the difference shows whether this back
            // launched the review flow.
            val before = ReviewManager.getLaunchCount()
            Screens.back(activity)
            assertEquals(R.id.mainFragment, Screens.at(activity))
            // Rounds 3 and 6 each add one launch; every other round adds none.
            assertEquals("round $round", if (round % 3 == 0) 1 else 0, ReviewManager.getLaunchCount() - before)
        }
    }

    @Test
    fun inLandscapeThePlayerFillsTheScreenAndTheOtherViewsHide() {
        openSecondRecent()
        // Landscape first, then back to portrait; each change takes effect by recreating the
        // activity from its saved state.
        for (qualifiers in listOf("+land", "+port")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            activity = recreate(activity)
            // Waits for the recreated activity's player to load a video and fill its list.
            AppHost.pump { Screens.loaded(activity) != "" && others(Screens.player(activity)).isNotEmpty() }
            val player = Screens.player(activity)
            // The restored player fragment is used again, not joined by a second one.
            assertEquals(1, player.childFragmentManager.fragments.size)
            val params = player.binding.framePlayer.layoutParams
            val land = qualifiers == "+land"
            // Made anew, the player starts its video and list without the enter transition.
            assertPlaying(player, recent2021[1])
            // Landscape stretches the player frame to full height and hides the title and list;
            // portrait wraps the frame and shows both.
            assertEquals(if (land) MATCH_PARENT else WRAP_CONTENT, params.height)
            assertEquals(!land, player.binding.titleText.isShown)
            assertEquals(!land, player.binding.recyclerView.recyclerView.isShown)
        }
    }

    /** Rotation: the activity is made anew from its saved state. */
    private fun recreate(old: Activity): Activity {
        // Set by the callback when an activity is created after registration, which is the
        // recreated one.
        var made: Activity? = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { made = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        }
        app.registerActivityLifecycleCallbacks(callbacks)
        old.recreate()
        AppHost.pump { made != null }
        // Unregistered before returning, so callbacks from earlier calls do not pile up on the
        // application.
        app.unregisterActivityLifecycleCallbacks(callbacks)
        return made!!
    }
}
