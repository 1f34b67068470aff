/*
 * Shows popular videos in a grid. A PopularListAdapter fills the list until the view model first
 * delivers a non-empty list. The fragment then swaps in a VideoAdapter bound to a popular-type
 * filter and feeds it every later non-empty list. The view model lives in this fragment's own
 * ViewModelStore, and the grid's span count is recomputed on view creation and on configuration
 * changes.
 */
package app.nav.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.PopularListAdapter
import app.adapters.VideoAdapter
import app.databinding.SingleRecyclerBinding
import app.extensions.updateSpanCount
import app.factory.ViewModelFactory
import app.viewmodels.VideoListViewModel
import com.lornelin.kpoppocket.data.Filter
import com.lornelin.kpoppocket.data.Video
import com.lornelin.kpoppocket.fragments.MainFragment

class PopularFragment : Fragment(),
    VideoAdapter.VideoClickListener {
    private lateinit var binding: SingleRecyclerBinding
    private val defaultFilter = Filter("TYPE_POPULAR")
    private val adapter =
        PopularListAdapter()
    private val popularAdapter =
        VideoAdapter(this, this, defaultFilter)
    /**
     * The store comes from this fragment through ViewModelStoreProvider. The factory lambda runs
     * on first access of viewModel, so requireActivity is not called while the fragment is being
     * constructed.
     */
    private val viewModel: VideoListViewModel by createViewModelLazy(
        VideoListViewModel::class,
        ViewModelStoreProvider(
            FragmentProvider(this)
        ),
        {
            ViewModelFactory(requireActivity(), this)
        }
    )

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateGridSpan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException unless the parent is a MainFragment. The parent's enter
        // transition is held until its view is about to draw.
        val main =
            parentFragment as MainFragment
        main.postponeEnterTransition()
        val mainView = main.view
        if (mainView != null) {
            mainView.doOnPreDraw {
                main.startPostponedEnterTransition()
            }
        }
        val recyclerView =
            binding.recyclerView.recyclerView
        updateGridSpan()
        defaultFilter.setExcludedVideoId("")
        viewModel.setFilter(defaultFilter)
        recyclerView.adapter = adapter
        viewModel.videos.observe(
            viewLifecycleOwner
        ) { items: List<Video> ->
            if (items.isNotEmpty()) {
                if (recyclerView.adapter != popularAdapter) {
                    recyclerView.adapter = popularAdapter
                }
                popularAdapter.submitList(items)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SingleRecyclerBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    private fun updateGridSpan() {
        val recyclerView = binding.recyclerView.recyclerView
        // Fails unless the recycler's layout manager is a GridLayoutManager.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        updateSpanCount(
            layoutManager,
            requireContext()
        )
    }


    override fun onRefresh() {
    }

    override fun scrollToPosition(position: Int, video: Video) {
        binding.recyclerView.recyclerView.scrollToPosition(position)
    }
}
