/*
 * Holds the filter list for display, seeded once from the default filters; filters is a read-only
 * view of the same LiveData that mutableFilters writes.
 */
package app.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelin.kpoppocket.data.Filter;

import java.util.List;

public final class FilterListViewModel extends ViewModel {
    public final MutableLiveData<List<Filter>> mutableFilters = new MutableLiveData<>();
    public final LiveData<List<Filter>> filters = mutableFilters;

    public FilterListViewModel() {
        mutableFilters.setValue((List<Filter>) Filter.defaultFilters.getValue());
    }
}
