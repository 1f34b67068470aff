/*
 * Checks toDaysAgo at the day boundaries, using publish times counted back from now.
 */
package com.lornelin.kpoppocket

import com.lornelin.kpoppocket.utils.toDaysAgo
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DaysAgoTest {
    private fun daysBack(days: Long, hours: Long = 0) = Calendar.getInstance().apply {
        // There are 3,600,000 ms in an hour, so daysBack(3, 1) is 73 hours back, which truncates
        // to 3 days.
        timeInMillis = System.currentTimeMillis() - (days * 24 + hours) * 3_600_000
    }

    @Test
    fun publishDatesReadAsDaysAgo() {
        assertEquals("", (null as Calendar?).toDaysAgo())
        assertEquals("Today", daysBack(0, 23).toDaysAgo())
        assertEquals("1 day ago", daysBack(1, 1).toDaysAgo())
        assertEquals("3 days ago", daysBack(3, 1).toDaysAgo())
    }
}
