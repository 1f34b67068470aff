/*
 * Packs a video and a filter into a Bundle of navigation arguments under the keys "video" and
 * "filter". Each value is stored as Parcelable when its class implements Parcelable, or else as
 * Serializable. A class that implements neither makes toBundle throw.
 */
package app.nav.action

import android.os.Bundle
import android.os.Parcelable
import com.lornelin.kpoppocket.data.Filter
import com.lornelin.kpoppocket.data.Video
import java.io.Serializable

data class ActionFilterDetailToPlayer(val video: Video, val filter: Filter) {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the instance, so the same branch runs on
        // every call. Parcelable wins when a type implements both.
        if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
            result.putParcelable("video", this.video as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Video::class.java)) {
            result.putSerializable("video", this.video as Serializable)
        } else {
            throw UnsupportedOperationException(
                Video::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
            result.putParcelable("filter", this.filter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
            result.putSerializable("filter", this.filter as Serializable)
        } else {
            throw UnsupportedOperationException(
                Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun toString(): String =
        "ActionFilterDetailFragmentToPlayerFragment(video=$video, filter=$filter)"
}
