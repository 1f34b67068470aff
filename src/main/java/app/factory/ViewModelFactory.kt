/*
 * Matches the requested class exactly and builds that model with its repository. Only
 * VideoListViewModel and SettingViewModel take the SavedStateHandle that the saved-state base
 * class creates for each key. The database and API are obtained once, when the factory is built,
 * and shared by every model it creates.
 */
package app.factory

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.api.ApiService
import app.repository.AppUpdateRepository
import app.repository.MainRepository
import app.repository.SettingRepository
import app.repository.VideoRepository
import app.viewmodels.AppUpdateViewModel
import app.viewmodels.FilterListViewModel
import app.viewmodels.MainViewModel
import app.viewmodels.SettingViewModel
import app.viewmodels.VideoListViewModel
import com.lornelin.kpoppocket.AppController

// Builds every view model of the app with its repository on the app's database and API.
class ViewModelFactory(
    context: Context,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Requires the application object to be AppController, and anything else fails this cast.
     */
    private val database = (context.applicationContext as AppController).database
    private val api = ApiService.create(context)

    /**
     * The unchecked cast holds because each branch builds the very class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        when (modelClass) {
            // Matching is by Class equality, so subclasses fall through to the exception.
            MainViewModel::class.java -> MainViewModel(MainRepository(api, database))
            AppUpdateViewModel::class.java -> AppUpdateViewModel(AppUpdateRepository(api))
            VideoListViewModel::class.java -> VideoListViewModel(VideoRepository(database), handle)
            SettingViewModel::class.java -> SettingViewModel(SettingRepository(database), handle)
            FilterListViewModel::class.java -> FilterListViewModel()
            else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
        } as T
}
