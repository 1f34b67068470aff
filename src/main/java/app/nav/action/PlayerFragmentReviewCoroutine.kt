package app.nav.action

import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.repository.LaunchCountCoroutine
import com.lornelin.kpoppocket.fragments.PlayerFragment
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import d.a.l0
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlayerFragmentReviewCoroutine(private val playerGroup: PlayerFragment.BackPressHandler) {

    suspend fun run() {
        val fragment = playerGroup.fragment
        // collectLatest cancels unfinished handling of an earlier count when a new one arrives.
        flow(LaunchCountCoroutine(fragment.viewModel.sqlDaoComponent))
            .flowOn(l0.b_3)
            .collectLatest { launchCount ->
                if (launchCount.count == 3) {
                    val reviewInfo = fragment.reviewInfo
                    // Without stored review info there is no review flow, and the fragment falls
                    // through to navigate back.
                    if (reviewInfo != null) {
                        val manager = playerGroup.reviewManager
                        val activity = fragment.requireActivity()
                        // Launches the in-app review flow for the stored review info
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", reviewInfo.a())
                        val taskSource = g.d.b.d.a.g.n<Void>()
                        intent.putExtra(
                            "result_receiver",
                            com.google.android.play.core.review.b(manager.b, taskSource)
                        )
                        activity.startActivity(intent)
                        val task = taskSource.a
                        // Navigates back once the review flow has completed
                        val listener = g.d.b.d.a.g.a<Void> {
                            // Any exception from navigating back after the review is swallowed, so
                            // it never reaches the task.
                            try {
                                fragment.findNavController().g()
                            } catch (e: Exception) {
                            }
                        }
                        task.b.a(g.d.b.d.a.g.g_2(g.d.b.d.a.g.e_2.a, listener))
                        task.c()
                        // Returning here skips the immediate back step below, so navigation back
                        // happens only in the listener once the review task completes.
                        return@collectLatest
                    }
                }
                fragment.findNavController().g()
            }
    }

}
