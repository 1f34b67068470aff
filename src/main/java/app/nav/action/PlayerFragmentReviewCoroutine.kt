/*
 * Handles back navigation from the player. It reads the launch count from the recent repository on
 * the IO dispatcher. On the third launch, with review info ready, it shows the in-app review
 * before going up; otherwise it navigates up at once.
 */
package app.nav.action

import androidx.navigation.fragment.findNavController
import app.repository.LaunchCountCoroutine
import com.lornelin.kpoppocket.fragments.PlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlayerFragmentReviewCoroutine(private val backPressHandler: PlayerFragment.BackPressHandler) {

    suspend fun run() {
        val fragment = backPressHandler.fragment
        flow(LaunchCountCoroutine(fragment.viewModel.recentRepository))
            .flowOn(Dispatchers.IO)
            .collectLatest { launchCount ->
                if (launchCount.count == 3) {
                    val reviewInfo = fragment.reviewInfo
                    if (reviewInfo != null) {
                        val manager = backPressHandler.reviewManager
                        val activity = fragment.requireActivity()
                        // Launches the in-app review flow for the stored review info
                        // Navigates back once the review flow has completed
                        manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                            try {
                                fragment.findNavController().navigateUp()
                            } catch (e: Exception) {
                            }
                        }
                        return@collectLatest
                    }
                }
                fragment.findNavController().navigateUp()
            }
    }

}
