/*
 * Reports one preload run to a flow collector: LOADING first, then SUCCESS when the repository's
 * preload returns true, otherwise ERROR.
 */
package app.repository

import app.util.LoadState
import kotlinx.coroutines.flow.FlowCollector

class GetPreloadCoroutine(private val repository: MainRepository) {
    suspend operator fun invoke(state: FlowCollector<LoadState>) {
        state.emit(LoadState.LOADING)
        if (repository.getPreloadFromService()) {
            state.emit(LoadState.SUCCESS)
        } else {
            state.emit(LoadState.ERROR)
        }
    }
}
