/*
 * Feeds the adapter from FilterListViewModel's filters, observed while the view exists. The chosen
 * filter reaches the detail screen in a bundle under the key "filter", which is the key
 * FilterDetailFragment reads.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.adapters.FilterAdapter
import app.databinding.RecyclerImageBinding
import app.factory.ViewModelFactory
import app.viewmodels.FilterListViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lornelin.kpoppocket.R

/**
 * The main screen's filter list, in a bottom sheet. Picking a filter closes the sheet and opens the
 * filter's own screen.
 */
class AddDialogFragment : BottomSheetDialogFragment() {

    /**
     * The factory uses the activity as context and this sheet as the saved-state owner.
     */
    private val viewModel: FilterListViewModel by viewModels { ViewModelFactory(requireActivity(), this) }

    private val adapter = FilterAdapter { filter ->
        // The sheet is shown on the activity's fragment manager, so it navigates with the
        // activity's nav host.
        val navController = Navigation.findNavController(requireActivity(), R.id.nav_host)
        dismiss()
        // navigate throws if the current destination of the activity's nav host has no such
        // action.
        navController.navigate(R.id.action_mainFragment_to_filterDetailFragment, bundleOf("filter" to filter))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<RecyclerImageBinding>(inflater, R.layout.fragment_filter, container, false)
            .also { it.recyclerView.recyclerView.adapter = adapter }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.filters.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
