/*
 * Keeps one mutable Filter shared by the adapter and the view model. onCreate hands it over once,
 * each edit of the query field rewrites its fields and hands the same object over again, and the
 * observed videos replace the adapter's list.
 */
package com.lornelin.kpoppocket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.adapters.VideoAdapter
import app.databinding.SearchBinding
import app.factory.ViewModelFactory
import app.viewmodels.VideoListViewModel
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.Filter

/**
 * Lists the stored videos whose title contains the typed query; a click opens the player with
 * the search filter.
 */
class SearchFragment : Fragment(), VideoAdapter.VideoClickListener {

    private val viewModel: VideoListViewModel by viewModels { ViewModelFactory(requireActivity(), this) }

    // One filter for the screen: the query field writes into it, and the list hands it to the player.
    private val filter = Filter("SEARCH", "", "", "")
    /**
     * Built with the same filter object, so a clicked row passes the player the query as it stands
     * at that moment.
     */
    private val adapter = VideoAdapter(this, this, filter)

    lateinit var binding: SearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so a return from the player, which rebuilds
        // only the view, does not hand the filter over again.
        viewModel.setFilter(filter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<SearchBinding>(inflater, R.layout.fragment_search, container, false)
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(NavigateUpClickListener.INSTANCE)
        binding.recyclerView.recyclerView.adapter = adapter
        binding.query.doAfterTextChanged {
            // The text restored on coming back from the player is the same query: nothing to do.
            if (filter.query != it.toString()) {
                filter.query = it.toString()
                // The player excludes its video from this filter; a new query lists every match.
                filter.excludedVideoId = ""
                viewModel.setFilter(filter)
            }
        }
        // Tied to the view's lifecycle, so the observer goes away with the view and a fresh one is
        // added when the view is rebuilt.
        viewModel.videos.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
