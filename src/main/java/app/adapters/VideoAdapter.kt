/*
 * Lists Video items as item_video rows and routes taps. With a filter, a tap navigates to the
 * player, choosing the action and argument class from the hosting fragment's type and passing the
 * thumbnail as a shared element; with a null filter it calls VideoClickListener.onVideoClick
 * instead. The same filter is bound into every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemVideoBinding
import app.nav.action.ActionFilterDetailToPlayer
import app.nav.action.ActionMainToPlayer
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.Filter
import com.lornelin.kpoppocket.data.Video
import com.lornelin.kpoppocket.fragments.FilterDetailFragment
import com.lornelin.kpoppocket.fragments.SearchFragment

/**
 * Rows of videos (item_video). Given a filter, a row click opens the player with the row's thumbnail
 * as shared element; without one (the player's own list) the click goes to the listener.
 */
class VideoAdapter(
    private val fragment: Fragment,
    private val listener: VideoClickListener,
    private val filter: Filter? = null
) : ListAdapter<Video, VideoAdapter.ViewHolder>(diffCallback) {

    /**
     * Every method has an empty default, so an implementer overrides only the callbacks it needs;
     * this adapter itself calls only onVideoClick.
     */
    interface VideoClickListener {
        fun onVideoClick(position: Int, video: Video) {}
        fun onLoadMore() {}
        fun onRefresh() {}
        fun scrollToPosition(position: Int, video: Video) {}
    }

    class ViewHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_video, parent, false)
        )
        /**
         * Set once per holder, the listener reads the position at tap time, so a recycled holder
         * reports the row it shows now.
         */
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A tap can arrive after the row was removed, when the position is NO_POSITION and
            // getItem would throw.
            if (position != RecyclerView.NO_POSITION) {
                onClick(position, getItem(position), holder.binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVideo(getItem(position))
        holder.binding.setFilter(filter)
        holder.binding.executePendingBindings()
    }

    private fun onClick(position: Int, video: Video, binding: ItemVideoBinding) {
        if (filter == null) {
            listener.onVideoClick(position, video)
            return
        }
        // The player's thumbnail gets the same transition name from the same video and filter.
        val extras = FragmentNavigatorExtras(binding.thumbnail to binding.thumbnail.transitionName)
        // FilterDetailFragment gets its own action and argument class; SearchFragment and any
        // other host build ActionMainToPlayer and differ only in the action id.
        val (action, args) = when (fragment) {
            is FilterDetailFragment ->
                R.id.action_filterDetailFragment_to_playerFragment to ActionFilterDetailToPlayer(video, filter).toBundle()
            is SearchFragment ->
                R.id.action_searchFragment_to_playerFragment to ActionMainToPlayer(video, filter).toBundle()
            else ->
                R.id.action_mainFragment_to_playerFragment to ActionMainToPlayer(video, filter).toBundle()
        }
        fragment.findNavController().navigate(action, args, null, extras)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Video>() {
            // Rows are matched by videoId, so a video whose title or count changes is updated in
            // place rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: Video, newItem: Video) = oldItem.videoId == newItem.videoId

            override fun areContentsTheSame(oldItem: Video, newItem: Video) = oldItem == newItem
        }
    }
}
