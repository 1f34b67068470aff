/*
 * Exposes app update information as a cold flow. Each call to getAppUpdates wraps a new
 * AppUpdateFlow block over the stored repository. Every collection of that flow runs the block,
 * with its upstream work moved to the IO dispatcher.
 */
package app.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.AppUpdateFlow;
import app.repository.AppUpdateRepository;
import app.util.Resource;

import com.lornelin.kpoppocket.data.AppUpdate;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AppUpdateViewModel extends ViewModel {
    public final AppUpdateRepository repository;

    public final Flow<Resource<AppUpdate>> getAppUpdates() {
        AppUpdateRepository repository = this.repository;
        AppUpdateFlow block = new AppUpdateFlow(repository, null);
        return FlowKt.flowOn(FlowKt.<Resource<AppUpdate>>flow(block), Dispatchers.getIO());
    }

    public AppUpdateViewModel(AppUpdateRepository appUpdateRepository) {
        super();
        repository = appUpdateRepository;
    }
}
