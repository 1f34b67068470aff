/*
 * Plays the video passed in the navigation arguments in an embedded YouTube player and lists other
 * videos from the view model that match the passed filter, with the playing video excluded.
 * onViewCreated reuses or adds the child player fragment, binds the filter and video, and sets the
 * player size for the current orientation. The player is initialized and the list observed when
 * the shared-element enter transition ends, or in onActivityCreated after a restore. A click on a
 * list item loads that video into the same player and reloads the list with the new exclusion. The
 * player is released when the return transition starts and again in onDestroy.
 */
package com.lornelin.kpoppocket.fragments

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.lornelin.kpoppocket.R
import app.adapters.VideoAdapter
import com.lornelin.kpoppocket.data.Filter
import com.lornelin.kpoppocket.data.Video
import app.databinding.VideoItemBinding
import com.lornelin.kpoppocket.utils.ListTransition
import app.factory.ViewModelFactory
import com.lornelin.kpoppocket.utils.decodeKeys
import com.lornelin.kpoppocket.utils.keySource
import com.lornelin.kpoppocket.utils.readKeyData
import com.lornelin.kpoppocket.utils.toDaysAgo
import app.viewmodels.VideoListViewModel
import app.nav.action.PlayerFragmentReviewCoroutine
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerFragment :
    Fragment(),
    YouTubePlayer.OnInitializedListener,
    VideoAdapter.VideoClickListener {

    private val args: PlayerFragmentArgs by navArgs()
    /**
     * The fragment itself implements VideoAdapter.VideoClickListener, so item clicks arrive in
     * onVideoClick.
     */
    private val adapter = VideoAdapter(this, this)

    /**
     * Scoped to this fragment; the factory is built on first access, when requireActivity can
     * succeed.
     */
    val viewModel: VideoListViewModel by viewModels { ViewModelFactory(requireActivity(), this) }

    lateinit var binding: VideoItemBinding
    lateinit var fragment: YouTubePlayerSupportFragmentX
    /**
     * Set only in onInitializationSuccess and cleared on release, so the null-safe calls skip
     * player work before initialization and after release.
     */
    var youTubePlayer: YouTubePlayer? = null
    /**
     * The same instance is bound to the layout and passed to the view model, and its
     * excludedVideoId is changed in place on each click.
     */
    lateinit var filter: Filter
    var isLandscape = false
    /**
     * The player frame's own params object, so updateLayoutForOrientation changes its width and
     * height in place.
     */
    lateinit var playerParams: ConstraintLayout.LayoutParams
    var reviewInfo: ReviewInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The review info is requested up front; it stays null if the request fails.
        val manager = ReviewManagerFactory.create(requireContext())
        manager.requestReviewFlow().addOnCompleteListener { res ->
            if (res.isSuccessful) reviewInfo = res.result
        }

        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; it is enabled from the start and takes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, manager))
    }

    /**
     * Back: counts a launch; on every third, with reviewInfo, the review flow runs before the player
     * is left (PlayerFragmentReviewCoroutine).
     */
    class BackPressHandler(val fragment: PlayerFragment, val reviewManager: ReviewManager) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Runs in lifecycleScope, so the coroutine is cancelled if the fragment is destroyed.
            fragment.lifecycleScope.launch {
                PlayerFragmentReviewCoroutine(this@BackPressHandler).run()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        VideoItemBinding.inflate(inflater, container, false)
            .also {
                // Kept for the other methods, which all read views through it.
                binding = it
            }.root

    override fun onDestroy() {
        super.onDestroy()
        youTubePlayer?.release()
        youTubePlayer = null
        // Undoes the portrait lock that updateLayoutForOrientation sets.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onVideoClick(position: Int, video: Video) {
        // Does nothing if the player is not initialized yet.
        youTubePlayer?.loadVideo(video.videoId)
        binding.titleText.text = video.title
        binding.viewCountText.text = getString(R.string.view_count_format).format(video.viewCount)
        binding.dateText.text = video.publishedAt.toDaysAgo()

        filter.excludedVideoId = video.videoId
        lifecycleScope.launch {
            // Clear the list briefly, then reload it with the updated filter
            viewModel.setFilter(Filter(""))
            delay(300)
            // The same filter instance as before, now carrying the clicked video's id as
            // excludedVideoId.
            viewModel.setFilter(filter)
        }
    }

    /**
     * No paging here; list contents come only from viewModel.videos.
     */
    override fun onLoadMore() {}

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, youtubePlayer: YouTubePlayer?, wasRestored: Boolean) {
        youtubePlayer?.let {
            youTubePlayer = youtubePlayer
            with(it) {
                // With the custom-layout flag, the fragment's own layout handles fullscreen sizing
                // in updateLayoutForOrientation.
                addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT)
                // Bitwise or keeps the flags already set and adds always-fullscreen in landscape.
                fullscreenControlFlags =
                    fullscreenControlFlags or YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE
                // A restored player keeps its own video; loading args.video here would replace it.
                if (!wasRestored) {
                    loadVideo(args.video.videoId)
                }
            }
        }
    }

    /**
     * Failure is ignored; youTubePlayer stays null, so later player calls do nothing.
     */
    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resizes the player for the new orientation without rebuilding the view.
        updateLayoutForOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A player fragment that the child fragment manager restored is used again; only a new
        // screen adds one.
        fragment = childFragmentManager.findFragmentById(R.id.frame_player) as? YouTubePlayerSupportFragmentX
            ?: YouTubePlayerSupportFragmentX.newInstance().also {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.frame_player, it)
                    commit()
                }
            }

        // On a fresh start the player and list wait for this transition to end; onActivityCreated
        // covers the restored case.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.image_shared_element_transition).apply {
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {}
                    override fun onTransitionEnd(transition: Transition) {
                        initYouTubePlayer()
                        observePlaylist()
                    }
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            }

        sharedElementReturnTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.image_shared_element_transition).apply {
                addListener(object : Transition.TransitionListener {
                    // The player is released as soon as the return animation begins.
                    override fun onTransitionStart(transition: Transition) {
                        youTubePlayer?.release()
                        youTubePlayer = null
                    }
                    override fun onTransitionEnd(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            }

        filter = args.filter
        val video = args.video
        // Keeps the opening video out of its own suggestion list.
        filter.excludedVideoId = video.videoId

        binding.filter = filter
        binding.video = video

        viewModel.setFilter(filter)

        // Returning false makes the animator use a new view holder for changed items instead of
        // rebinding the old one.
        binding.recyclerView.recyclerView.itemAnimator = object : DefaultItemAnimator() {
            override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
                return false
            }
        }

        playerParams = binding.framePlayer.layoutParams as ConstraintLayout.LayoutParams

        // Applies the orientation layout before the first frame is drawn.
        updateLayoutForOrientation()

        // Forces the bound filter and video to show right away instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A fresh creation returns here and leaves setup to the enter transition's end listener.
        if (savedInstanceState == null) {
            return
        }

        initYouTubePlayer()
        observePlaylist()
    }

    private fun observePlaylist() {
        binding.recyclerView.recyclerView.also {
            it.adapter = adapter
            val listTransition = ListTransition()
            // Tied to viewLifecycleOwner, so the observer goes away with the view; each new list
            // is animated with ListTransition.
            viewModel.videos.observe(viewLifecycleOwner) { list ->
                TransitionManager.beginDelayedTransition(binding.recyclerView.recyclerView, listTransition)
                adapter.submitList(list)
            }
        }
    }

    private fun initYouTubePlayer() {
        fragment.also {
            val context = requireContext()
            // The developer key is the second entry of the ';'-separated key list
            val developerKey = decodeKeys(context, readKeyData(context, keySource())).split(";")[1]
            // The fragment is the listener, so the result arrives in onInitializationSuccess or
            // onInitializationFailure.
            it.initialize(developerKey, this)
        }
    }

    private fun updateLayoutForOrientation() {
        // Read from the activity's current configuration on every call.
        isLandscape = requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In landscape the player fills the parent and groupOther is hidden; no orientation lock
        // is set.
        if (isLandscape) {
            playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.groupOther.visibility = View.GONE
        } else {
            binding.groupOther.visibility = View.VISIBLE
            playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            playerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Portrait locks the activity to sensor portrait; onDestroy sets it back to the
            // sensor.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
}
