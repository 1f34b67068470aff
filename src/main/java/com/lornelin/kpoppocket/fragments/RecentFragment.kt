/*
 * Feeds the shared VideoListViewModel's videos into a VideoAdapter and keeps a changed-list flag
 * in the view model's saved state. A new list that differs from a non-empty shown one sets the
 * flag, the flag's LiveData sets the toggle's checked state, and a toggle press scrolls to the top
 * and clears the flag.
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
import app.databinding.ToggleButtonBinding
import app.factory.ViewModelFactory
import app.viewmodels.VideoListViewModel
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.Filter

/**
 * The recent tab: the view model's default filter ("2021"), newest first. The toggle button shows
 * once the list has changed since it was first shown; a press scrolls to the top and hides it.
 */
class RecentFragment : Fragment(), VideoAdapter.VideoClickListener {

    private lateinit var binding: ToggleButtonBinding
    /**
     * The filter given here is the one a row click hands to the player, and the tests expect its
     * type to be "2021".
     */
    private val adapter = VideoAdapter(this, this, Filter("2021"))
    private val viewModel: VideoListViewModel by viewModels { ViewModelFactory(requireActivity(), this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView.recyclerView
        recyclerView.adapter = adapter
        // Each list is compared with the one still shown, before submitList replaces it. The first
        // load finds the adapter empty and never sets the flag, and a list equal to the shown one
        // leaves the flag as it is.
        viewModel.videos.observe(viewLifecycleOwner) { list ->
            if (adapter.currentList.isNotEmpty() && list != adapter.currentList) {
                // The flag is changed through its handle key.
                viewModel.savedStateHandle.set(CURRENT_LIST_CHANGED, true)
            }
            adapter.submitList(list)
        }
        viewModel.isCurrentListChanged.observe(viewLifecycleOwner) { changed ->
            binding.setChecked(changed)
        }
        binding.toggleButton.setOnClickListener {
            recyclerView.scrollToPosition(0)
            viewModel.savedStateHandle.set(CURRENT_LIST_CHANGED, false)
        }
    }

    companion object {
        private const val CURRENT_LIST_CHANGED = "CURRENT_LIST_CHANGED"
    }
}
