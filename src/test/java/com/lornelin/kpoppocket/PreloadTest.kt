/*
 * Checks how MainRepository's preload fills the database with each year's videos and that year's
 * modification date from the stub server. One test launches MainActivity and compares the stored
 * rows with the sample TSV file. The other calls getPreloadFromService directly. It checks that a
 * fresh install with no service stores nothing, that only a year whose stored date differs is
 * downloaded again, and that a stopped service leaves the stored data in place.
 */
package com.lornelin.kpoppocket

import androidx.test.core.app.ApplicationProvider
import app.api.ApiService
import app.repository.MainRepository
import com.lornelin.kpoppocket.activities.MainActivity
import com.lornelin.kpoppocket.data.AppDatabase
import com.lornelin.kpoppocket.data.DateModify
import com.lornelin.kpoppocket.data.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Calendar

/** MainActivity's preload of each year's videos and modification date. */
@RunWith(RobolectricTestRunner::class)
class PreloadTest {
    /**
     * The keys that dates are stored under: one per year, plus a single key for the oldest range.
     */
    private val years = listOf("2021", "2020", "2019", "2018", "2017", "2016", "2015", "2014", "2013", "2008_2012")
    private val app get() = ApplicationProvider.getApplicationContext<AppController>()
    private val db: AppDatabase get() = app.database
    /** Room refuses the main (test) thread. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
    /**
     * A new repository for each call, over the same database, with an API client built from the
     * app context.
     */
    private fun repository() = MainRepository(ApiService.create(app), db)

    /** video_id -> publish year of the stored videos. */
    private fun stored(): Map<String, Int> = db.query("SELECT video_id, published_at FROM video", null).use { c ->
        generateSequence { if (c.moveToNext()) c else null }.associate {
            // Each row maps its id to the year of published_at, read as epoch milliseconds in the
            // default time zone. The sequence ends when moveToNext returns false.
            it.getString(0) to Calendar.getInstance().apply { timeInMillis = it.getLong(1) }.get(Calendar.YEAR)
        }
    }

    /**
     * Reads the title of the row with this id; moveToFirst assumes that row exists.
     */
    private fun title(id: String) = db.query("SELECT title FROM video WHERE video_id = ?", arrayOf(id))
        .use { it.moveToFirst(); it.getString(0) }

    /**
     * Reinserts the row with its title set to "changed", keeping its publish time. A later preload
     * that rewrites the year's rows replaces this title.
     */
    private fun retitle(id: String) = db.query("SELECT * FROM video WHERE video_id = ?", arrayOf(id)).use {
        it.moveToFirst()
        val at = Calendar.getInstance().apply { timeInMillis = it.getLong(it.getColumnIndex("published_at")) }
        // Columns 2 and 3 are copied by position, so this depends on the table's column order.
        db.videoInsertDao().insert(listOf(Video(id, "changed", it.getString(2), it.getLong(3), at)))
    }

    @Test
    fun mainActivityStoresEveryYearsVideosAndDate() {
        AppHost.resetApp()
        val server = AppHost.startServer()
        try {
            val activity = AppHost.launch()
            assertTrue(activity is MainActivity)
            // Waits until the 2008_2012 date is stored before comparing anything.
            AppHost.pump { io { db.dateModifyDao().getDateModify("2008_2012") } != null }
            // Maps each sample id to the first four characters of column 4 as a year; lines
            // starting with # are skipped.
            val sample = File("stubs/server/videos.tsv").readLines().filter { !it.startsWith("#") }
                .associate { it.split("\t").let { r -> r[0] to r[4].take(4).toInt() } }
            // The sample covers every year from 2008 to 2021, so every key in years has rows.
            assertEquals((2008..2021).toSet(), sample.values.toSet())
            io {
                assertEquals(sample, stored())
                // Each stored date equals what the API returns for that year.
                for (year in years) assertEquals(repository().api.getDateModify(year), db.dateModifyDao().getDateModify(year))
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun onlyChangedYearsReloadAndAFailingServiceKeepsStoredYears() = io {
        AppHost.resetApp()
        // Fresh install, no service: false, nothing stored.
        assertFalse(repository().getPreloadFromService())
        // With no service, the preload returns false and stores neither videos nor dates.
        assertEquals(0, stored().size)
        assertEquals(null, db.dateModifyDao().getDateModify("2021"))

        val server = AppHost.startServer()
        try {
            assertTrue(repository().getPreloadFromService())
            val ids = stored().entries.groupBy({ it.value }, { it.key })
            val same = ids.getValue(2021)[0]
            val changed = ids.getValue(2015)[0]
            // Both rows get a local title change. The 2015 date is then made stale, so only 2015
            // differs from the server.
            retitle(same)
            retitle(changed)
            db.dateModifyDao().insert(DateModify("2015", "old"))
            // The request count before the second preload, so only that preload's requests are
            // checked.
            val served = server.requests().size
            assertTrue(repository().getPreloadFromService())
            // Only the year whose date differs is downloaded again.
            assertEquals(listOf("/videos?year=2015"), server.requests().drop(served).filter { it.startsWith("/videos") })
            // The 2021 row keeps its local change because its year was not reloaded; the 2015 row
            // gets the server's title back.
            assertEquals("changed", title(same))
            assertTrue(title(changed) != "changed")
            assertEquals(db.dateModifyDao().getDateModify("2015"), repository().api.getDateModify("2015"))
        } finally {
            server.stop()
        }
        // Service stopped after a preload: the stored dates stand in, nothing is downloaded or lost.
        val before = stored()
        // After the server stops, a retitled row survives a preload that still returns true: the
        // stored dates stand, and nothing is deleted.
        val changed = before.keys.first()
        retitle(changed)
        assertTrue(repository().getPreloadFromService())
        assertEquals(before, stored())
        assertEquals("changed", title(changed))
    }
}
