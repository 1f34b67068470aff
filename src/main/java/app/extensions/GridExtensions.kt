/*
 * Recomputed from the current configuration on each call.
 */
package app.extensions

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Sets the grid's column count from the screen width: one column for each 150 dp, at least one.
 */
fun updateSpanCount(layoutManager: GridLayoutManager, context: Context) {
    // For example, 412 dp gives 412 / 150 = 2 columns, and 120 dp gives 0, which is raised to 1.
    layoutManager.spanCount = maxOf(1, context.resources.configuration.screenWidthDp / 150)
}
