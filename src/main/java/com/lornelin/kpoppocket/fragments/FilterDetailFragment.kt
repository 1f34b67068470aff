/*
 * The filter is read lazily from the arguments and given to VideoListViewModel once in onCreate,
 * so a recreated view reuses the same list. onViewCreated binds the filter, wires the toolbar's up
 * button and feeds the adapter, which also gets the filter, from the model's videos.
 */
package com.lornelin.kpoppocket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.adapters.VideoAdapter
import app.databinding.FilterToolbarBinding
import app.factory.ViewModelFactory
import app.viewmodels.VideoListViewModel
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.Filter

/**
 * The videos of one filter ("filter" argument), titled with its name; a click opens the player.
 */
class FilterDetailFragment : Fragment(), VideoAdapter.VideoClickListener {

    private val viewModel: VideoListViewModel by viewModels { ViewModelFactory(requireActivity(), this) }
    /**
     * The !! makes a missing "filter" argument throw on first use, in onCreate.
     */
    private val filter by lazy { requireArguments().getParcelable<Filter>("filter")!! }
    /**
     * Kept for the fragment's whole life, so it survives view recreation along with its list.
     */
    private val adapter by lazy { VideoAdapter(this, this, filter) }

    lateinit var binding: FilterToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once, with no video left out: the player later excludes its own video from this same
        // filter object (the list's filters are shared), which must not thin out this list.
        filter.excludedVideoId = ""
        viewModel.setFilter(filter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FilterToolbarBinding>(inflater, R.layout.fragment_filter_detail, container, false)
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setFilter(filter)
        binding.toolbar.setNavigationOnClickListener(NavigateUpClickListener.INSTANCE)
        binding.recyclerView.recyclerView.adapter = adapter
        // Observed with the view's owner, so updates stop when the view is destroyed.
        viewModel.videos.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
