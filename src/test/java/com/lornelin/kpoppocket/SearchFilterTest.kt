/*
 * Walks through the search screen and the FAB's filter dialog against the stub server, checking
 * every list against rows read from the sample TSV file. Helpers find the nav host's shown
 * fragment, read a RecyclerView's ListAdapter items, wait for a fragment type, open a row in the
 * player, and press the toolbar's up button. Each test chains these from the main screen to a
 * list, the player, back, and up. setUp gives each test a fresh app and server; tearDown stops the
 * server. The last test checks Filter's mask constructor directly.
 */
package com.lornelin.kpoppocket

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AddDialogFragment
import com.lornelin.kpoppocket.data.Filter
import com.lornelin.kpoppocket.data.Video
import com.lornelin.kpoppocket.fragments.FilterDetailFragment
import com.lornelin.kpoppocket.fragments.PlayerFragment
import com.lornelin.kpoppocket.fragments.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubApiServer
import java.io.File

/** The search screen (from the main screen's title) and the FAB's filters, on the stub server's sample data. */
@RunWith(RobolectricTestRunner::class)
class SearchFilterTest {
    private lateinit var server: StubApiServer

    @Before
    fun setUp() {
        AppHost.resetApp()
        server = AppHost.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** The sample rows (stubs/server/videos.tsv): id, title, views, year. */
    private val samples = File("stubs/server/videos.tsv").readLines().filter { !it.startsWith("#") }
        .map { it.split("\t") }.map { Sample(it[0], it[1], it[3].toLong(), it[4].take(4).toInt()) }

    /**
     * One sample row: the id from column 0, the title from column 1, the views from column 3, and
     * the year as the first four characters of column 4. Column 2 is not read.
     */
    data class Sample(val id: String, val title: String, val views: Long, val year: Int)

    /**
     * The nav host's primary navigation fragment; the !! fail at once if the host or its current
     * screen is missing.
     */
    private fun shown(a: FragmentActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The cast is unchecked, so T must match the adapter's item type: Video for video lists,
     * Filter for the dialog.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> items(list: RecyclerView) = (list.adapter as ListAdapter<T, *>).currentList

    private fun ids(list: RecyclerView) = items<Video>(list).map { it.videoId }

    /** Waits until the shown fragment is a [T] with its view. */
    private inline fun <reified T : Fragment> await(a: FragmentActivity): T {
        AppHost.pump { (shown(a) as? T)?.view != null }
        return shown(a) as T
    }

    /** Clicks the toolbar's up button and waits for the main screen. */
    private fun up(toolbar: ViewGroup) {
        // The controller is found before the click so the wait can read its destination. The up
        // button is the toolbar's first ImageButton child.
        val nav = Navigation.findNavController(toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        AppHost.pump { nav.currentDestination?.id == R.id.mainFragment }
    }

    /** Clicks the row of [id] once it is laid out and waits for the player; returns it once its list is there. */
    private fun openPlayer(a: FragmentActivity, list: RecyclerView, id: String): PlayerFragment {
        // Waits for a finished layout with a view holder at the id's position. indexOf gives -1
        // for an absent id, and no holder is found at -1.
        AppHost.pump { !list.isLayoutRequested && list.findViewHolderForAdapterPosition(ids(list).indexOf(id)) != null }
        list.findViewHolderForAdapterPosition(ids(list).indexOf(id))!!.itemView.performClick()
        val player = await<PlayerFragment>(a)
        // The player is returned only once its own list has items; a null adapter counts as zero.
        AppHost.pump { player.binding.recyclerView.recyclerView.adapter?.itemCount ?: 0 > 0 }
        return player
    }

    @Test
    fun searchFromTitle() {
        val a = AppHost.launch() as FragmentActivity
        // The title view opens the search screen.
        a.findViewById<View>(R.id.title).performClick()
        val search = await<SearchFragment>(a)
        val list = search.binding.recyclerView.recyclerView
        val query = search.binding.query
        // Sets the query and waits until the list holds count items, since the list changes after
        // the text does.
        fun type(text: String, count: Int) {
            query.setText(text)
            AppHost.pump { items<Video>(list).size == count }
        }
        // The empty query of a new screen lists what title LIKE '%%' gives: every stored video.
        AppHost.pump { items<Video>(list).size == samples.size }
        assertEquals(samples.map { it.id }.toSet(), ids(list).toSet())
        // Expected order for "Moon" is newest year first; the sample has three matches.
        val moon = samples.filter { it.title.contains("Moon") }.sortedByDescending { it.year }
        assertEquals(3, moon.size)
        type("Moon", 3)
        assertEquals(moon.map { it.id }, ids(list))
        // A query with no match empties the list, and clearing the query lists every video again.
        type("zzz", 0)
        assertEquals(emptyList<String>(), ids(list))
        type("", samples.size)
        assertEquals(samples.size, ids(list).size)
        type("Moon", 3)
        // Opens the middle Moon result. The player's arguments carry that video and a SEARCH
        // filter, and its list holds the other two in search order.
        val player = openPlayer(a, list, moon[1].id)
        assertEquals(moon[1].id, player.requireArguments().getParcelable<Video>("video")!!.videoId)
        assertEquals("SEARCH", player.requireArguments().getParcelable<Filter>("filter")!!.type)
        assertEquals(listOf(moon[0].id, moon[2].id), ids(player.binding.recyclerView.recyclerView))
        // Back returns to the search screen with the Moon results still listed.
        a.onBackPressedDispatcher.onBackPressed()
        val back = await<SearchFragment>(a)
        assertEquals(moon.map { it.id }, ids(back.binding.recyclerView.recyclerView))
        up(back.binding.toolbar)
        assertEquals(R.id.mainFragment, Navigation.findNavController(a, R.id.nav_host).currentDestination!!.id)
    }

    @Test
    fun filtersFromFab() {
        val a = AppHost.launch() as FragmentActivity
        /** FAB -> the dialog's eleven filters; picks [label]; returns its screen once its list holds [count]. */
        fun pick(label: String, count: Int): FilterDetailFragment {
            a.findViewById<View>(R.id.fab).performClick()
            // The dialog is a fragment of the activity's own manager; the wait lasts until its
            // view exists.
            AppHost.pump { a.supportFragmentManager.fragments.any { it is AddDialogFragment && it.view != null } }
            val root = a.supportFragmentManager.fragments.first { it is AddDialogFragment }.requireView() as ViewGroup
            // The list is the first RecyclerView among the dialog root's direct children.
            val list = (0 until root.childCount).map(root::getChildAt).first { it is RecyclerView } as RecyclerView
            AppHost.pump { list.childCount > 0 }
            val labels = items<Filter>(list).map { it.name }
            assertEquals(listOf("All Time", "2021", "2020", "2019", "2018", "2017", "2016", "2015", "2014", "2013", "2008-2012"), labels)
            // Scrolls so the picked label's row is bound before it is clicked, since later labels
            // may lie off screen.
            list.scrollToPosition(labels.indexOf(label))
            AppHost.pump { list.findViewHolderForAdapterPosition(labels.indexOf(label)) != null }
            list.findViewHolderForAdapterPosition(labels.indexOf(label))!!.itemView.performClick()
            val detail = await<FilterDetailFragment>(a)
            // Waits until the detail list reaches count and the dialog is dismissed.
            AppHost.pump { items<Video>(detail.binding.recyclerView.recyclerView).size == count && a.supportFragmentManager.fragments.none { it is AddDialogFragment } }
            assertTrue(a.supportFragmentManager.fragments.none { it is AddDialogFragment })
            assertEquals(label, detail.binding.titleText.text.toString())
            return detail
        }
        // videos.tsv is in date order: a year's list, newest first, is its rows reversed.
        val of2019 = samples.filter { it.year == 2019 }.reversed()
        var detail = pick("2019", of2019.size)
        var list = detail.binding.recyclerView.recyclerView
        assertEquals(of2019.map { it.id }, ids(list))
        // Opens the newest 2019 video; the player lists the rest of that year without it.
        val player = openPlayer(a, list, of2019[0].id)
        assertEquals(of2019[0].id, player.requireArguments().getParcelable<Video>("video")!!.videoId)
        assertEquals(of2019.drop(1).map { it.id }, ids(player.binding.recyclerView.recyclerView))
        a.onBackPressedDispatcher.onBackPressed()
        detail = await<FilterDetailFragment>(a)
        // The player left its video out of the same filter object; the list behind it keeps all four.
        assertEquals(of2019.map { it.id }, ids(detail.binding.recyclerView.recyclerView))
        up(detail.binding.toolbar)

        // The 2008-2012 label covers rows from five years, listed newest first, which is the file
        // order reversed.
        val range = samples.filter { it.year in 2008..2012 }
        detail = pick("2008-2012", range.size)
        assertEquals(range.map { it.id }.reversed(), ids(detail.binding.recyclerView.recyclerView))
        up(detail.binding.toolbar)

        // All Time is ordered by views, highest first, so the first laid-out row shows the
        // most-viewed title.
        detail = pick("All Time", samples.size)
        list = detail.binding.recyclerView.recyclerView
        AppHost.pump { Screens.laidOut(list) }
        assertEquals(samples.sortedByDescending { it.views }.map { it.id }, ids(list))
        assertEquals(samples.maxByOrNull { it.views }!!.title, AppHost.texts(list.getChildAt(0))[0])
        up(detail.binding.toolbar)
        assertEquals(R.id.mainFragment, Navigation.findNavController(a, R.id.nav_host).currentDestination!!.id)
    }

    /** The default-values constructor blanks the values whose bit is set and keeps the others it is given. */
    @Test
    fun filterKeepsTheValuesItIsGiven() {
        // 12 is 4 + 8, the bits of the third and fourth values, which become empty strings; 0 sets
        // no bit and keeps all four values.
        assertEquals(Filter("2019", "2019", "abc", "moon"), Filter("2019", "2019", "abc", "moon", 0))
        assertEquals(Filter("2019", "2019", "", ""), Filter("2019", "2019", "abc", "moon", 12))
    }
}
