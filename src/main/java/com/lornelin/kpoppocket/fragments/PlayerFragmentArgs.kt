/*
 * Rebuilds the player's Video and Filter from a navigation bundle. Both are required: fromBundle
 * checks video first and throws IllegalArgumentException as soon as either one is absent.
 */
package com.lornelin.kpoppocket.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lornelin.kpoppocket.data.Filter
import com.lornelin.kpoppocket.data.Video

/**
 * The player screen's arguments, read back under the keys ActionMainToPlayer and
 * ActionFilterDetailToPlayer store them with.
 */
data class PlayerFragmentArgs(val video: Video, val filter: Filter) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            // Points the bundle at the app's class loader so that getParcelable can create Video
            // and Filter.
            bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
            val video = bundle.getParcelable<Video>("video")
                ?: throw IllegalArgumentException("Argument \"video\" is missing")
            val filter = bundle.getParcelable<Filter>("filter")
                ?: throw IllegalArgumentException("Argument \"filter\" is missing")
            return PlayerFragmentArgs(video, filter)
        }
    }
}
