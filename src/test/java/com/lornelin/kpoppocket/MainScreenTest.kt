/*
 * Checks the main screen against the stub server's videos.tsv: the Recent tab's order, row texts
 * and back-to-top toggle, and the Popular tab's placeholders and grid width. It also checks that
 * rows open the player with their tab's filter and that the title, settings and fab lead where
 * they should. Screens reaches each part as a user would, through the nav host, the pager's child
 * fragments and the lists' adapters, and waits with AppHost.pump before each check.
 */
package com.lornelin.kpoppocket

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PopularListAdapter
import app.adapters.VideoAdapter
import app.databinding.ToggleButtonBinding
import app.dialogs.AddDialogFragment
import app.nav.action.PopularFragment
import com.lornelin.kpoppocket.data.Video
import com.lornelin.kpoppocket.fragments.MainFragment
import com.lornelin.kpoppocket.fragments.PlayerFragment
import com.lornelin.kpoppocket.fragments.RecentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/** A row of stubs/server/videos.tsv. */
data class Row(val id: String, val title: String, val views: Long, val date: LocalDate) {
    /**
     * Counts from 9:00 local time on the row's date, truncated to whole days as toDaysAgo does.
     */
    val daysAgo: String
        get() = "${TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() -
            date.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())} days ago"
}

/** The app's screens, as a user reaches them from the launcher. */
object Screens {
    /**
     * Skips lines starting with '#', splits on tabs, and reads column 0 as id, 1 as title, 3 as
     * views and 4 as an ISO date; column 2 is not read. The line appended in the recent test gives
     * id nEw2021vid0, 5 views and 2021-12-30.
     */
    fun rows(year: Int): List<Row> = File("stubs/server/videos.tsv").readLines().filter { !it.startsWith("#") }
        .map { it.split("\t") }.map { Row(it[0], it[1], it[3].toLong(), LocalDate.parse(it[4])) }
        .filter { it.date.year == year }

    /**
     * The casts throw when the activity is not a FragmentActivity or has no nav host.
     */
    fun nav(activity: Activity) =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)

    fun current(activity: Activity): Fragment? = nav(activity).childFragmentManager.primaryNavigationFragment

    fun main(activity: Activity) = current(activity) as MainFragment

    /** The pager's tab of [type], once it has its view. */
    fun <T : Fragment> tab(activity: Activity, type: Class<T>): T {
        // The pager may add a tab fragment before its view exists, so only a fragment with a view
        // counts.
        fun made() = main(activity).childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
        AppHost.pump { made() != null }
        // Throws if no such tab had its view within the wait.
        return made()!!
    }

    fun list(fragment: Fragment): RecyclerView = find(fragment.requireView())!!

    /**
     * The search is depth-first and the first RecyclerView found wins; list throws when there is
     * none.
     */
    private fun find(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /**
     * A list whose adapter is not a VideoAdapter reads as empty.
     */
    fun videos(list: RecyclerView): List<Video> = (list.adapter as? VideoAdapter)?.currentList ?: emptyList()

    /** Whether [list]'s rows are laid out for what its adapter holds (one row at least). */
    fun laidOut(list: RecyclerView) = list.childCount > 0 && !list.isLayoutRequested && !list.hasPendingAdapterUpdates()

    /** Waits until [list] holds [count] videos, laid out as rows. */
    fun filled(list: RecyclerView, count: Int): RecyclerView {
        // laidOut needs at least one row, so a wait for an empty list would run to its bound.
        AppHost.pump { videos(list).size == count && laidOut(list) }
        return list
    }

    /** Clicks a row of a tab once it is laid out and waits for the player to load its video and list. */
    fun open(activity: Activity, list: RecyclerView, index: Int): PlayerFragment {
        // childCount counts attached rows only, so index must fall among the rows on screen.
        AppHost.pump { laidOut(list) && list.childCount > index }
        list.getChildAt(index).performClick()
        // Waits for both the player's loaded text and the player's own video list, laid out.
        AppHost.pump { loaded(activity) != "" && (current(activity) as? PlayerFragment)?.binding?.recyclerView?.recyclerView?.let { videos(it).isNotEmpty() && laidOut(it) } == true }
        return player(activity)
    }

    fun player(activity: Activity) = current(activity) as PlayerFragment

    /** The stand-in player's text, "Loaded: <id>". */
    fun loaded(activity: Activity): String =
        ((current(activity) as? PlayerFragment)?.fragment?.view as? TextView)?.text?.toString() ?: ""

    /** Back; the back handler counts on the IO dispatcher, so the looper is run until it lands. */
    fun back(activity: Activity) {
        activity.onBackPressed()
        AppHost.pump { at(activity) == R.id.mainFragment }
    }

    fun at(activity: Activity) = nav(activity).navController.currentDestination?.id
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The expected orders are Recent newest first and Popular by views, each built from the same
     * rows the server serves.
     */
    private val recent2021 = Screens.rows(2021).sortedByDescending { it.date }
    private val popular2020 = Screens.rows(2020).sortedByDescending { it.views }

    /**
     * Works because RecentFragment inflates through DataBindingUtil, which keeps the binding on
     * its root view.
     */
    private fun toggle(activity: Activity) = DataBindingUtil.getBinding<ToggleButtonBinding>(
        Screens.tab(activity, RecentFragment::class.java).requireView())!!.toggleButton

    @Test
    fun recentTabListsTheNewestYearNewestFirstAndTogglesToTheTopWhenItChanged() {
        AppHost.resetApp()
        val dir = AppHost.dataDir()
        val server = AppHost.startServer(dir)
        try {
            val activity = AppHost.launch()
            val list = Screens.filled(Screens.list(Screens.tab(activity, RecentFragment::class.java)), recent2021.size)
            assertEquals(recent2021.map { it.title }, Screens.videos(list).map { it.title })
            val first = recent2021[0]
            // %,d groups digits in the default locale, so 1234567 views reads "1,234,567 views".
            assertEquals(listOf(first.title, "%,d views".format(first.views), first.daysAgo),
                AppHost.texts(list.getChildAt(0)))
            // The first list never sets the changed flag, so the toggle starts hidden.
            assertEquals(View.INVISIBLE, toggle(activity).visibility)

            // The service gets a newer 2021 video; a second start's preload stores it while this screen shows.
            dir.resolve("videos.tsv").toFile().appendText("nEw2021vid0\tNew Act - Last Light M/V\tx\t5\t2021-12-30\n")
            // No resetApp before this launch, so the second start shares the database instance.
            // This screen's list then updates while the new activity stores the row.
            AppHost.launch()
            val button = toggle(activity)
            AppHost.pump { Screens.videos(list).firstOrNull()?.title == "New Act - Last Light M/V" && button.visibility == View.VISIBLE }
            assertEquals("New Act - Last Light M/V", Screens.videos(list)[0].title)
            assertEquals(View.VISIBLE, button.visibility)
            // Scrolls away from the top, so the toggle press has something to undo.
            list.scrollToPosition(4)
            val lm = list.layoutManager as LinearLayoutManager
            AppHost.pump { lm.findFirstVisibleItemPosition() > 0 }
            assertTrue(lm.findFirstVisibleItemPosition() > 0)
            button.performClick()
            // Back at the top, the press has also cleared the flag, so the toggle hides again.
            AppHost.pump { lm.findFirstVisibleItemPosition() == 0 && button.visibility == View.INVISIBLE }
            assertEquals(0, lm.findFirstVisibleItemPosition())
            assertEquals(View.INVISIBLE, button.visibility)
        } finally {
            server.stop()
        }
    }

    @Test
    fun popularTabShowsPlaceholdersUntilItsYearArrivesThenListsItByViewsInAGridAsWideAsTheScreen() {
        AppHost.resetApp()
        val dir = AppHost.dataDir()
        val data = dir.resolve("videos.tsv").toFile()
        // Kept whole so the 2020 rows can be written back later. The rewrite below drops every
        // line holding a tab followed by 2020-, that is, every row dated in 2020.
        val all = data.readText()
        // The service has no 2020 videos yet: the popular tab gets only empty lists.
        data.writeText(all.lines().filter { !it.contains("\t2020-") }.joinToString("\n"))
        val server = AppHost.startServer(dir)
        try {
            val activity = AppHost.launch()
            assertEquals(4, Screens.videos(Screens.filled(Screens.list(Screens.tab(activity, RecentFragment::class.java)), 4)).size)
            val list = Screens.list(Screens.tab(activity, PopularFragment::class.java))
            assertTrue(list.adapter is PopularListAdapter)
            // Six placeholder items fill the list until the year's rows arrive.
            assertEquals(6, list.adapter!!.itemCount)
            assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount) // 320 dp wide

            // The 2020 videos come with a start in landscape (470 dp wide); the shown tab swaps to them.
            data.writeText(all)
            // The land qualifier applies to the next launch, whose screen is 470 dp wide.
            RuntimeEnvironment.setQualifiers("+land")
            val wide = Screens.list(Screens.tab(AppHost.launch(), PopularFragment::class.java))
            // Both the first activity's list and the new one must get the 2020 rows through the
            // shared database.
            AppHost.pump { listOf(list, wide).all { Screens.videos(it).size == popular2020.size } }
            for (l in listOf(list, wide)) assertEquals(popular2020.map { it.title }, Screens.videos(l).map { it.title })
            assertEquals(3, (wide.layoutManager as GridLayoutManager).spanCount)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRowOfEitherTabOpensThePlayerForItsVideoWithTheTabsFilter() {
        AppHost.resetApp()
        val server = AppHost.startServer()
        try {
            val activity = AppHost.launch()
            val tabs = Screens.main(activity).binding.tab
            assertEquals(listOf("Recent", "Popular"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
            var player = Screens.open(activity, Screens.filled(Screens.list(Screens.tab(activity, RecentFragment::class.java)), recent2021.size), 1)
            assertEquals(recent2021[1].title, player.binding.titleText.text.toString())
            // RecentFragment's Filter("2021") travels with the click into the player.
            assertEquals("2021", player.filter.type)
            Screens.back(activity)

            Screens.main(activity).binding.tab.getTabAt(1)!!.select()
            // Selecting a tab moves the pager, which is checked before its list is read.
            AppHost.pump { Screens.main(activity).binding.pager.currentItem == 1 }
            assertEquals(1, Screens.main(activity).binding.pager.currentItem)
            player = Screens.open(activity, Screens.filled(Screens.list(Screens.tab(activity, PopularFragment::class.java)), popular2020.size), 1)
            assertEquals(popular2020[1].title, player.binding.titleText.text.toString())
            assertEquals("TYPE_POPULAR", player.filter.type)
            Screens.back(activity)
            // The player set its excluded video on the tab's filter; back on the tab, all its videos show.
            assertEquals(popular2020.map { it.title },
                Screens.videos(Screens.filled(Screens.list(Screens.tab(activity, PopularFragment::class.java)), popular2020.size)).map { it.title })
        } finally {
            server.stop()
        }
    }

    @Test
    fun titleSettingsAndFabOpenSearchSettingsAndTheFilterDialog() {
        AppHost.resetApp()
        val server = AppHost.startServer()
        try {
            val activity = AppHost.launch()
            // Each entry point is clicked from the main screen and left with back before the next
            // one.
            for ((view, screen) in listOf(Screens.main(activity).binding.title to R.id.searchFragment,
                    Screens.main(activity).binding.settings to R.id.settingsFragment)) {
                view.performClick()
                AppHost.pump { Screens.at(activity) == screen }
                assertEquals(screen, Screens.at(activity))
                Screens.back(activity)
                assertEquals(R.id.mainFragment, Screens.at(activity))
            }
            Screens.main(activity).binding.fab.performClick()
            // The dialog is added to the activity's own fragment manager, not to the nav host's.
            AppHost.pump { (activity as FragmentActivity).supportFragmentManager.fragments.any { it is AddDialogFragment && it.isVisible } }
            assertTrue((activity as FragmentActivity).supportFragmentManager.fragments.any { it is AddDialogFragment && it.isVisible })
        } finally {
            server.stop()
        }
    }
}
