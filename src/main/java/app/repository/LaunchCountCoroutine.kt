package app.repository

import app.db.LaunchCount
import kotlinx.coroutines.flow.FlowCollector

class LaunchCountCoroutine(private val videoRepository: VideoRepository) : suspend (FlowCollector<LaunchCount>) -> Unit {
    // Emits the stored launch count and stores the next one, wrapping back to 1 after 3.
    override suspend operator fun invoke(state: FlowCollector<LaunchCount>) {
        // With no stored row, this counts as launch 1. A stored 3 emits 3 and stores 1.
        val count = videoRepository.database.launchCountDao().getCount() ?: LaunchCount(1)
        videoRepository.database.launchCountDao().insert(
            LaunchCount(if (count.count >= 3) {
                1
            } else {
                count.count + 1
            })
        )
        state.emit(count)
    }
}
