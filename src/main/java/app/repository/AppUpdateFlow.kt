/*
 * Implements a suspending flow body as a class. invoke emits into the given collector and
 * completes after two emissions.
 */
package app.repository

import app.util.Resource
import com.lornelin.kpoppocket.data.AppUpdate
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

// The block of AppUpdateViewModel's flow. The completion argument is not used.
class AppUpdateFlow(
    private val repository: AppUpdateRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<Resource<@JvmSuppressWildcards AppUpdate>>) -> Unit {
    // Loading comes first, then the update or the error that fetching it raised.
    override suspend fun invoke(state: FlowCollector<Resource<AppUpdate>>) {
        state.emit(Resource.Loading)
        // Any Exception from the fetch becomes an Error, whose message is null when the exception
        // had none.
        val resource = try {
            Resource.Success(repository.getAppUpdate())
        } catch (e: Exception) {
            Resource.Error(e.message)
        }
        state.emit(resource)
    }
}
